/*
 * Copies the four views HotIssueActivity declares from the inflated layout into its fields and
 * sends clicks on the back image and the right-hand title text to its onClick method; unbind
 * clears those fields again. Each lookup fails with the quoted description when its id is absent,
 * so the layout must contain all four ids.
 */
package com.bm.hellozhibo.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hellozhibo.R;

public class HotIssueActivity$$ViewBinder<T extends HotIssueActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.m_img_back, "field 'mImgBack' and method 'onClick'");
        target.mImgBack = finder.castView(view, R.id.m_img_back, "field 'mImgBack'");
        // The debouncing listener drops taps that follow one another too quickly, so onClick sees
        // only the first of a burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.m_tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.m_tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.m_tv_title_right, "field 'mTvTitleRight' and method 'onClick'");
        target.mTvTitleRight = finder.castView(view, R.id.m_tv_title_right, "field 'mTvTitleRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.m_lv_hot_issue, "field 'mLvHotIssue'");
        target.mLvHotIssue = finder.castView(view, R.id.m_lv_hot_issue, "field 'mLvHotIssue'");
    }

    @Override public void unbind(T target) {
        target.mImgBack = null;
        target.mTvTitle = null;
        target.mTvTitleRight = null;
        target.mLvHotIssue = null;
    }
}
