// Stand-in for SmartRefreshLayout 1.x: util.DensityUtil (dp to pixels on the device's display).
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

/**
 * Converts dp to pixels with the display's density.
 */
public class DensityUtil {

    /**
     * Rounds to the nearest pixel: 140 dp at density 3 gives 420.
     */
    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
