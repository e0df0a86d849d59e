/*
 * Connects each view field of a HostDialog to the widget with the matching id inside a given view
 * hierarchy, and later clears those fields. bind looks up all seven ids in turn through the
 * finder, casts each result to the field's declared type and stores it on the target. unbind sets
 * the same seven fields back to null, so bind must run before the fields are read.
 */
package com.bm.hellozhibo.huangsw.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.hellozhibo.R;

public class HostDialog$$ViewBinder<T extends HostDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent from
        // source, so every listed id must exist in the inflated layout; castView fails the same
        // way on a widget of the wrong class.
        view = finder.findRequiredView(source, R.id.tv_host_first, "field 'tvHostFirst'");
        target.tvHostFirst = finder.castView(view, R.id.tv_host_first, "field 'tvHostFirst'");
        view = finder.findRequiredView(source, R.id.ll_host_first, "field 'llHostFirst'");
        target.llHostFirst = finder.castView(view, R.id.ll_host_first, "field 'llHostFirst'");
        view = finder.findRequiredView(source, R.id.tv_host_middle, "field 'tvHostMiddle'");
        target.tvHostMiddle = finder.castView(view, R.id.tv_host_middle, "field 'tvHostMiddle'");
        view = finder.findRequiredView(source, R.id.ll_host_middle, "field 'llHostMiddle'");
        target.llHostMiddle = finder.castView(view, R.id.ll_host_middle, "field 'llHostMiddle'");
        view = finder.findRequiredView(source, R.id.tv_host_last, "field 'tvHostLast'");
        target.tvHostLast = finder.castView(view, R.id.tv_host_last, "field 'tvHostLast'");
        view = finder.findRequiredView(source, R.id.ll_host_last, "field 'llHostLast'");
        target.llHostLast = finder.castView(view, R.id.ll_host_last, "field 'llHostLast'");
        view = finder.findRequiredView(source, R.id.ll_host_cancle, "field 'llHostCancle'");
        target.llHostCancle = finder.castView(view, R.id.ll_host_cancle, "field 'llHostCancle'");
    }

    @Override
    public void unbind(T target) {
        target.tvHostFirst = null;
        target.llHostFirst = null;
        target.tvHostMiddle = null;
        target.llHostMiddle = null;
        target.tvHostLast = null;
        target.llHostLast = null;
        target.llHostCancle = null;
    }
}
