package com.obreno.salesman.base.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The language of the app's texts chosen by the user: 0 follows the system, 1 simplified
 * Chinese, 2 English. The choice is kept in the preferences ("select_language") and applied to
 * the application's resources; screens opened afterwards show it.
 */
public class LocalManageUtil {
    private static final String KEY_LANGUAGE = "select_language";

    public static void saveSelectLanguage(Context context, int select) {
        SharePreferenceUitls.put(context, KEY_LANGUAGE, select);
        Locale locale;
        if (select == 1) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if (select == 2) {
            locale = Locale.ENGLISH;
        } else {
            locale = Resources.getSystem().getConfiguration().locale;
        }
        Resources resources = context.getApplicationContext().getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
