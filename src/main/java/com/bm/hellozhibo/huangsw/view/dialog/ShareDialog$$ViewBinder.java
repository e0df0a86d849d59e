/*
 * Copies the six share-option and cancel views from ShareDialog's layout into its fields by
 * resource id, and later clears them. ShareDialog's init binds through this class and then
 * attaches its click handler to all six views.
 */
package com.bm.hellozhibo.huangsw.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bm.hellozhibo.R;

public class ShareDialog$$ViewBinder<T extends ShareDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails on a missing id, naming the quoted field, instead of leaving a field
   * null. castView casts to RelativeLayout for the five share targets and to LinearLayout for
   * cancel.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_share_wechatfriend, "field 'rlShareWechatfriend'");
    target.rlShareWechatfriend = finder.castView(view, R.id.rl_share_wechatfriend, "field 'rlShareWechatfriend'");
    view = finder.findRequiredView(source, R.id.rl_share_wechatqzone, "field 'rlShareWechatqzone'");
    target.rlShareWechatqzone = finder.castView(view, R.id.rl_share_wechatqzone, "field 'rlShareWechatqzone'");
    view = finder.findRequiredView(source, R.id.rl_share_microblog, "field 'rlShareMicroblog'");
    target.rlShareMicroblog = finder.castView(view, R.id.rl_share_microblog, "field 'rlShareMicroblog'");
    view = finder.findRequiredView(source, R.id.rl_share_facebook, "field 'rlShareFacebook'");
    target.rlShareFacebook = finder.castView(view, R.id.rl_share_facebook, "field 'rlShareFacebook'");
    view = finder.findRequiredView(source, R.id.rl_share_line, "field 'rlShareLine'");
    target.rlShareLine = finder.castView(view, R.id.rl_share_line, "field 'rlShareLine'");
    view = finder.findRequiredView(source, R.id.ll_dialog_cancle, "field 'llDialogCancle'");
    target.llDialogCancle = finder.castView(view, R.id.ll_dialog_cancle, "field 'llDialogCancle'");
  }

  /**
   * All six fields are nulled, so using the dialog's views after this would fail.
   */
  @Override public void unbind(T target) {
    target.rlShareWechatfriend = null;
    target.rlShareWechatqzone = null;
    target.rlShareMicroblog = null;
    target.rlShareFacebook = null;
    target.rlShareLine = null;
    target.llDialogCancle = null;
  }
}
