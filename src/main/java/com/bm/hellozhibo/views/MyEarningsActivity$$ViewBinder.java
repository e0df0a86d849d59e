/*
 * Wires MyEarningsActivity's layout to its fields. bind looks up each of eight views by resource
 * ID in the given source and casts it into the matching field of the target. For four of those
 * views it also attaches a debounced click listener that forwards to target.onClick(View), which
 * tells them apart by ID. unbind clears the same eight fields. Every lookup is required, so bind
 * must run after the activity's content view is set.
 */
package com.bm.hellozhibo.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hellozhibo.R;

public class MyEarningsActivity$$ViewBinder<T extends com.bm.hellozhibo.views.MyEarningsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each listener is attached to the view found
        // just before it. A lookup and its setOnClickListener call must therefore stay adjacent.
        View view;
        // The description string only feeds ButterKnife's error message if this ID is missing from
        // the source. It names both the field and the click method, so the failure points at the
        // right member.
        view = (View) finder.findRequiredView(source, R.id.iv_m_c_general_back, "field 'ivMCGeneralBack' and method 'onClick'");
        target.ivMCGeneralBack = (ImageView) finder.castView(view, R.id.iv_m_c_general_back, "field 'ivMCGeneralBack'");
        // DebouncingOnClickListener drops a click that arrives too soon after another, so a double
        // tap on back reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_m_c_general_title, "field 'tvMCGeneralTitle'");
        target.tvMCGeneralTitle = (TextView) finder.castView(view, R.id.tv_m_c_general_title, "field 'tvMCGeneralTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_m_c_general_subtitle, "field 'tvMCGeneralSubtitle' and method 'onClick'");
        target.tvMCGeneralSubtitle = (TextView) finder.castView(view, R.id.tv_m_c_general_subtitle, "field 'tvMCGeneralSubtitle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_myearnings_amount, "field 'tvMyearningsAmount'");
        target.tvMyearningsAmount = (TextView) finder.castView(view, R.id.tv_myearnings_amount, "field 'tvMyearningsAmount'");
        view = (View) finder.findRequiredView(source, R.id.tv_myearnings_takeout, "field 'tvMyearningsTakeout' and method 'onClick'");
        target.tvMyearningsTakeout = (TextView) finder.castView(view, R.id.tv_myearnings_takeout, "field 'tvMyearningsTakeout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_myearnings_convert, "field 'tvMyearningsConvert' and method 'onClick'");
        target.tvMyearningsConvert = (TextView) finder.castView(view, R.id.tv_myearnings_convert, "field 'tvMyearningsConvert'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These last two views get no listener, which matches their absence from the activity's
        // @OnClick ID list.
        view = (View) finder.findRequiredView(source, R.id.tv_m_c_general_second_subtitle, "field 'tvMCGeneralSecondSubtitle'");
        target.tvMCGeneralSecondSubtitle = (TextView) finder.castView(view, R.id.tv_m_c_general_second_subtitle, "field 'tvMCGeneralSecondSubtitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_myearnings_takeout_success, "field 'tvMyearningsTakeoutSuccess'");
        target.tvMyearningsTakeoutSuccess = (TextView) finder.castView(view, R.id.tv_myearnings_takeout_success, "field 'tvMyearningsTakeoutSuccess'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind stay attached to the views
        // themselves.
        target.ivMCGeneralBack = null;
        target.tvMCGeneralTitle = null;
        target.tvMCGeneralSubtitle = null;
        target.tvMyearningsAmount = null;
        target.tvMyearningsTakeout = null;
        target.tvMyearningsConvert = null;
        target.tvMCGeneralSecondSubtitle = null;
        target.tvMyearningsTakeoutSuccess = null;
    }
}
