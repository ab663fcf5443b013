// Stand-in for the pickphotos library's density helper under the renamed name the program imports (com.valbeto.pickphotos.pickphotos.crop.b.b).
package com.valbeto.pickphotos.pickphotos.crop.b;

import android.content.Context;

/**
 * Converts dp and sp to pixels with the context's display metrics.
 */
public class b {

    /**
     * dp to px, rounded: 22 dp at density 3 gives 66.
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * sp to px, rounded, following the user's font scale.
     */
    public static int a(Context context, float spValue) {
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
