/*
 * Round image view. onSizeChanged rebuilds a circular clip path from the new size, and onDraw
 * clips the canvas to that path before ImageView draws. CENTER_CROP makes the drawable fill the
 * box so the circle has no gaps. Any Drawable source works.
 */
package com.bm.hellozhibo.views.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片(头像)：按控件内切圆裁剪后再绘制，图片居中铺满。
 * 任何 Drawable 都可设置，因此也可作为 Glide 的 into 目标。
 */
public class CircleImageView extends ImageView {
    private final Path mClipPath = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 以宽高中较小者为直径
        mClipPath.reset();
        // The circle is centred in the view with radius half the shorter side. For 200x120 that is
        // centre (100,60), radius 60, and the strips to its left and right are cut away.
        mClipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and then restoring to that count keeps the clip from reaching anything drawn
        // after the image.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
