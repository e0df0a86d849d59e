/*
 * Connects a ModifyTakeoutPwdActivity to its inflated layout. bind looks up each of the seven
 * views by resource id and casts it into the matching field. It also attaches click listeners to
 * the back image and the submit button, and both forward to the activity's single onClick. unbind
 * clears the same seven fields, so the activity must not touch them after that call.
 */
package com.bm.hellozhibo.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hellozhibo.R;

public class ModifyTakeoutPwdActivity$$ViewBinder<T extends com.bm.hellozhibo.views.ModifyTakeoutPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, so every field is non-null
    // after bind returns. The description string names the field in that failure message.
    view = finder.findRequiredView(source, R.id.m_img_back, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = finder.castView(view, R.id.m_img_back, "field 'mImgBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.m_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.m_tv_title_right, "field 'mTvTitleRight'");
    target.mTvTitleRight = finder.castView(view, R.id.m_tv_title_right, "field 'mTvTitleRight'");
    view = finder.findRequiredView(source, R.id.m_et_pwd_old, "field 'mEtPwdOld'");
    target.mEtPwdOld = finder.castView(view, R.id.m_et_pwd_old, "field 'mEtPwdOld'");
    view = finder.findRequiredView(source, R.id.m_et_pwd_new0, "field 'mEtPwdNew0'");
    target.mEtPwdNew0 = finder.castView(view, R.id.m_et_pwd_new0, "field 'mEtPwdNew0'");
    view = finder.findRequiredView(source, R.id.m_et_pwd_new1, "field 'mEtPwdNew1'");
    target.mEtPwdNew1 = finder.castView(view, R.id.m_et_pwd_new1, "field 'mEtPwdNew1'");
    view = finder.findRequiredView(source, R.id.m_btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = finder.castView(view, R.id.m_btn_submit, "field 'mBtnSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are nulled here; the click listeners set in bind stay attached to
   * the views.
   */
  @Override public void unbind(T target) {
    target.mImgBack = null;
    target.mTvTitle = null;
    target.mTvTitleRight = null;
    target.mEtPwdOld = null;
    target.mEtPwdNew0 = null;
    target.mEtPwdNew1 = null;
    target.mBtnSubmit = null;
  }
}
