/*
 * Two-state switch drawn by hand. mChecked picks the track colour and mOffset, from 0 to 1, places
 * the white knob. setChecked moves mOffset either at once or through a 200 ms ValueAnimator that
 * redraws on every frame. A tap only notifies the click listener and never changes the state;
 * callers set it with setChecked. The preferred size is 48x28 dp.
 */
package com.bm.hellozhibo.views.customviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bm.hellozhibo.R;

/**
 * 开关按钮。点击只会触发 OnClickListener，本身不切换状态：
 * 由调用者在请求成功(或需要回滚)时通过 setChecked 设置开关状态。
 */
public class CustomSwitch extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mChecked;
    /** 滑块位置：0 为关(左)，1 为开(右) */
    private float mOffset;
    private ValueAnimator mAnimator;

    public CustomSwitch(Context context) {
        this(context, null);
    }

    public CustomSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view is clickable from the start, so taps are handled even before a listener is
        // attached.
        setClickable(true);
    }

    /**
     * @param checked 是否打开
     * @param animate 是否以动画方式滑动滑块
     */
    public void setChecked(boolean checked, boolean animate) {
        // mChecked changes at once, so the track colour switches straight away while the knob may
        // still be sliding.
        mChecked = checked;
        if (mAnimator != null) {
            // Cancelling stops an earlier animation from writing mOffset later. The new slide
            // starts from wherever the knob stopped, for example from 0.4 back to 0 when the state
            // is reversed mid-slide.
            mAnimator.cancel();
        }
        float target = checked ? 1f : 0f;
        if (animate) {
            mAnimator = ValueAnimator.ofFloat(mOffset, target);
            mAnimator.setDuration(200);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame stores the interpolated position and requests a redraw; onDraw
                    // reads mOffset.
                    mOffset = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            mAnimator.start();
        } else {
            mOffset = target;
            invalidate();
        }
    }

    public boolean getChecked() {
        return mChecked;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize uses the 48x28 dp preference unless the parent demands an exact size or
        // allows less. At density 2 that is 96x56 px.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        // The track corner radius equals half the height, which makes the track ends fully round.
        float r = h / 2f;
        // 底色：开为主题色，关为灰色
        mPaint.setColor(mChecked ? getResources().getColor(R.color.color_theme) : Color.LTGRAY);
        mRect.set(0, 0, w, h);
        canvas.drawRoundRect(mRect, r, r, mPaint);
        // 白色圆形滑块
        mPaint.setColor(Color.WHITE);
        // The knob centre travels from r to w - r. For w=96 and h=56, r is 28, so offset 0.5 gives
        // cx = 28 + 40*0.5 = 48.
        float cx = r + (w - 2 * r) * mOffset;
        // A radius of r - 2 leaves a 2-pixel ring of track colour around the knob.
        canvas.drawCircle(cx, r, r - 2, mPaint);
    }
}
