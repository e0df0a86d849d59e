/*
 * Circular avatar view with no behaviour of its own; both constructors pass straight to
 * CircleImageView.
 */
package com.bm.hellozhibo.huangsw.view;

import android.content.Context;
import android.util.AttributeSet;

import com.bm.hellozhibo.views.customviews.CircleImageView;

/**
 * 圆形头像控件(直播间成员信息卡使用)，绘制方式与 CircleImageView 相同。
 */
public class RoundImageView extends CircleImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    /**
     * This constructor is the one used when the view is inflated from XML.
     */
    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
