/*
 * Wires LoginHomeActivity's mobile-login button. bind looks up the button, stores it in
 * mBtnMobileLogin and sends its clicks to the activity's onClick through a listener that
 * suppresses rapid repeat clicks. unbind clears the field.
 */
package com.bm.hellozhibo.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hellozhibo.R;

public class LoginHomeActivity$$ViewBinder<T extends com.bm.hellozhibo.views.LoginHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the layout lacks the id, so the layout and
    // the field must stay in step.
    view = finder.findRequiredView(source, R.id.m_btn_mobile_login, "field 'mBtnMobileLogin' and method 'onClick'");
    target.mBtnMobileLogin = finder.castView(view, R.id.m_btn_mobile_login, "field 'mBtnMobileLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mBtnMobileLogin = null;
  }
}
