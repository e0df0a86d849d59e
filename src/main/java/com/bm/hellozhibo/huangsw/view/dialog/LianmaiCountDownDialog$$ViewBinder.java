/*
 * Binds the three text views of LianmaiCountDownDialog by looking each id up in the given source
 * and casting it into the matching field, and nulls those fields again on unbind.
 */
package com.bm.hellozhibo.huangsw.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.hellozhibo.R;

public class LianmaiCountDownDialog$$ViewBinder<T extends LianmaiCountDownDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A layout lacking any of these ids makes binding fail here, with the quoted field name in the
    // message.
    view = finder.findRequiredView(source, R.id.tv_dialog_cancel, "field 'tvDialogCancel'");
    target.tvDialogCancel = finder.castView(view, R.id.tv_dialog_cancel, "field 'tvDialogCancel'");
    view = finder.findRequiredView(source, R.id.tv_dialog_ok, "field 'tvDialogOk'");
    target.tvDialogOk = finder.castView(view, R.id.tv_dialog_ok, "field 'tvDialogOk'");
    view = finder.findRequiredView(source, R.id.tv_dialog_countdown, "field 'tvCountDown'");
    target.tvCountDown = finder.castView(view, R.id.tv_dialog_countdown, "field 'tvCountDown'");
  }

  @Override public void unbind(T target) {
    target.tvDialogCancel = null;
    target.tvDialogOk = null;
    target.tvCountDown = null;
  }
}
