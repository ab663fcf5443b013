package com.obreno.salesman.base.utils;

import android.content.Context;

/**
 * Typed settings (the auto-upload interval in minutes, "SP_UPLOAD_INTERVAL"), kept with the
 * app's other settings by SharePreferenceUitls.
 */
public class SpUtils {

    public static void putParms(Context context, String key, Object object) {
        SharePreferenceUitls.put(context, key, object);
    }

    public static Object getParam(Context context, String key, Object defaultObject) {
        return SharePreferenceUitls.get(context, key, defaultObject);
    }
}
