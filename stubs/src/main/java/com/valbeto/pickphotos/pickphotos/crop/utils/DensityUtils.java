// Stand-in for the pickphotos library's density helper (com.valbeto.pickphotos.pickphotos.crop.utils.DensityUtils), which the tree does not hold.
package com.valbeto.pickphotos.pickphotos.crop.utils;

import android.content.Context;

/**
 * Converts between dp and pixels with the screen density.
 */
public class DensityUtils {

    private DensityUtils() {
    }

    /** Pixels of a length in dp, rounded to the nearest pixel. */
    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
