/*
 * Wires the identity-auth screen's views to an IdentityAuthActivity. bind looks up each required
 * view in source by id and casts it into the matching field of target. It then attaches click
 * listeners to six of them: the back image, the title-right text, the bank address field and the
 * three photo images. Each listener forwards to target.onClick, which tells them apart by view id.
 * unbind clears the same thirteen fields that bind sets.
 */
package com.bm.hellozhibo.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hellozhibo.R;

/**
 * Typed on T so the same binder also serves subclasses of IdentityAuthActivity, which keep the
 * same field names.
 */
public class IdentityAuthActivity$$ViewBinder<T extends IdentityAuthActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted description strings only label the field or method in the error that Butter Knife
   * raises when a view is missing or has the wrong type. Lookups happen in place order, and each
   * one reuses the local view variable.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view that both fills a field and has an onClick handler is looked up once; the same
    // instance is cast into the field and then receives the listener.
    view = finder.findRequiredView(source, R.id.m_img_back, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = finder.castView(view, R.id.m_img_back, "field 'mImgBack'");
    // Butter Knife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not
    // run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.m_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.m_tv_title_right, "field 'mTvTitleRight' and method 'onClick'");
    target.mTvTitleRight = finder.castView(view, R.id.m_tv_title_right, "field 'mTvTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_et_real_name, "field 'mEtRealName'");
    target.mEtRealName = finder.castView(view, R.id.m_et_real_name, "field 'mEtRealName'");
    view = finder.findRequiredView(source, R.id.m_et_mobile, "field 'mEtMobile'");
    target.mEtMobile = finder.castView(view, R.id.m_et_mobile, "field 'mEtMobile'");
    view = finder.findRequiredView(source, R.id.m_et_bank_name, "field 'mEtBankName'");
    target.mEtBankName = finder.castView(view, R.id.m_et_bank_name, "field 'mEtBankName'");
    view = finder.findRequiredView(source, R.id.m_et_bank_no, "field 'mEtBankNo'");
    target.mEtBankNo = finder.castView(view, R.id.m_et_bank_no, "field 'mEtBankNo'");
    // The bank address field is an EditText, yet it still gets a click listener forwarding to
    // onClick.
    view = finder.findRequiredView(source, R.id.m_et_bank_address, "field 'mEtBankAddress' and method 'onClick'");
    target.mEtBankAddress = finder.castView(view, R.id.m_et_bank_address, "field 'mEtBankAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_et_bank_branchname, "field 'mEtBankBranchname'");
    target.mEtBankBranchname = finder.castView(view, R.id.m_et_bank_branchname, "field 'mEtBankBranchname'");
    view = finder.findRequiredView(source, R.id.m_et_idcard, "field 'mEtIdcard'");
    target.mEtIdcard = finder.castView(view, R.id.m_et_idcard, "field 'mEtIdcard'");
    view = finder.findRequiredView(source, R.id.m_img_over01, "field 'mImgOver01' and method 'onClick'");
    target.mImgOver01 = finder.castView(view, R.id.m_img_over01, "field 'mImgOver01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_img_over02, "field 'mImgOver02' and method 'onClick'");
    target.mImgOver02 = finder.castView(view, R.id.m_img_over02, "field 'mImgOver02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_img_over03, "field 'mImgOver03' and method 'onClick'");
    target.mImgOver03 = finder.castView(view, R.id.m_img_over03, "field 'mImgOver03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, so the activity no longer holds its views. The click
   * listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.mImgBack = null;
    target.mTvTitle = null;
    target.mTvTitleRight = null;
    target.mEtRealName = null;
    target.mEtMobile = null;
    target.mEtBankName = null;
    target.mEtBankNo = null;
    target.mEtBankAddress = null;
    target.mEtBankBranchname = null;
    target.mEtIdcard = null;
    target.mImgOver01 = null;
    target.mImgOver02 = null;
    target.mImgOver03 = null;
  }
}
