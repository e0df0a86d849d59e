/*
 * Attaches TakeoutRecordActivity's back icon, title and subtitle texts, count label and
 * pull-to-refresh list to its fields. Each id is looked up in the given source and cast to the
 * field's type. Only the back icon gets a click listener, which passes the click to the activity's
 * onClick. unbind sets all five fields back to null.
 */
package com.bm.hellozhibo.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hellozhibo.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class TakeoutRecordActivity$$ViewBinder<T extends TakeoutRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description text is used in the error raised when this id is missing, since a
        // required view may not be absent.
        view = finder.findRequiredView(source, R.id.iv_m_c_general_back, "field 'ivMCGeneralBack' and method 'onClick'");
        target.ivMCGeneralBack = finder.castView(view, R.id.iv_m_c_general_back, "field 'ivMCGeneralBack'");
        // Debouncing drops a second tap that arrives before the first has been handled, so onClick
        // runs once per burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining views are only bound to fields; the activity sets their text, visibility
        // and adapter itself.
        view = finder.findRequiredView(source, R.id.tv_m_c_general_title, "field 'tvMCGeneralTitle'");
        target.tvMCGeneralTitle = finder.castView(view, R.id.tv_m_c_general_title, "field 'tvMCGeneralTitle'");
        view = finder.findRequiredView(source, R.id.tv_m_c_general_subtitle, "field 'tvMCGeneralSubtitle'");
        target.tvMCGeneralSubtitle = finder.castView(view, R.id.tv_m_c_general_subtitle, "field 'tvMCGeneralSubtitle'");
        view = finder.findRequiredView(source, R.id.tv_takeout_record_live_count, "field 'tvTakeoutRecordLiveCount'");
        target.tvTakeoutRecordLiveCount = finder.castView(view, R.id.tv_takeout_record_live_count, "field 'tvTakeoutRecordLiveCount'");
        view = finder.findRequiredView(source, R.id.pull_lv_takeout_record, "field 'pullLvTakeoutRecord'");
        target.pullLvTakeoutRecord = finder.castView(view, R.id.pull_lv_takeout_record, "field 'pullLvTakeoutRecord'");
    }

    @Override
    public void unbind(T target) {
        target.ivMCGeneralBack = null;
        target.tvMCGeneralTitle = null;
        target.tvMCGeneralSubtitle = null;
        target.tvTakeoutRecordLiveCount = null;
        target.pullLvTakeoutRecord = null;
    }
}
