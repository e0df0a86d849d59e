/*
 * Wires the activity's layout views into its fields and releases them again. bind looks up each
 * required view by id in the source, casts it to the field's type and stores it on the target. It
 * also gives the back icon a click listener that forwards to the target's onClick. unbind clears
 * the same six fields to null, so it mirrors bind field for field.
 */
package com.bm.hellozhibo.views;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hellozhibo.R;

public class TopicLiveActivity$$ViewBinder<T extends com.bm.hellozhibo.views.TopicLiveActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is passed with a string naming the field (and method) it fills, so a missing or
   * mistyped view is reported by what it was meant to bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_m_c_general_back, "field 'ivMCGeneralBack' and method 'onClick'");
    target.ivMCGeneralBack = finder.castView(view, R.id.iv_m_c_general_back, "field 'ivMCGeneralBack'");
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still being
    // dispatched, so rapid taps on back reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_m_c_general_title, "field 'tvMCGeneralTitle'");
    target.tvMCGeneralTitle = finder.castView(view, R.id.tv_m_c_general_title, "field 'tvMCGeneralTitle'");
    view = finder.findRequiredView(source, R.id.tv_m_c_general_subtitle, "field 'tvMCGeneralSubtitle'");
    target.tvMCGeneralSubtitle = finder.castView(view, R.id.tv_m_c_general_subtitle, "field 'tvMCGeneralSubtitle'");
    view = finder.findRequiredView(source, R.id.tv_m_c_general_second_subtitle, "field 'tvMCGeneralSecondSubtitle'");
    target.tvMCGeneralSecondSubtitle = finder.castView(view, R.id.tv_m_c_general_second_subtitle, "field 'tvMCGeneralSecondSubtitle'");
    view = finder.findRequiredView(source, R.id.topiclive_list, "field 'topicliveList'");
    target.topicliveList = finder.castView(view, R.id.topiclive_list, "field 'topicliveList'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout_list, "field 'swipeRefreshLayoutList'");
    target.swipeRefreshLayoutList = finder.castView(view, R.id.swipe_refresh_layout_list, "field 'swipeRefreshLayoutList'");
  }

  /**
   * Nulling every bound field drops the activity's references to its views once they are no longer
   * needed.
   */
  @Override public void unbind(T target) {
    target.ivMCGeneralBack = null;
    target.tvMCGeneralTitle = null;
    target.tvMCGeneralSubtitle = null;
    target.tvMCGeneralSecondSubtitle = null;
    target.topicliveList = null;
    target.swipeRefreshLayoutList = null;
  }
}
