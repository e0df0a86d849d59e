/*
 * Connects the twelve annotated view fields of a FilterActivity to the views of its layout, and
 * undoes that link. bind looks up each view by resource id in the given source, casts it to the
 * field's type and stores it on the target. For the back arrow, the confirm text and the three
 * filter images it also installs a click listener that forwards to the target's onClick. unbind
 * clears the same twelve fields, so the target no longer holds any view references.
 */
package com.bm.hellozhibo.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hellozhibo.R;

public class FilterActivity$$ViewBinder<T extends com.bm.hellozhibo.views.FilterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through the finder, so the same code serves whatever source the finder
   * searches. The quoted text names the field and any method, and it is what appears in the error
   * if the view is absent or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_m_c_general_back, "field 'ivMCGeneralBack' and method 'onClick'");
    target.ivMCGeneralBack = finder.castView(view, R.id.iv_m_c_general_back, "field 'ivMCGeneralBack'");
    // ButterKnife's debouncing listener ignores rapid repeat clicks. doClick passes on the clicked
    // view, so the target's single onClick can tell the five views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title, the subtitles and the text labels are bound as fields only and get no click
    // listener.
    view = finder.findRequiredView(source, R.id.tv_m_c_general_title, "field 'tvMCGeneralTitle'");
    target.tvMCGeneralTitle = finder.castView(view, R.id.tv_m_c_general_title, "field 'tvMCGeneralTitle'");
    view = finder.findRequiredView(source, R.id.tv_m_c_general_subtitle, "field 'tvMCGeneralSubtitle'");
    target.tvMCGeneralSubtitle = finder.castView(view, R.id.tv_m_c_general_subtitle, "field 'tvMCGeneralSubtitle'");
    view = finder.findRequiredView(source, R.id.tv_m_c_general_second_subtitle, "field 'tvMCGeneralSecondSubtitle'");
    target.tvMCGeneralSecondSubtitle = finder.castView(view, R.id.tv_m_c_general_second_subtitle, "field 'tvMCGeneralSecondSubtitle'");
    view = finder.findRequiredView(source, R.id.pull_lv_filter, "field 'pullLvFilter'");
    target.pullLvFilter = finder.castView(view, R.id.pull_lv_filter, "field 'pullLvFilter'");
    view = finder.findRequiredView(source, R.id.tv_filter_confirm, "field 'tvFilterConfirm' and method 'onClick'");
    target.tvFilterConfirm = finder.castView(view, R.id.tv_filter_confirm, "field 'tvFilterConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_filter_img1, "field 'ivFilterImg1' and method 'onClick'");
    target.ivFilterImg1 = finder.castView(view, R.id.iv_filter_img1, "field 'ivFilterImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_filter_text1, "field 'tvFilterText1'");
    target.tvFilterText1 = finder.castView(view, R.id.tv_filter_text1, "field 'tvFilterText1'");
    view = finder.findRequiredView(source, R.id.iv_filter_img2, "field 'ivFilterImg2' and method 'onClick'");
    target.ivFilterImg2 = finder.castView(view, R.id.iv_filter_img2, "field 'ivFilterImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_filter_text2, "field 'tvFilterText2'");
    target.tvFilterText2 = finder.castView(view, R.id.tv_filter_text2, "field 'tvFilterText2'");
    view = finder.findRequiredView(source, R.id.iv_filter_img3, "field 'ivFilterImg3' and method 'onClick'");
    target.ivFilterImg3 = finder.castView(view, R.id.iv_filter_img3, "field 'ivFilterImg3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_filter_text3, "field 'tvFilterText3'");
    target.tvFilterText3 = finder.castView(view, R.id.tv_filter_text3, "field 'tvFilterText3'");
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivMCGeneralBack = null;
    target.tvMCGeneralTitle = null;
    target.tvMCGeneralSubtitle = null;
    target.tvMCGeneralSecondSubtitle = null;
    target.pullLvFilter = null;
    target.tvFilterConfirm = null;
    target.ivFilterImg1 = null;
    target.tvFilterText1 = null;
    target.ivFilterImg2 = null;
    target.tvFilterText2 = null;
    target.ivFilterImg3 = null;
    target.tvFilterText3 = null;
  }
}
