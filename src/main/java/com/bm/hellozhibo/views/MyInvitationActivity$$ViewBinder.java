/*
 * Binds MyInvitationActivity's four views by resource ID. bind finds each one in the source and
 * casts it into the target's field; only the back image gets a debounced click listener, which
 * calls the target's no-argument onClick(). unbind nulls the four fields. The list must be bound
 * before the activity adds its header and footer, since those calls go through mLvInvitations.
 */
package com.bm.hellozhibo.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hellozhibo.R;

public class MyInvitationActivity$$ViewBinder<T extends com.bm.hellozhibo.views.MyInvitationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.m_img_back, "field 'mImgBack' and method 'onClick'");
        target.mImgBack = (ImageView) finder.castView(view, R.id.m_img_back, "field 'mImgBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The target's onClick takes no View, so the clicked view p0 is dropped.
                target.onClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.m_tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) finder.castView(view, R.id.m_tv_title, "field 'mTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.m_tv_title_right, "field 'mTvTitleRight'");
        target.mTvTitleRight = (TextView) finder.castView(view, R.id.m_tv_title_right, "field 'mTvTitleRight'");
        view = (View) finder.findRequiredView(source, R.id.m_lv_invitations, "field 'mLvInvitations'");
        target.mLvInvitations = (ListView) finder.castView(view, R.id.m_lv_invitations, "field 'mLvInvitations'");
    }

    @Override
    public void unbind(T target) {
        // Clears only these fields; the header and footer views the activity added to the list are
        // not touched here.
        target.mImgBack = null;
        target.mTvTitle = null;
        target.mTvTitleRight = null;
        target.mLvInvitations = null;
    }
}
