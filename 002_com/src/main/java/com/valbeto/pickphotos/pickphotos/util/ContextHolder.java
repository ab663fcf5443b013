/*
 * Keeps a Context in a public static field, assigned through setContext.
 */
package com.valbeto.pickphotos.pickphotos.util;

import android.content.Context;

public class ContextHolder {
    public static Context mContext;
    public static void setContext(Context context) {
        mContext = context;
    }
}
