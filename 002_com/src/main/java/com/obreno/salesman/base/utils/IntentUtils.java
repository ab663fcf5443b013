package com.obreno.salesman.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

/**
 * Opens screens. The parameters of a screen travel as the intent's extras (the Bundle's entries
 * are copied into the intent), which the opened screen reads with getIntent().getXxxExtra.
 */
public class IntentUtils {

    public static void startActivity(Context context, Class<?> clazz) {
        startActivityForParms(context, clazz, null);
    }

    /**
     * A context that is not an Activity (application, service) starts the screen in a new task,
     * as Android requires.
     */
    public static void startActivityForParms(Context context, Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityforResultAndParms(Activity activity, Class<?> clazz, int requestCode) {
        startActivityforResultAndParms(activity, clazz, requestCode, null);
    }

    /**
     * The answer comes back to the activity's onActivityResult with requestCode.
     */
    public static void startActivityforResultAndParms(Activity activity, Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(activity, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The system's date and time settings, where the user corrects a wrong device time or time
     * zone. Called with the application context, so in a new task.
     */
    public static void goDateSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
