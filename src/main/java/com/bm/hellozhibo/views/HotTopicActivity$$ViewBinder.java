/*
 * Fills HotTopicActivity's five bound view fields from the inflated layout, casting each found
 * view to its field's type, and wires only the back image to the activity's onClick. unbind sets
 * the same five fields to null, so the activity's views must not be used after that. If any of the
 * five ids is missing from the layout, binding fails with the quoted description.
 */
package com.bm.hellozhibo.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hellozhibo.R;

public class HotTopicActivity$$ViewBinder<T extends HotTopicActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_m_c_general_back, "field 'ivMCGeneralBack' and method 'onClick'");
        target.ivMCGeneralBack = finder.castView(view, R.id.iv_m_c_general_back, "field 'ivMCGeneralBack'");
        // The debouncing listener drops taps that follow one another too quickly, before they
        // reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_m_c_general_title, "field 'tvMCGeneralTitle'");
        target.tvMCGeneralTitle = finder.castView(view, R.id.tv_m_c_general_title, "field 'tvMCGeneralTitle'");
        view = finder.findRequiredView(source, R.id.tv_m_c_general_subtitle, "field 'tvMCGeneralSubtitle'");
        target.tvMCGeneralSubtitle = finder.castView(view, R.id.tv_m_c_general_subtitle, "field 'tvMCGeneralSubtitle'");
        view = finder.findRequiredView(source, R.id.tv_m_c_general_second_subtitle, "field 'tvMCGeneralSecondSubtitle'");
        target.tvMCGeneralSecondSubtitle = finder.castView(view, R.id.tv_m_c_general_second_subtitle, "field 'tvMCGeneralSecondSubtitle'");
        // The pull-to-refresh list is bound like the plain views; the activity sets its adapter
        // and listeners later.
        view = finder.findRequiredView(source, R.id.pull_lv_hottopic, "field 'pullLvHottopic'");
        target.pullLvHottopic = finder.castView(view, R.id.pull_lv_hottopic, "field 'pullLvHottopic'");
    }

    @Override public void unbind(T target) {
        target.ivMCGeneralBack = null;
        target.tvMCGeneralTitle = null;
        target.tvMCGeneralSubtitle = null;
        target.tvMCGeneralSecondSubtitle = null;
        target.pullLvHottopic = null;
    }
}
