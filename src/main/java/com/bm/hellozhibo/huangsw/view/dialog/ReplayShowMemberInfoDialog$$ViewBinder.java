/*
 * Fills the five annotated fields of ReplayShowMemberInfoDialog from its inflated layout by
 * resource id, and clears them afterwards. The dialog calls bind from its init before registering
 * click handlers on four of these views. unbind releases the references.
 */
package com.bm.hellozhibo.huangsw.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.huangsw.view.RoundImageView;

public class ReplayShowMemberInfoDialog$$ViewBinder<T extends ReplayShowMemberInfoDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing, naming the quoted field. castView converts the
   * found view to the field's type, which is RoundImageView for the avatar and TextView for the
   * rest.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_showmenver_inform, "field 'tvShowmenverInform'");
    target.tvShowmenverInform = finder.castView(view, R.id.tv_showmenver_inform, "field 'tvShowmenverInform'");
    view = finder.findRequiredView(source, R.id.tv_showmenver_cancle, "field 'tvShowmenverCancle'");
    target.tvShowmenverCancle = finder.castView(view, R.id.tv_showmenver_cancle, "field 'tvShowmenverCancle'");
    view = finder.findRequiredView(source, R.id.roundimg_showmember_avadar, "field 'roundimgShowmemberAvadar'");
    target.roundimgShowmemberAvadar = finder.castView(view, R.id.roundimg_showmember_avadar, "field 'roundimgShowmemberAvadar'");
    view = finder.findRequiredView(source, R.id.tv_showmember_attention, "field 'tvShowmemberAttention'");
    target.tvShowmemberAttention = finder.castView(view, R.id.tv_showmember_attention, "field 'tvShowmemberAttention'");
    view = finder.findRequiredView(source, R.id.tv_showmember_private, "field 'tvShowmemberPrivate'");
    target.tvShowmemberPrivate = finder.castView(view, R.id.tv_showmember_private, "field 'tvShowmemberPrivate'");
  }

  /**
   * Each of the five bound fields is set back to null, which undoes bind entirely.
   */
  @Override public void unbind(T target) {
    target.tvShowmenverInform = null;
    target.tvShowmenverCancle = null;
    target.roundimgShowmemberAvadar = null;
    target.tvShowmemberAttention = null;
    target.tvShowmemberPrivate = null;
  }
}
