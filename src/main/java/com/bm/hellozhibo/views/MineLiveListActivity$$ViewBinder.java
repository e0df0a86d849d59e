/*
 * Binds the five views of MineLiveListActivity's layout onto its fields and clears them again.
 * bind looks up each view by id in the source, casts it to the field's type and assigns it. The
 * back image also gets a click listener that forwards to target.onClick. unbind nulls the same
 * five fields so the activity no longer holds view references after unbinding.
 */
package com.bm.hellozhibo.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hellozhibo.R;

public class MineLiveListActivity$$ViewBinder<T extends com.bm.hellozhibo.views.MineLiveListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names both the field and the method, because this one view feeds
        // the mImgBack field and the onClick handler.
        view = finder.findRequiredView(source, R.id.m_img_back, "field 'mImgBack' and method 'onClick'");
        target.mImgBack = finder.castView(view, R.id.m_img_back, "field 'mImgBack'");
        // ButterKnife's DebouncingOnClickListener ignores a second click that arrives before the
        // first one is handled, so one back press cannot call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.m_tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.m_tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.m_tv_title_right, "field 'mTvTitleRight'");
        target.mTvTitleRight = finder.castView(view, R.id.m_tv_title_right, "field 'mTvTitleRight'");
        view = finder.findRequiredView(source, R.id.m_lv_livelist, "field 'mLvLivelist'");
        target.mLvLivelist = finder.castView(view, R.id.m_lv_livelist, "field 'mLvLivelist'");
        view = finder.findRequiredView(source, R.id.m_tv_live_count, "field 'mTvLiveCount'");
        target.mTvLiveCount = finder.castView(view, R.id.m_tv_live_count, "field 'mTvLiveCount'");
    }

    /**
     * Only the fields are cleared; the listener set on the back view stays on that view.
     */
    @Override public void unbind(T target) {
        target.mImgBack = null;
        target.mTvTitle = null;
        target.mTvTitleRight = null;
        target.mLvLivelist = null;
        target.mTvLiveCount = null;
    }
}
