/*
 * Binds seven views of MineIntroductionActivity to its fields. Five of them, the back image and
 * the four text rows, are hooked to the activity's single onClick, which tells them apart by view
 * id. Each listener is a DebouncingOnClickListener, so a rapid repeat tap is ignored. The two
 * title views are bound as fields only. unbind nulls every field that bind set, so the finished
 * activity holds no views.
 */
package com.bm.hellozhibo.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hellozhibo.R;

public class MineIntroductionActivity$$ViewBinder<T extends com.bm.hellozhibo.views.MineIntroductionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description names the field, and also the method when there is one, so a failed lookup
    // says which binding broke.
    view = finder.findRequiredView(source, R.id.m_img_back, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = finder.castView(view, R.id.m_img_back, "field 'mImgBack'");
    // All five listeners forward the clicked view itself, so onClick must switch on getId to know
    // which row was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title texts get no listener; the activity only sets their text and visibility.
    view = finder.findRequiredView(source, R.id.m_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.m_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.m_tv_title_right, "field 'mTvTitleRight'");
    target.mTvTitleRight = finder.castView(view, R.id.m_tv_title_right, "field 'mTvTitleRight'");
    // The service, contact, convention and policy rows repeat the same pattern: look up, cast into
    // the field, attach the debouncing forwarder.
    view = finder.findRequiredView(source, R.id.m_tv_service, "field 'mTvService' and method 'onClick'");
    target.mTvService = finder.castView(view, R.id.m_tv_service, "field 'mTvService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_tv_contact, "field 'mTvContact' and method 'onClick'");
    target.mTvContact = finder.castView(view, R.id.m_tv_contact, "field 'mTvContact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_tv_convention, "field 'mTvConvention' and method 'onClick'");
    target.mTvConvention = finder.castView(view, R.id.m_tv_convention, "field 'mTvConvention'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_tv_policy, "field 'mTvPolicy' and method 'onClick'");
    target.mTvPolicy = finder.castView(view, R.id.m_tv_policy, "field 'mTvPolicy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Any field added to bind needs a matching null here, or the activity keeps holding that view
   * after unbind.
   */
  @Override public void unbind(T target) {
    target.mImgBack = null;
    target.mTvTitle = null;
    target.mTvTitleRight = null;
    target.mTvService = null;
    target.mTvContact = null;
    target.mTvConvention = null;
    target.mTvPolicy = null;
  }
}
