/*
 * Connects the wealthy list activity's fields to the views in its inflated layout and sends clicks
 * on the back icon and both subtitle views to the activity's single onClick. bind looks up each
 * required view by id, casts it to the field's type, and attaches click listeners where needed.
 * unbind releases those references afterwards.
 */
package com.bm.hellozhibo.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hellozhibo.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class WealthyListActivity$$ViewBinder<T extends WealthyListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description when the id is missing from source, so the
        // message names both the field and the click method that depend on it.
        view = (View) finder.findRequiredView(source, R.id.iv_m_c_general_back, "field 'ivMCGeneralBack' and method 'onClick'");
        target.ivMCGeneralBack = (ImageView) finder.castView(view, R.id.iv_m_c_general_back, "field 'ivMCGeneralBack'");
        // ButterKnife's debouncing listener drops clicks that follow too quickly, so a fast double
        // tap on back reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        // The title is only bound; it gets no listener, matching its absence from the @OnClick id
        // list.
        view = (View) finder.findRequiredView(source, R.id.tv_m_c_general_title, "field 'tvMCGeneralTitle'");
        target.tvMCGeneralTitle = (TextView) finder.castView(view, R.id.tv_m_c_general_title, "field 'tvMCGeneralTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_m_c_general_subtitle, "field 'tvMCGeneralSubtitle' and method 'onClick'");
        target.tvMCGeneralSubtitle = (TextView) finder.castView(view, R.id.tv_m_c_general_subtitle, "field 'tvMCGeneralSubtitle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_m_c_general_second_subtitle, "field 'tvMCGeneralSecondSubtitle' and method 'onClick'");
        target.tvMCGeneralSecondSubtitle = (TextView) finder.castView(view, R.id.tv_m_c_general_second_subtitle, "field 'tvMCGeneralSecondSubtitle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        // The balance text view and the pull-to-refresh list are field-only bindings; the activity
        // fills them later from the network response.
        view = (View) finder.findRequiredView(source, R.id.tv_wealthy_balance, "field 'tvWealthyBalance'");
        target.tvWealthyBalance = (TextView) finder.castView(view, R.id.tv_wealthy_balance, "field 'tvWealthyBalance'");
        view = (View) finder.findRequiredView(source, R.id.pull_lv_wealthy_list, "field 'pullLvWealthyList'");
        target.pullLvWealthyList = (PullToRefreshListView) finder.castView(view, R.id.pull_lv_wealthy_list, "field 'pullLvWealthyList'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field set in bind so the activity no longer holds its views; any later use
        // of these fields sees null.
        target.ivMCGeneralBack = null;
        target.tvMCGeneralTitle = null;
        target.tvMCGeneralSubtitle = null;
        target.tvMCGeneralSecondSubtitle = null;
        target.tvWealthyBalance = null;
        target.pullLvWealthyList = null;
    }
}
