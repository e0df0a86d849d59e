/*
 * Connects UserInfoSetActivity's annotated view fields to the inflated layout and wires its click
 * handling. bind looks up each required view by resource ID and casts it into the matching field
 * of the target. For the back arrow, the submit button and the cover image, it also installs a
 * DebouncingOnClickListener that forwards to the target's onClick. unbind later clears every field
 * that bind set.
 */
package com.bm.hellozhibo.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hellozhibo.R;

public class UserInfoSetActivity$$ViewBinder<T extends UserInfoSetActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call fails with the quoted description if its ID is absent from
     * source, so binding succeeds only when the layout contains all ten IDs.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.m_img_back, "field 'mImgBack' and method 'onClick'");
        target.mImgBack = finder.castView(view, R.id.m_img_back, "field 'mImgBack'");
        // The debouncing wrapper ignores repeat clicks fired in quick succession. All three
        // listeners funnel into the same target.onClick, which then switches on the view ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.m_tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.m_tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.m_tv_title_right, "field 'mTvTitleRight'");
        target.mTvTitleRight = finder.castView(view, R.id.m_tv_title_right, "field 'mTvTitleRight'");
        view = finder.findRequiredView(source, R.id.m_et_nick_name, "field 'mEtNickName'");
        target.mEtNickName = finder.castView(view, R.id.m_et_nick_name, "field 'mEtNickName'");
        view = finder.findRequiredView(source, R.id.m_radio_btn00, "field 'mRadioBtn00'");
        target.mRadioBtn00 = finder.castView(view, R.id.m_radio_btn00, "field 'mRadioBtn00'");
        view = finder.findRequiredView(source, R.id.m_radio_btn01, "field 'mRadioBtn01'");
        target.mRadioBtn01 = finder.castView(view, R.id.m_radio_btn01, "field 'mRadioBtn01'");
        view = finder.findRequiredView(source, R.id.m_radio_group, "field 'mRadioGroup'");
        target.mRadioGroup = finder.castView(view, R.id.m_radio_group, "field 'mRadioGroup'");
        view = finder.findRequiredView(source, R.id.m_et_invit_code, "field 'mEtInvitCode'");
        target.mEtInvitCode = finder.castView(view, R.id.m_et_invit_code, "field 'mEtInvitCode'");
        view = finder.findRequiredView(source, R.id.m_btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = finder.castView(view, R.id.m_btn_submit, "field 'mBtnSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.m_img_cover, "field 'mImgCover' and method 'onClick'");
        target.mImgCover = finder.castView(view, R.id.m_img_cover, "field 'mImgCover'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls the same ten fields that bind assigned, so the target no longer holds view references;
     * the click listeners set on the views are left in place.
     */
    @Override public void unbind(T target) {
        target.mImgBack = null;
        target.mTvTitle = null;
        target.mTvTitleRight = null;
        target.mEtNickName = null;
        target.mRadioBtn00 = null;
        target.mRadioBtn01 = null;
        target.mRadioGroup = null;
        target.mEtInvitCode = null;
        target.mBtnSubmit = null;
        target.mImgCover = null;
    }
}
