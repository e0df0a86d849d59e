/*
 * Connects the activity's layout views to its fields and sends their clicks to its single
 * onClick(View) handler. bind looks up each view by resource id through ButterKnife's Finder and
 * casts it into the matching field. For eight of those views it also attaches a debouncing
 * listener that forwards the click to target.onClick. unbind clears the eighteen fields
 * afterwards. bind has to run before the activity reads any of these fields, and the activity
 * triggers it from onCreate through ButterKnife.bind(this).
 */
package com.bm.hellozhibo.views;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hellozhibo.R;

/**
 * The type bound T extends AnchorAuthActivity, so the same binder also serves subclasses, and
 * every field it assigns must stay visible to this package (not private).
 */
public class AnchorAuthActivity$$ViewBinder<T extends AnchorAuthActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the layout; the quoted description names the
   * field and method and is only used in that failure message. castView checks that the view fits
   * the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_img_back, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = finder.castView(view, R.id.m_img_back, "field 'mImgBack'");
    // The debouncing listener drops clicks that arrive while an earlier one is still being
    // dispatched, so a double tap on the back arrow runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title and hint views are only stored; their descriptions omit "and method", which marks
    // them as having no click listener.
    view = finder.findRequiredView(source, R.id.m_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.m_tv_title, "field 'mTvTitle'");
    // The right-hand title text is the submit button, and its click reaches the same onClick as
    // the back arrow; the activity tells them apart by view id.
    view = finder.findRequiredView(source, R.id.m_tv_title_right, "field 'mTvTitleRight' and method 'onClick'");
    target.mTvTitleRight = finder.castView(view, R.id.m_tv_title_right, "field 'mTvTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The nickname, sex and type fields get click listeners even though they are EditTexts, so
    // tapping them also reaches onClick.
    view = finder.findRequiredView(source, R.id.m_et_niack_name, "field 'mEtNiackName' and method 'onClick'");
    target.mEtNiackName = finder.castView(view, R.id.m_et_niack_name, "field 'mEtNiackName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_et_sex, "field 'mEtSex' and method 'onClick'");
    target.mEtSex = finder.castView(view, R.id.m_et_sex, "field 'mEtSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_tv_hint0, "field 'mTvHint0'");
    target.mTvHint0 = finder.castView(view, R.id.m_tv_hint0, "field 'mTvHint0'");
    view = finder.findRequiredView(source, R.id.m_et_auth_type, "field 'mEtAuthType' and method 'onClick'");
    target.mEtAuthType = finder.castView(view, R.id.m_et_auth_type, "field 'mEtAuthType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The name, contact and three work-link pairs are plain field bindings with no listeners; the
    // activity reads their text only when it validates and submits.
    view = finder.findRequiredView(source, R.id.m_tv_auth_name, "field 'mTvAuthName'");
    target.mTvAuthName = finder.castView(view, R.id.m_tv_auth_name, "field 'mTvAuthName'");
    view = finder.findRequiredView(source, R.id.m_et_auth_name, "field 'mEtAuthName'");
    target.mEtAuthName = finder.castView(view, R.id.m_et_auth_name, "field 'mEtAuthName'");
    view = finder.findRequiredView(source, R.id.m_tv_auth_contact, "field 'mTvAuthContact'");
    target.mTvAuthContact = finder.castView(view, R.id.m_tv_auth_contact, "field 'mTvAuthContact'");
    view = finder.findRequiredView(source, R.id.m_et_auth_contact, "field 'mEtAuthContact'");
    target.mEtAuthContact = finder.castView(view, R.id.m_et_auth_contact, "field 'mEtAuthContact'");
    view = finder.findRequiredView(source, R.id.m_tv_auth_work, "field 'mTvAuthWork'");
    target.mTvAuthWork = finder.castView(view, R.id.m_tv_auth_work, "field 'mTvAuthWork'");
    view = finder.findRequiredView(source, R.id.m_et_auth_work0, "field 'mEtAuthWork0'");
    target.mEtAuthWork0 = finder.castView(view, R.id.m_et_auth_work0, "field 'mEtAuthWork0'");
    view = finder.findRequiredView(source, R.id.m_et_auth_work1, "field 'mEtAuthWork1'");
    target.mEtAuthWork1 = finder.castView(view, R.id.m_et_auth_work1, "field 'mEtAuthWork1'");
    view = finder.findRequiredView(source, R.id.m_et_auth_work2, "field 'mEtAuthWork2'");
    target.mEtAuthWork2 = finder.castView(view, R.id.m_et_auth_work2, "field 'mEtAuthWork2'");
    // All three image slots forward to the same onClick, which picks slot 1, 2 or 3 from the
    // clicked view's id.
    view = finder.findRequiredView(source, R.id.m_img_over01, "field 'mImgOver01' and method 'onClick'");
    target.mImgOver01 = finder.castView(view, R.id.m_img_over01, "field 'mImgOver01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_img_over02, "field 'mImgOver02' and method 'onClick'");
    target.mImgOver02 = finder.castView(view, R.id.m_img_over02, "field 'mImgOver02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_img_over03, "field 'mImgOver03' and method 'onClick'");
    target.mImgOver03 = finder.castView(view, R.id.m_img_over03, "field 'mImgOver03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here; the listeners set in bind are left on the views,
   * and bind must run again before the fields are used.
   */
  @Override public void unbind(T target) {
    target.mImgBack = null;
    target.mTvTitle = null;
    target.mTvTitleRight = null;
    target.mEtNiackName = null;
    target.mEtSex = null;
    target.mTvHint0 = null;
    target.mEtAuthType = null;
    target.mTvAuthName = null;
    target.mEtAuthName = null;
    target.mTvAuthContact = null;
    target.mEtAuthContact = null;
    target.mTvAuthWork = null;
    target.mEtAuthWork0 = null;
    target.mEtAuthWork1 = null;
    target.mEtAuthWork2 = null;
    target.mImgOver01 = null;
    target.mImgOver02 = null;
    target.mImgOver03 = null;
  }
}
