/*
 * Binds the four views of MinePrivilegeActivity's layout onto its fields and clears them in
 * unbind. The back image also gets a click listener that calls the activity's no-argument onClick.
 */
package com.bm.hellozhibo.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hellozhibo.R;

public class MinePrivilegeActivity$$ViewBinder<T extends com.bm.hellozhibo.views.MinePrivilegeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.m_img_back, "field 'mImgBack' and method 'onClick'");
        target.mImgBack = finder.castView(view, R.id.m_img_back, "field 'mImgBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // The activity's handler takes no View parameter, so the clicked view is not
                // passed on.
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.m_tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.m_tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.m_tv_title_right, "field 'mTvTitleRight'");
        target.mTvTitleRight = finder.castView(view, R.id.m_tv_title_right, "field 'mTvTitleRight'");
        // The privilege list is bound without any listener; its adapter is set later, once the
        // request succeeds.
        view = finder.findRequiredView(source, R.id.m_lv_privilege, "field 'mLvPrivilege'");
        target.mLvPrivilege = finder.castView(view, R.id.m_lv_privilege, "field 'mLvPrivilege'");
    }

    /**
     * Clears all four fields; the listener stays on the back view.
     */
    @Override public void unbind(T target) {
        target.mImgBack = null;
        target.mTvTitle = null;
        target.mTvTitleRight = null;
        target.mLvPrivilege = null;
    }
}
