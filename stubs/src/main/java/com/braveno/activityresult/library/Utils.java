package com.braveno.activityresult.library;

/**
 * Stand-in for the activity-result helper library's click guard: a second start inside the
 * guard's window is dropped. BaseActivity resets lastClickTime on every new screen.
 */
public class Utils {
    static final long MIN_CLICK_DELAY = 500;
    private static long lastClickTime;

    /** True when called again within the guard's window since the last accepted call. */
    static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_CLICK_DELAY) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
