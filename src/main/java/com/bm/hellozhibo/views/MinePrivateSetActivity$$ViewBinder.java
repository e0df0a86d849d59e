/*
 * Binds five views of MinePrivateSetActivity's layout onto its fields. Three of them, the back
 * image, the m_cbx2 checkbox and the custom switch, also get click listeners that all forward to
 * the same target.onClick, which tells them apart by view id. unbind nulls all five fields; the
 * listeners remain on the views.
 */
package com.bm.hellozhibo.views;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.views.customviews.CustomSwitch;

public class MinePrivateSetActivity$$ViewBinder<T extends com.bm.hellozhibo.views.MinePrivateSetActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description strings name both the field and the handler, since the same view fills a
        // field and delivers clicks.
        view = finder.findRequiredView(source, R.id.m_img_back, "field 'mImgBack' and method 'onClick'");
        target.mImgBack = finder.castView(view, R.id.m_img_back, "field 'mImgBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.m_tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.m_tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.m_tv_title_right, "field 'mTvTitleRight'");
        target.mTvTitleRight = finder.castView(view, R.id.m_tv_title_right, "field 'mTvTitleRight'");
        // CheckBox toggles its own checked state before the click listener runs. So by the time
        // onClick sees m_cbx2, isChecked() already returns the new value.
        view = finder.findRequiredView(source, R.id.m_cbx2, "field 'mCbx2' and method 'onClick'");
        target.mCbx2 = finder.castView(view, R.id.m_cbx2, "field 'mCbx2'");
        // Like the other two listeners, this debouncing wrapper drops a repeat click that arrives
        // before the first is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // How CustomSwitch changes its own state on click is defined in that class. The activity
        // sets the switch state itself from isOpen in onClick.
        view = finder.findRequiredView(source, R.id.m_custom_switch, "field 'mCustomSwitch' and method 'onClick'");
        target.mCustomSwitch = finder.castView(view, R.id.m_custom_switch, "field 'mCustomSwitch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * The same five fields as bind, cleared in the same order.
     */
    @Override public void unbind(T target) {
        target.mImgBack = null;
        target.mTvTitle = null;
        target.mTvTitleRight = null;
        target.mCbx2 = null;
        target.mCustomSwitch = null;
    }
}
