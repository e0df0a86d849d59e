/*
 * ButterKnife binder for ExitRoomDialog. bind looks up the cancel, OK, detail and title TextViews
 * by id in the source view and stores them in the target's package-visible fields.
 * findRequiredView fails when an id is absent, and the quoted field name appears in its message.
 * unbind sets those four fields back to null.
 */
package com.bm.hellozhibo.huangsw.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.hellozhibo.R;

public class ExitRoomDialog$$ViewBinder<T extends ExitRoomDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_dialog_cancel, "field 'tvExitRoomCancel'");
    target.tvExitRoomCancel = finder.castView(view, R.id.tv_dialog_cancel, "field 'tvExitRoomCancel'");
    view = finder.findRequiredView(source, R.id.tv_dialog_ok, "field 'tvExitRoomOk'");
    target.tvExitRoomOk = finder.castView(view, R.id.tv_dialog_ok, "field 'tvExitRoomOk'");
    view = finder.findRequiredView(source, R.id.tv_dialog_detail, "field 'tvExitRoomDetail'");
    target.tvExitRoomDetail = finder.castView(view, R.id.tv_dialog_detail, "field 'tvExitRoomDetail'");
    view = finder.findRequiredView(source, R.id.tv_dialog_title, "field 'tvExitRoomTitle'");
    target.tvExitRoomTitle = finder.castView(view, R.id.tv_dialog_title, "field 'tvExitRoomTitle'");
  }

  @Override public void unbind(T target) {
    target.tvExitRoomCancel = null;
    target.tvExitRoomOk = null;
    target.tvExitRoomDetail = null;
    target.tvExitRoomTitle = null;
  }
}
