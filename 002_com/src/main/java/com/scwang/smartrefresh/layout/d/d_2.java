/*
 * Interpolator over a piecewise exponential curve T of eight times the input; RE rescales it so
 * input 1 maps to 1, and RF, mathematically 1 − RE·T(1) = 0, only absorbs float rounding.
 */
package com.scwang.smartrefresh.layout.d;

import android.view.animation.Interpolator;

public class d_2 implements Interpolator {


    private static final float RE = 1f / T(1f);
    private static final float RF = 1f - (RE * T(1f));

    private static float T(float x) {
        float scaled = x * 8f;
        return (scaled < 1f) ? (scaled - (1f - (float) Math.exp(-scaled))) : (1f - (float) Math.exp(1f - scaled)) * 0.63212055882855767840f + 0.36787944117144232160f;
    }

    @Override
    public float getInterpolation(float input) {
        float interpolation = RE * T(input);
        // Input 0 gives T(0) = 0, which is returned without RF, so the curve starts exactly at 0.
        return (interpolation > 0) ? interpolation + RF : interpolation;
    }
}
