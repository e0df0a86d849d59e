/*
 * Animates one bullet comment at a time across a horizontal track. The manager sets the entity and
 * calls startAnimation. The channel then adds a white single-line TextView, slides it from the
 * right edge until it is fully past the left edge over six seconds, and removes it. Finally it
 * clears its state and asks the manager for the next item; the manager checks isRunning to find
 * idle channels.
 */
package com.bm.hellozhibo.huangsw.danmu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bm.hellozhibo.huangsw.danmu.DanmuBase.DanmakuActionInter;
import com.bm.hellozhibo.huangsw.danmu.DanmuBase.DanmakuChannelInter;
import com.bm.hellozhibo.huangsw.danmu.DanmuBase.DanmakuEntity;

/**
 * 一条弹幕轨道：一次放一条弹幕，从右向左飘过，放完后向管理器要下一条
 */
public class DanmakuChannel extends FrameLayout implements DanmakuChannelInter {
    private static final int DURATION = 6000;
    private boolean isRunning = false;
    private DanmakuEntity entity;
    private DanmakuActionInter actionManager;

    public DanmakuChannel(Context context) {
        super(context);
    }

    public DanmakuChannel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDanmakuActionManager(DanmakuActionInter actionManager) {
        this.actionManager = actionManager;
    }

    public void setDanmakuEntity(DanmakuEntity entity) {
        this.entity = entity;
    }

    public boolean isRunning() {
        return isRunning;
    }

    @Override
    public void startAnimation() {
        // Without an entity nothing plays and isRunning stays false, so the channel remains
        // available.
        if (entity == null) {
            return;
        }
        isRunning = true;
        final TextView textView = new TextView(getContext());
        textView.setSingleLine(true);
        textView.setTextColor(Color.WHITE);
        textView.setText(entity.name + "：" + entity.text);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        // measure(0, 0) passes UNSPECIFIED specs, giving the text's natural width before layout;
        // that width sets where the slide ends.
        textView.measure(0, 0);
        // Before the channel is laid out its width is 0, so the screen width is used as the start
        // offset instead.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        // Example: a track width of 1080 and a text width of 300 move translationX from 1080 to
        // -300, so the text enters at the right edge and leaves fully past the left.
        ObjectAnimator animator = ObjectAnimator.ofFloat(textView, "translationX", width, -textView.getMeasuredWidth());
        animator.setDuration(DURATION);
        animator.setInterpolator(new DecelerateAccelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(textView);
                // State is cleared before pollDanmu because pollDanmu skips running channels; this
                // lets this channel take the next queued item at once.
                entity = null;
                isRunning = false;
                if (actionManager != null) {
                    actionManager.pollDanmu();
                }
            }
        });
        animator.start();
    }
}
