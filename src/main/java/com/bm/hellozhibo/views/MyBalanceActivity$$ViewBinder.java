/*
 * Binds a MyBalanceActivity to its layout. bind resolves the back image, title, subtitle, balance
 * text and pull-to-refresh list by id into the activity's fields. Only the back image gets a
 * debounced click listener, which forwards to the activity's onClick. unbind sets the same five
 * fields back to null.
 */
package com.bm.hellozhibo.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hellozhibo.R;

public class MyBalanceActivity$$ViewBinder<T extends com.bm.hellozhibo.views.MyBalanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is absent from the layout, so all five fields are
    // non-null once bind returns.
    view = finder.findRequiredView(source, R.id.iv_m_c_general_back, "field 'ivMCGeneralBack' and method 'onClick'");
    target.ivMCGeneralBack = finder.castView(view, R.id.iv_m_c_general_back, "field 'ivMCGeneralBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_m_c_general_title, "field 'tvMCGeneralTitle'");
    target.tvMCGeneralTitle = finder.castView(view, R.id.tv_m_c_general_title, "field 'tvMCGeneralTitle'");
    view = finder.findRequiredView(source, R.id.tv_m_c_general_subtitle, "field 'tvMCGeneralSubtitle'");
    target.tvMCGeneralSubtitle = finder.castView(view, R.id.tv_m_c_general_subtitle, "field 'tvMCGeneralSubtitle'");
    view = finder.findRequiredView(source, R.id.tv_mybalance, "field 'tvMybalance'");
    target.tvMybalance = finder.castView(view, R.id.tv_mybalance, "field 'tvMybalance'");
    // castView assigns into a PullToRefreshListView field, so the view under this id must be of
    // that type or the cast fails.
    view = finder.findRequiredView(source, R.id.pull_lv_mybalance, "field 'pullLvMybalance'");
    target.pullLvMybalance = finder.castView(view, R.id.pull_lv_mybalance, "field 'pullLvMybalance'");
  }

  @Override public void unbind(T target) {
    target.ivMCGeneralBack = null;
    target.tvMCGeneralTitle = null;
    target.tvMCGeneralSubtitle = null;
    target.tvMybalance = null;
    target.pullLvMybalance = null;
  }
}
