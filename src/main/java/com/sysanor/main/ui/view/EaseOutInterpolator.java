/*
 * Cubic ease-out curve 1 + (t − 1)³, fast at the start and slow at the finish; t = 0.5 gives
 * 0.875.
 */
package com.sysanor.main.ui.view;

import android.view.animation.Interpolator;

final class EaseOutInterpolator implements Interpolator {

    EaseOutInterpolator() {
    }

    @Override
    public float getInterpolation(float input) {
        return 1.0F + (-1.0F + input) * ((-1.0F + input) * (-1.0F + input));
    }
}
