/*
 * ScrollView that lets a touch stream stay with its children once that stream turns mostly
 * horizontal. The gesture detector latches canScroll to false on the first horizontal-leaning
 * scroll step, and ACTION_UP clears it for the next gesture.
 */
package com.bm.hellozhibo.views.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

// 实现ScrollView与LIstview、GridView这样的控件共存的问题
public class CustomScrollView extends ScrollView {

	private GestureDetector mGestureDetector = new GestureDetector(
			new YScrollDetector());
	View.OnTouchListener mGestureListener;
	private boolean canScroll = true;

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Resets the latch when a gesture ends, so the next gesture starts able to scroll
		// vertically.
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			canScroll = true;
		}

		// Because of short-circuiting, the detector only sees events the base ScrollView already
		// wants to intercept.
		return super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev);
	}

	class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			if (canScroll) {
				// Example: distanceY 10 and distanceX 4 keep scrolling. distanceX 12 and distanceY
				// 5 set false, and it stays false until ACTION_UP.
				if (Math.abs(distanceY) >= Math.abs(distanceX)) {
					canScroll = true;
				} else {
					canScroll = false;
				}
			}
			return canScroll;
		}

	}

}
