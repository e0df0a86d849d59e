/*
 * Stand-in for the loading header/footer of Android-PullToRefresh (com.handmark.pulltorefresh.library),
 * which no registry serves: a text label that shows the pull / release / refreshing text and the
 * "last updated" line.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * This is one TextView with no arrow or progress image, unlike the library's layout, which shows
 * these beside its labels.
 */
class LoadingLayout extends TextView implements ILoadingLayout {

    static final int PULL = 0, RELEASE = 1, REFRESHING = 2;

    private CharSequence pullLabel, releaseLabel, refreshingLabel, lastUpdatedLabel;
    private int state = PULL;

    LoadingLayout(Context context, boolean start) {
        super(context);
        pullLabel = start ? "下拉刷新" : "上拉加载";
        releaseLabel = start ? "释放立即刷新" : "释放开始加载";
        refreshingLabel = "正在加载...";
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setVisibility(View.GONE);
        update();
    }

    void setState(int state) {
        this.state = state;
        update();
    }

    private void update() {
        CharSequence main = state == REFRESHING ? refreshingLabel : state == RELEASE ? releaseLabel : pullLabel;
        setText(TextUtils.isEmpty(lastUpdatedLabel) ? main : main + "\n" + lastUpdatedLabel);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        lastUpdatedLabel = label;
        update();
    }

    @Override
    public void setPullLabel(CharSequence label) {
        pullLabel = label;
        update();
    }

    @Override
    public void setRefreshingLabel(CharSequence label) {
        refreshingLabel = label;
        update();
    }

    @Override
    public void setReleaseLabel(CharSequence label) {
        releaseLabel = label;
        update();
    }

    @Override
    public void setTextTypeface(Typeface tf) {
        setTypeface(tf);
    }
}
