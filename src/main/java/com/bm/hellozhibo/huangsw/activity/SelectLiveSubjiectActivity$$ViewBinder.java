/*
 * Fills the four @Bind fields of SelectLiveSubjiectActivity from its layout and clears them again.
 * bind looks up each id with findRequiredView and casts it to the field's type; the quoted field
 * names only label errors. unbind sets the same four fields to null.
 */
package com.bm.hellozhibo.huangsw.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.hellozhibo.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SelectLiveSubjiectActivity$$ViewBinder<T extends com.bm.hellozhibo.huangsw.activity.SelectLiveSubjiectActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_m_c_general_subtitle, "field 'tvMCGeneralSubtitle'");
        target.tvMCGeneralSubtitle = finder.castView(view, R.id.tv_m_c_general_subtitle, "field 'tvMCGeneralSubtitle'");
        view = finder.findRequiredView(source, R.id.iv_m_c_general_back, "field 'ivMCGeneralBack'");
        target.ivMCGeneralBack = finder.castView(view, R.id.iv_m_c_general_back, "field 'ivMCGeneralBack'");
        view = finder.findRequiredView(source, R.id.tv_m_c_general_title, "field 'tvMCGeneralTitle'");
        target.tvMCGeneralTitle = finder.castView(view, R.id.tv_m_c_general_title, "field 'tvMCGeneralTitle'");
        view = finder.findRequiredView(source, R.id.pull_lv_selectlive_subject, "field 'pullLvSelectliveSubject'");
        target.pullLvSelectliveSubject = finder.castView(view, R.id.pull_lv_selectlive_subject, "field 'pullLvSelectliveSubject'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the target's view fields are null, so nothing may touch them until bind
        // runs again.
        target.tvMCGeneralSubtitle = null;
        target.ivMCGeneralBack = null;
        target.tvMCGeneralTitle = null;
        target.pullLvSelectliveSubject = null;
    }
}
