/*
 * Connects TakeoutInputPwdActivity's annotated fields to the views in its inflated layout, and
 * routes clicks on its two text buttons into the activity's onClick. bind looks up each id in the
 * source, casts it to the field's type and stores it on the target. unbind clears the same five
 * fields so the activity no longer holds the views. bind must run after the layout is set, because
 * every lookup is required.
 */
package com.bm.hellozhibo.views;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hellozhibo.R;
import com.jungly.gridpasswordview.GridPasswordView;

public class TakeoutInputPwdActivity$$ViewBinder<T extends TakeoutInputPwdActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string appears in the error ButterKnife raises when the id is absent
        // from the layout; findRequiredView fails instead of returning null.
        view = finder.findRequiredView(source, R.id.tv_takeout_inputpwd_cancel, "field 'tvTakeoutInputpwdCancel' and method 'onClick'");
        target.tvTakeoutInputpwdCancel = finder.castView(view, R.id.tv_takeout_inputpwd_cancel, "field 'tvTakeoutInputpwdCancel'");
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_takeout_inputpwd_takeout, "field 'tvTakeoutInputpwdTakeout' and method 'onClick'");
        target.tvTakeoutInputpwdTakeout = finder.castView(view, R.id.tv_takeout_inputpwd_takeout, "field 'tvTakeoutInputpwdTakeout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The password grid and the two plain views below get no listener; the activity reads or
        // writes them directly.
        view = finder.findRequiredView(source, R.id.gpv_takeout_input, "field 'gpvTakeoutInput'");
        target.gpvTakeoutInput = finder.castView(view, R.id.gpv_takeout_input, "field 'gpvTakeoutInput'");
        view = finder.findRequiredView(source, R.id.et_takeout_hcoin, "field 'etTakeoutHcoin'");
        target.etTakeoutHcoin = finder.castView(view, R.id.et_takeout_hcoin, "field 'etTakeoutHcoin'");
        view = finder.findRequiredView(source, R.id.tv_takeout_amount, "field 'tvTakeoutAmount'");
        target.tvTakeoutAmount = finder.castView(view, R.id.tv_takeout_amount, "field 'tvTakeoutAmount'");
    }

    @Override
    public void unbind(T target) {
        target.tvTakeoutInputpwdCancel = null;
        target.tvTakeoutInputpwdTakeout = null;
        target.gpvTakeoutInput = null;
        target.etTakeoutHcoin = null;
        target.tvTakeoutAmount = null;
    }
}
