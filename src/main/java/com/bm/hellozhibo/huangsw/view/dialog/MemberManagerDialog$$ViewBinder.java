/*
 * Looks up the five views of a MemberManagerDialog layout by resource id and stores them in the
 * dialog's package-visible fields, then clears them again. bind has to run before the dialog reads
 * any of those fields. unbind drops the references so the dialog no longer holds the views.
 */
package com.bm.hellozhibo.huangsw.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.hellozhibo.R;

public class MemberManagerDialog$$ViewBinder<T extends MemberManagerDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found under source, which is the inflated dialog root passed by the dialog's own
   * ButterKnife.bind call. findRequiredView fails with the quoted field name in its message when
   * the id is absent, so a field is never silently left null. castView then casts the view to the
   * field's declared TextView or LinearLayout type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_host_first, "field 'tvHostFirst'");
    target.tvHostFirst = finder.castView(view, R.id.tv_host_first, "field 'tvHostFirst'");
    view = finder.findRequiredView(source, R.id.ll_host_first, "field 'llHostFirst'");
    target.llHostFirst = finder.castView(view, R.id.ll_host_first, "field 'llHostFirst'");
    view = finder.findRequiredView(source, R.id.tv_host_last, "field 'tvHostLast'");
    target.tvHostLast = finder.castView(view, R.id.tv_host_last, "field 'tvHostLast'");
    view = finder.findRequiredView(source, R.id.ll_host_last, "field 'llHostLast'");
    target.llHostLast = finder.castView(view, R.id.ll_host_last, "field 'llHostLast'");
    view = finder.findRequiredView(source, R.id.ll_host_cancle, "field 'llHostCancle'");
    target.llHostCancle = finder.castView(view, R.id.ll_host_cancle, "field 'llHostCancle'");
  }

  /**
   * Nulls the same five fields that bind filled, so after this call the dialog's click setup and
   * text setters would hit null.
   */
  @Override public void unbind(T target) {
    target.tvHostFirst = null;
    target.llHostFirst = null;
    target.tvHostLast = null;
    target.llHostLast = null;
    target.llHostCancle = null;
  }
}
