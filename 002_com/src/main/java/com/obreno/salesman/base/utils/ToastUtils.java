package com.obreno.salesman.base.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.obreno.salesman.base.BaseApplication;

/**
 * Short messages to the user. Any thread may call: the toast is made with the application
 * context and shown on the main thread. A new message replaces the one still on screen, so quick
 * scans do not queue up a row of old toasts. Error messages stay longer.
 */
public class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast toast;

    public static void show(CharSequence text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showTextToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showTextToast(int resId) {
        showTextToast(BaseApplication.getContext().getString(resId));
    }

    public static void showErrorToast(String text) {
        showToast(text, Toast.LENGTH_LONG);
    }

    public static void showErrorToast(int resId) {
        showErrorToast(BaseApplication.getContext().getString(resId));
    }

    /**
     * An empty text (for example a server answer without a message) shows nothing.
     */
    private static void showToast(final CharSequence text, final int duration) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text, duration);
        } else {
            MAIN.post(() -> showNow(text, duration));
        }
    }

    private static void showNow(CharSequence text, int duration) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(BaseApplication.getContext(), text, duration);
        toast.show();
    }
}
