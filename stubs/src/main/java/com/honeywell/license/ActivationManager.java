// Stand-in for the Honeywell scanner SDK's licence activation. The vendor's licence check cannot
// be had, so activation is always refused and the program falls back to its default scan core.
package com.honeywell.license;

import android.content.Context;

/**
 * Licence activation that never succeeds.
 */
public class ActivationManager {

    public static boolean isActivated(Context context) {
        return false;
    }

    /**
     * Refuses every key; returns false.
     */
    public static boolean activate(Context context, String key) {
        return false;
    }
}
