/*
 * Connects RegionSelectActivity's fields to the views in its inflated layout. bind looks up each
 * required view by id, casts it to the field's type and stores it on the target. It also hooks the
 * back image's clicks to the activity's onClick. unbind nulls the same fields again, so it belongs
 * after bind, once the views are no longer used.
 */
package com.bm.hellozhibo.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hellozhibo.R;

public class RegionSelectActivity$$ViewBinder<T extends com.bm.hellozhibo.views.RegionSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the click method so that a failure to find
    // this id reports what depended on it.
    view = finder.findRequiredView(source, R.id.m_img_back, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = finder.castView(view, R.id.m_img_back, "field 'mImgBack'");
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so repeated taps on back do not call onClick several times at once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.m_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.m_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.m_tv_title_right, "field 'mTvTitleRight'");
    target.mTvTitleRight = finder.castView(view, R.id.m_tv_title_right, "field 'mTvTitleRight'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
    view = finder.findRequiredView(source, R.id.sidebar, "field 'sidebar'");
    target.sidebar = finder.castView(view, R.id.sidebar, "field 'sidebar'");
    view = finder.findRequiredView(source, R.id.m_divider, "field 'mDivider'");
    // The field is declared as a plain View, so the looked-up view is assigned without a cast.
    target.mDivider = view;
    view = finder.findRequiredView(source, R.id.m_listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.m_listview, "field 'mListview'");
  }

  /**
   * Drops every reference taken in bind so the destroyed activity no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.mImgBack = null;
    target.mTvTitle = null;
    target.mTvTitleRight = null;
    target.dialog = null;
    target.sidebar = null;
    target.mDivider = null;
    target.mListview = null;
  }
}
