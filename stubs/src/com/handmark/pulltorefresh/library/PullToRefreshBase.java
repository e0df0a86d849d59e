/*
 * Stand-in for com.handmark.pulltorefresh.library.PullToRefreshBase (Android-PullToRefresh, Chris Banes),
 * which no registry serves. A vertical container around a refreshable view: dragging down at the top
 * (or up at the bottom) past a threshold and letting go starts a refresh, shows the loading label and
 * calls the OnRefreshListener2; onRefreshComplete() ends it. pullDownToRefresh()/pullUpToRefresh() are
 * what a finished drag calls, so code (and tests) can start the same refresh without touch events.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    final LoadingLayout headerLayout, footerLayout;
    private Mode mode = Mode.PULL_FROM_START;
    private boolean refreshing, showIndicator = true;
    private OnRefreshListener2<T> listener;

    // 拖动状态
    private final int touchSlop, releaseDistance;
    private float downY;
    private LoadingLayout dragging;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        releaseDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        headerLayout = new LoadingLayout(context, true);
        footerLayout = new LoadingLayout(context, false);
        refreshableView = createRefreshableView(context, attrs);
        addLoadingLayouts(headerLayout, footerLayout);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Places the header/footer labels; by default above and below the refreshable view. */
    protected void addLoadingLayouts(View header, View footer) {
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final Mode getMode() {
        return mode;
    }

    /** The stand-in draws no arrow indicator; the flag is only kept. */
    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        LoadingLayoutProxy proxy = new LoadingLayoutProxy();
        if (includeStart) proxy.addLayout(headerLayout);
        if (includeEnd) proxy.addLayout(footerLayout);
        return proxy;
    }

    /** What a pull-down released at the top does: starts the refresh and calls onPullDownToRefresh. */
    public boolean pullDownToRefresh() {
        if (refreshing || !mode.permitsPullFromStart()) return false;
        startRefresh(headerLayout);
        if (listener != null) listener.onPullDownToRefresh(this);
        return true;
    }

    /** What a pull-up released at the bottom does: starts the refresh and calls onPullUpToRefresh. */
    public boolean pullUpToRefresh() {
        if (refreshing || !mode.permitsPullFromEnd()) return false;
        startRefresh(footerLayout);
        if (listener != null) listener.onPullUpToRefresh(this);
        return true;
    }

    private void startRefresh(LoadingLayout layout) {
        refreshing = true;
        layout.setState(LoadingLayout.REFRESHING);
        layout.setVisibility(VISIBLE);
    }

    public final void onRefreshComplete() {
        refreshing = false;
        for (LoadingLayout l : new LoadingLayout[]{headerLayout, footerLayout}) {
            l.setState(LoadingLayout.PULL);
            // The label is hidden at once, unlike the library, which scrolls the header back out
            // of view.
            l.setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing || mode == Mode.DISABLED) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = null;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) {
                    dragging = headerLayout;
                } else if (dy < -touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                    dragging = footerLayout;
                }
                break;
        }
        return dragging != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragging == null) return super.onTouchEvent(ev);
        boolean released = Math.abs(ev.getY() - downY) > releaseDistance;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                dragging.setState(released ? LoadingLayout.RELEASE : LoadingLayout.PULL);
                // Only the label is shown here, and the content does not follow the finger, unlike
                // the library, which scrolls the header and the content with the drag.
                dragging.setVisibility(VISIBLE);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                LoadingLayout layout = dragging;
                dragging = null;
                layout.setVisibility(GONE);
                if (released && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (layout == headerLayout) pullDownToRefresh();
                    else pullUpToRefresh();
                }
                return true;
        }
        return true;
    }
}
