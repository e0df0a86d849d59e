/*
 * Implements ButterKnife's ViewBinder for SetTakeoutPwdActivity. bind looks up six views in the
 * source by resource id and casts each into the matching package-visible field of the target. It
 * also wires the back icon and the subtitle text to the target's onClick through debouncing
 * listeners. unbind clears the same six fields, so bind must run before the fields are read, and
 * unbind only after the views are no longer needed.
 */
package com.bm.hellozhibo.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hellozhibo.R;

public class SetTakeoutPwdActivity$$ViewBinder<T extends com.bm.hellozhibo.views.SetTakeoutPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the description string if the id is absent, so every id bound
    // here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.iv_m_c_general_back, "field 'ivMCGeneralBack' and method 'onClick'");
    target.ivMCGeneralBack = finder.castView(view, R.id.iv_m_c_general_back, "field 'ivMCGeneralBack'");
    // The debouncing wrapper suppresses rapid repeat clicks before passing the view to onClick,
    // which chooses its action by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_m_c_general_title, "field 'tvMCGeneralTitle'");
    target.tvMCGeneralTitle = finder.castView(view, R.id.tv_m_c_general_title, "field 'tvMCGeneralTitle'");
    view = finder.findRequiredView(source, R.id.tv_m_c_general_subtitle, "field 'tvMCGeneralSubtitle' and method 'onClick'");
    target.tvMCGeneralSubtitle = finder.castView(view, R.id.tv_m_c_general_subtitle, "field 'tvMCGeneralSubtitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_m_c_general_second_subtitle, "field 'tvMCGeneralSecondSubtitle'");
    target.tvMCGeneralSecondSubtitle = finder.castView(view, R.id.tv_m_c_general_second_subtitle, "field 'tvMCGeneralSecondSubtitle'");
    view = finder.findRequiredView(source, R.id.gpv_takeout_input_newpwd, "field 'gpvTakeoutInputNewpwd'");
    target.gpvTakeoutInputNewpwd = finder.castView(view, R.id.gpv_takeout_input_newpwd, "field 'gpvTakeoutInputNewpwd'");
    view = finder.findRequiredView(source, R.id.gpv_takeout_input_repeat_pwd, "field 'gpvTakeoutInputRepeatPwd'");
    target.gpvTakeoutInputRepeatPwd = finder.castView(view, R.id.gpv_takeout_input_repeat_pwd, "field 'gpvTakeoutInputRepeatPwd'");
  }

  /**
   * Only nulls the fields; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.ivMCGeneralBack = null;
    target.tvMCGeneralTitle = null;
    target.tvMCGeneralSubtitle = null;
    target.tvMCGeneralSecondSubtitle = null;
    target.gpvTakeoutInputNewpwd = null;
    target.gpvTakeoutInputRepeatPwd = null;
  }
}
