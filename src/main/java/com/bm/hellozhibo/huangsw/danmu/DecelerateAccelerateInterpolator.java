/*
 * Animation timing curve 2x(1−x) below half and 2x(x−1)+1 from half on: it slows to zero speed at
 * 0.5 (value 0.5), then speeds up to reach 1 at input 1.
 */
package com.bm.hellozhibo.huangsw.danmu;

import android.view.animation.Interpolator;

public class DecelerateAccelerateInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        if (input < 0.5f) {
            return -2 * input * (input - 1);
        }
        return 2 * input * (input - 1) + 1;
    }
}
