/*
 * Connects EditAgeActivity to its layout. bind finds four views in source, stores them in the
 * target's fields, and sends clicks on the back image and on the right title text to
 * target.onClick. unbind clears the same four fields. findRequiredView fails when a view is
 * missing, and its text argument names the field or method that needed that view.
 */
package com.bm.hellozhibo.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hellozhibo.R;

public class EditAgeActivity$$ViewBinder<T extends com.bm.hellozhibo.views.EditAgeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_img_back, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = finder.castView(view, R.id.m_img_back, "field 'mImgBack'");
    // The debouncing listener drops a click that arrives before it re-arms, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.m_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.m_tv_title_right, "field 'mTvTitleRight' and method 'onClick'");
    target.mTvTitleRight = finder.castView(view, R.id.m_tv_title_right, "field 'mTvTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_et_profession, "field 'mEtAge'");
    target.mEtAge = finder.castView(view, R.id.m_et_profession, "field 'mEtAge'");
  }

  @Override public void unbind(T target) {
    target.mImgBack = null;
    target.mTvTitle = null;
    target.mTvTitleRight = null;
    target.mEtAge = null;
  }
}
