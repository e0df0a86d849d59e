/*
 * Binds a SearchActivity's eight view fields to its layout for ButterKnife. bind looks up each id
 * in the source through the Finder, casts the view to the field's type and stores it on the
 * target, and unbind clears those same fields. The back button is the one view that also gets a
 * click handler, which forwards to the activity's onClick.
 */
package com.bm.hellozhibo.views;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hellozhibo.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is absent from source, so any
   * layout used with this activity must contain all eight views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_m_c_general_back, "field 'ivMCGeneralBack' and method 'onClick'");
    target.ivMCGeneralBack = finder.castView(view, R.id.iv_m_c_general_back, "field 'ivMCGeneralBack'");
    // The debouncing listener drops a second click that arrives before the previous one has been
    // handled, so a double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_m_c_general_title, "field 'tvMCGeneralTitle'");
    target.tvMCGeneralTitle = finder.castView(view, R.id.tv_m_c_general_title, "field 'tvMCGeneralTitle'");
    view = finder.findRequiredView(source, R.id.tv_m_c_general_subtitle, "field 'tvMCGeneralSubtitle'");
    target.tvMCGeneralSubtitle = finder.castView(view, R.id.tv_m_c_general_subtitle, "field 'tvMCGeneralSubtitle'");
    view = finder.findRequiredView(source, R.id.tv_m_c_general_second_subtitle, "field 'tvMCGeneralSecondSubtitle'");
    target.tvMCGeneralSecondSubtitle = finder.castView(view, R.id.tv_m_c_general_second_subtitle, "field 'tvMCGeneralSecondSubtitle'");
    view = finder.findRequiredView(source, R.id.img_live_search, "field 'imgLiveSearch'");
    target.imgLiveSearch = finder.castView(view, R.id.img_live_search, "field 'imgLiveSearch'");
    view = finder.findRequiredView(source, R.id.pull_lv_search, "field 'pullLvSearch'");
    target.pullLvSearch = finder.castView(view, R.id.pull_lv_search, "field 'pullLvSearch'");
    view = finder.findRequiredView(source, R.id.tv_search_nocontent, "field 'tvSearchNocontent'");
    target.tvSearchNocontent = finder.castView(view, R.id.tv_search_nocontent, "field 'tvSearchNocontent'");
    view = finder.findRequiredView(source, R.id.et_search_condition, "field 'etSearchCondition'");
    target.etSearchCondition = finder.castView(view, R.id.et_search_condition, "field 'etSearchCondition'");
  }

  /**
   * Nulls exactly the fields that bind set, so the activity stops referencing its views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.ivMCGeneralBack = null;
    target.tvMCGeneralTitle = null;
    target.tvMCGeneralSubtitle = null;
    target.tvMCGeneralSecondSubtitle = null;
    target.imgLiveSearch = null;
    target.pullLvSearch = null;
    target.tvSearchNocontent = null;
    target.etSearchCondition = null;
  }
}
