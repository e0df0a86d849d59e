/*
 * Extends ExpandableListView so that a header view supplied by the caller stays drawn over the top
 * edge and names the group of the first visible row. The list is its own scroll listener. Every
 * scroll and every layout reruns configureHeaderView, which asks the HeaderAdapter to fill the
 * header, then measures and positions it. dispatchDraw paints the header after the rows. When the
 * next group's row reaches the header, the header is shifted upward so it looks pushed off.
 */
package com.bm.hellozhibo.levin;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * 分组标题悬停的 ExpandableListView：setHeaderView 设置的标题视图始终画在列表顶部，
 * 显示第一个可见条目所在的分组；下一个分组的标题滚上来时把它顶上去。
 * 设置的 adapter 须实现 HeaderAdapter 来填充标题视图。设置 adapter 后所有分组默认展开。
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    public interface HeaderAdapter {
        /** 用 groupPosition 分组的数据填充悬停标题 */
        void configureHeader(View header, int groupPosition);
    }

    private View mHeaderView;
    private boolean mHeaderVisible;

    public PinnedHeaderExpandableListView(Context context) {
        this(context, null);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registering itself here means a later setOnScrollListener call from outside would
        // replace this listener, and the header would then stop updating on scroll.
        setOnScrollListener(this);
    }

    public void setHeaderView(View view) {
        mHeaderView = view;
        requestLayout();
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // Expands every group so that all children show at once. The adapter passed in must not be
        // null here.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            expandGroup(i);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        configureHeaderView(getFirstVisiblePosition());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHeaderVisible) {
            // Drawn after the rows so it covers them, and only when the last configureHeaderView
            // call found a group.
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }

    /**
     * 按第一个可见条目定位悬停标题所属分组和位置
     */
    private void configureHeaderView(int firstVisiblePosition) {
        ExpandableListAdapter adapter = getExpandableListAdapter();
        // Reset first, so any early return below leaves the header hidden.
        mHeaderVisible = false;
        if (mHeaderView == null || !(adapter instanceof HeaderAdapter) || adapter.getGroupCount() == 0) {
            return;
        }
        // getPackedPositionGroup gives -1 when the flat position maps to no group, such as a list
        // header or footer.
        int group = getPackedPositionGroup(getExpandableListPosition(firstVisiblePosition));
        if (group < 0) {
            return;
        }
        ((HeaderAdapter) adapter).configureHeader(mHeaderView, group);
        // Width is forced to the list's width and height is left free, so the header takes its
        // natural height.
        mHeaderView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = mHeaderView.getMeasuredHeight();
        int top = 0;
        // 下一个分组标题紧跟在第一个可见条目后面时，把悬停标题往上推
        int nextGroupFlat = getFlatListPosition(getPackedPositionForGroup(group + 1));
        if (group + 1 < adapter.getGroupCount() && nextGroupFlat == firstVisiblePosition + 1) {
            View next = getChildAt(1);
            if (next != null && next.getTop() < height) {
                // Example: with a header height of 40 and the next group row's top at 25, top
                // becomes -15, so the header's bottom edge meets that row.
                top = next.getTop() - height;
            }
        }
        mHeaderView.layout(0, top, getWidth(), top + height);
        mHeaderVisible = true;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        configureHeaderView(firstVisibleItem);
        invalidate();
    }
}
