/*
 * ListView for use inside a scrolling parent. It measures with an unbounded height, so it reports
 * the total height of all its rows and does not scroll itself.
 */
package com.bm.hellozhibo.views.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 嵌套在 ScrollView 或其它列表中使用的 ListView：测量时展开全部条目，高度等于所有行之和。
 */
public class MyListView extends ListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST 加一个极大值，ListView 就会把每一行都测量进来
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The width spec passes through unchanged; only the height bound is replaced.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
