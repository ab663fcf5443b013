/*
 * Screen and keyboard helpers: converting dp to pixels, reading the status bar height from the
 * host context's resources, showing or hiding the soft keyboard for an activity, dialog or view,
 * and checking whether an activity is on top of the most recent task. Every method is static and
 * keeps no state. The keyboard helpers get InputMethodManager from the component they are given
 * and act through a window token, and they skip the call when there is no focused view or no
 * token.
 */
package com.obreno.salesman.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.obreno.salesman.base.RePluginSupport;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 系统相关显示工具类
 */

public class DisplayUtils {

    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast truncates; for example 10 dp
     * at density 2.75 gives 27.5 + 0.5 = 28 px.
     */
    public static int dip2px(Context context,float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight() {
        Context context = RePluginSupport.getHostContext();
        Resources resources = context.getResources();
        final String statusBarHeightKey = "status_bar_height";
        final String type = "dimen";
        final int defaultValue = 20;
        try {
            // getIdentifier returns 0 when the dimen is not found, and getDimensionPixelSize(0)
            // then throws, which sends control to the reflection fallback below.
            int resourceId = resources.getIdentifier(statusBarHeightKey, type, "android");
            return resources.getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            try {
                // The second attempt reads the id from the internal R$dimen class by reflection;
                // if that also fails, the height becomes 20 dp rounded up, for example 20 × 3.0 =
                // 60 px.
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Field field = c.getField(statusBarHeightKey);
                return resources.getDimensionPixelSize((Integer) field.get(null));
            } catch (Exception exception) {
                exception.printStackTrace();
                return (int) Math.ceil(resources.getDisplayMetrics().density * defaultValue);
            }
        }
    }

    public static void hideSoftKeyboard(Activity act) {
        // Does nothing when no view in the activity has focus.
        View localView = act.getCurrentFocus();
        if (localView != null) {
            InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
            IBinder windowToken = localView.getWindowToken();
            if (windowToken != null) {
                imm.hideSoftInputFromWindow(windowToken, 0);
            }
            // A second request uses the decor view's token, so the activity's main window is still
            // asked to hide the keyboard when the focused view has no token.
            windowToken = act.getWindow().getDecorView().getWindowToken();
            if (windowToken != null) {
                imm.hideSoftInputFromWindow(windowToken, 0);
            }
        }
    }

    /**
     * @Description: 隐藏dialog中的软键盘
     */
    public static void hideSoftKeyboard(Dialog dialog) {
        // The soft-input state is set first, so the dialog window keeps the keyboard hidden even
        // when nothing in it has focus and the method returns early below.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        InputMethodManager imm = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        View currentFocus = dialog.getWindow().getCurrentFocus();
        if (currentFocus == null)
            return;
        IBinder windowTaken = currentFocus.getWindowToken();
        if (windowTaken == null)
            return;
        imm.hideSoftInputFromWindow(windowTaken, 0);
    }

    public static void hideSoftKeyboard(View view){
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // A view that is not attached to a window has no token, and the call is skipped.
        IBinder windowTaken = view.getWindowToken();
        if (windowTaken == null)
            return;

        imm.hideSoftInputFromWindow(windowTaken, 0);
    }
    public static void showSoftKeyboard(View view){
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as one the user did not explicitly ask for.
        imm.showSoftInput(view,InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 点击空白位置 隐藏软键盘
     */
    public static void hideKeyboard(MotionEvent ev, View currentFocus, Activity mActivity) {
        try {
            // Acts only when the focused view is an EditText; a touch inside its bounds leaves the
            // keyboard open.
            if (currentFocus != null) {
                if (currentFocus instanceof EditText) {
                    int[] location = { 0, 0 };
                    // The bounds are the field's rectangle in screen coordinates, and a touch
                    // outside them hides the keyboard.
                    currentFocus.getLocationOnScreen(location);
                    int left = location[0], top = location[1], right = left
                            + currentFocus.getWidth(), bootom = top + currentFocus.getHeight();
                    // Raw coordinates are screen-based, matching getLocationOnScreen; for a field
                    // at (100, 400) sized 300×80, right is 400, so a touch at rawX 450 hides the
                    // keyboard.
                    if (ev.getRawX() < left || ev.getRawX() > right || ev.getRawY() < top
                            || ev.getRawY() > bootom) {
                        // 隐藏键盘
                        IBinder token = currentFocus.getWindowToken();
                        InputMethodManager inputMethodManager = (InputMethodManager) (mActivity.getSystemService(Context.INPUT_METHOD_SERVICE));
                        // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
                        inputMethodManager.hideSoftInputFromWindow(token,
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
    * @Description: 显示软键盘
    */
    public static void showKeyboard(Activity activity) {
        View focusView = activity.getCurrentFocus();
        if (focusView == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) focusView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // Focus is requested first because showSoftInput targets the view that will receive
            // the typed text.
            focusView.requestFocus();
            manager.showSoftInput(focusView, 0);
        }
    }

    public static boolean isForeground(Activity context) {
        ActivityManager am2 = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for only the most recent task and compares its top activity's class name with the
        // caller's class, so any instance of the same class on top also counts as foreground.
        List<ActivityManager.RunningTaskInfo> list = am2.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (context.getClass().getName().equals(cpn.getClassName())) {
                return true;
            }
        }
        return false;
    }

}
