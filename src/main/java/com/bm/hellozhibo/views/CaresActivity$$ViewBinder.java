/*
 * Binds CaresActivity's views. bind finds the back image, the title and right-title texts and the
 * swipe list by id, casts each to its field's type and assigns it. It also sends back-button taps
 * to onClick, and unbind sets those four fields back to null.
 */
package com.bm.hellozhibo.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bm.hellozhibo.R;

public class CaresActivity$$ViewBinder<T extends CaresActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with this description, so the layout must contain
    // each bound view; this view serves both a field and the click method.
    view = finder.findRequiredView(source, R.id.m_img_back, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = finder.castView(view, R.id.m_img_back, "field 'mImgBack'");
    //noinspection Convert2MethodRef
    view.setOnClickListener(new DebouncingOnClickListener() {
      // Further taps are ignored until the listener's task posted to the main thread has run, so
      // rapid repeats trigger onClick once.
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.m_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.m_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.m_tv_title_right, "field 'mTvTitleRight'");
    target.mTvTitleRight = finder.castView(view, R.id.m_tv_title_right, "field 'mTvTitleRight'");
    view = finder.findRequiredView(source, R.id.m_lv_cares, "field 'mLvCares'");
    target.mLvCares = finder.castView(view, R.id.m_lv_cares, "field 'mLvCares'");
  }

  @Override
  public void unbind(T target) {
    target.mImgBack = null;
    target.mTvTitle = null;
    target.mTvTitleRight = null;
    target.mLvCares = null;
  }
}
