/*
 * Implements ButterKnife's ViewBinder for SubmitAdviceActivity. bind finds seven views in the
 * source by id and casts them into the target's fields. It routes clicks on the back image and the
 * submit button to the target's onClick through debouncing listeners. unbind clears all seven
 * fields.
 */
package com.bm.hellozhibo.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hellozhibo.R;

public class SubmitAdviceActivity$$ViewBinder<T extends com.bm.hellozhibo.views.SubmitAdviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its description string if the id is missing, so the layout must
    // contain every id bound here.
    view = finder.findRequiredView(source, R.id.m_img_back, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = finder.castView(view, R.id.m_img_back, "field 'mImgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.m_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.m_tv_title_right, "field 'mTvTitleRight'");
    target.mTvTitleRight = finder.castView(view, R.id.m_tv_title_right, "field 'mTvTitleRight'");
    view = finder.findRequiredView(source, R.id.m_et_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.m_et_content, "field 'mEtContent'");
    view = finder.findRequiredView(source, R.id.m_tv_rest0, "field 'mTvRest0'");
    target.mTvRest0 = finder.castView(view, R.id.m_tv_rest0, "field 'mTvRest0'");
    view = finder.findRequiredView(source, R.id.m_tv_rest1, "field 'mTvRest1'");
    target.mTvRest1 = finder.castView(view, R.id.m_tv_rest1, "field 'mTvRest1'");
    view = finder.findRequiredView(source, R.id.m_btn_sbumit, "field 'mBtnSbumit' and method 'onClick'");
    target.mBtnSbumit = finder.castView(view, R.id.m_btn_sbumit, "field 'mBtnSbumit'");
    // Only these two views forward to onClick, matching the two ids the activity switches on; the
    // title-right text gets no listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The listeners set in bind stay attached; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.mImgBack = null;
    target.mTvTitle = null;
    target.mTvTitleRight = null;
    target.mEtContent = null;
    target.mTvRest0 = null;
    target.mTvRest1 = null;
    target.mBtnSbumit = null;
  }
}
