/*
 * Binds LiveListActivity's six view fields to views found by id in the given source, and releases
 * them again. bind looks up each id as a required view, casts it to the field's type and stores it
 * on the target. The back button's view also gets a click listener that calls the target's
 * onClick. unbind sets the same six fields back to null, so any view field read after unbind is
 * null.
 */
package com.bm.hellozhibo.views;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.views.customviews.MyListView;

public class LiveListActivity$$ViewBinder<T extends LiveListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the onClick method, because this one view serves
    // both bindings; ButterKnife puts this text in its error when the id is absent.
    view = finder.findRequiredView(source, R.id.iv_m_c_general_back, "field 'ivMCGeneralBack' and method 'onClick'");
    target.ivMCGeneralBack = finder.castView(view, R.id.iv_m_c_general_back, "field 'ivMCGeneralBack'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap calls onClick, and
    // therefore finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_m_c_general_title, "field 'tvMCGeneralTitle'");
    target.tvMCGeneralTitle = finder.castView(view, R.id.tv_m_c_general_title, "field 'tvMCGeneralTitle'");
    view = finder.findRequiredView(source, R.id.tv_m_c_general_subtitle, "field 'tvMCGeneralSubtitle'");
    target.tvMCGeneralSubtitle = finder.castView(view, R.id.tv_m_c_general_subtitle, "field 'tvMCGeneralSubtitle'");
    view = finder.findRequiredView(source, R.id.tv_m_c_general_second_subtitle, "field 'tvMCGeneralSecondSubtitle'");
    target.tvMCGeneralSecondSubtitle = finder.castView(view, R.id.tv_m_c_general_second_subtitle, "field 'tvMCGeneralSecondSubtitle'");
    view = finder.findRequiredView(source, R.id.lv_livelist_from_filter, "field 'lvLivelistFromFilter'");
    target.lvLivelistFromFilter = finder.castView(view, R.id.lv_livelist_from_filter, "field 'lvLivelistFromFilter'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout_livelist, "field 'swipeRefreshLayoutLivelist'");
    target.swipeRefreshLayoutLivelist = finder.castView(view, R.id.swipe_refresh_layout_livelist, "field 'swipeRefreshLayoutLivelist'");
  }

  /**
   * Clears exactly the fields that bind set; the click listener set in bind is left on the view
   * itself.
   */
  @Override public void unbind(T target) {
    target.ivMCGeneralBack = null;
    target.tvMCGeneralTitle = null;
    target.tvMCGeneralSubtitle = null;
    target.tvMCGeneralSecondSubtitle = null;
    target.lvLivelistFromFilter = null;
    target.swipeRefreshLayoutLivelist = null;
  }
}
