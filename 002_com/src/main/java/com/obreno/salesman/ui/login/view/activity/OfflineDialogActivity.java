/*
 * Handles loss of the login session by showing a blocking notice as its own activity; confirming
 * it logs the user out. show first marks the login invalid, then, as in the network notice, starts
 * the main screen and queues showOffline 200 ms later. showOffline bails out once the login is
 * valid again, then builds the intent and starts it 20 ms later on the application handler.
 * checkAndShow lets another activity raise the notice again, taking the texts from that activity's
 * intent or from the copies onCreate saved in shared preferences. onCreate also logs out of JPush
 * and stops AutoUploadService.
 */
package com.obreno.salesman.ui.login.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.qihoo360.replugin.loader.a.PluginActivity;
import com.obreno.salesman.R;
import com.obreno.salesman.base.BaseApplication;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.utils.ActivityManager;
import com.obreno.salesman.base.utils.JPushUtils;
import com.obreno.salesman.base.utils.SharePreferenceUitls;
import com.obreno.salesman.base.view.CustomDialog;
import com.obreno.salesman.service.AutoUploadService;
import com.obreno.salesman.ui.login.LoginConfig;
import com.obreno.salesman.ui.login.LoginManagerImpl;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class OfflineDialogActivity extends PluginActivity {
    /**
     * These keys name the intent extras, and they are also the shared-preference keys that
     * checkAndShow reads back.
     */
    static final String EXTRA_TITLE = "OfflineDialogActivity_title";
    static final String EXTRA_CONTENT = "OfflineDialogActivity_content";
    CustomDialog dialog;

    /**
     * Does nothing while the login is valid. Intent extras take priority; when both are empty, the
     * saved preference values are used, and their "" defaults let showOffline stop if nothing was
     * saved. Unlike show, it calls showOffline directly, with no main-screen start or 200 ms
     * delay.
     */
    public static void checkAndShow(Activity activity) {
        if (!LoginManager.get().isLoginValid()) {
            if (!assetTopActivity()) return;
            String title = activity.getIntent().getStringExtra(EXTRA_TITLE);
            String content = activity.getIntent().getStringExtra(EXTRA_CONTENT);
            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
                title = SharePreferenceUitls.get(activity, EXTRA_TITLE, "").toString();
                content = SharePreferenceUitls.get(activity, EXTRA_CONTENT, "").toString();
            }
            showOffline(activity, title, content);
        }
    }

    public static void show(Context context, String title, String content) {
        // The login is marked invalid before any check, so it stays invalid even if an early
        // return below means no dialog appears.
        LoginManagerImpl.get().setLoginValid(false);
        if (!assetTopActivity()) return;
        if (BaseApplication.get().isApplicationInForeground()) {
            if (ActivityManager.getTopActivity() == null) return;
            if (!assetTopActivity()) return;
            LoginConfig.getConfig().getLoginListener().onStartMain(context);
            delayShowOffline(200, context, title, content);
        } else {
            if (!assetTopActivity()) return;
            LoginConfig.getConfig().getLoginListener().onStartMain(context);
            delayShowOffline(200, context, title, content);
        }
    }

    /**
     * A delay of 0 runs showOffline on the caller's thread; any other value posts it to the
     * application handler after that many milliseconds.
     */
    private static void delayShowOffline(long delay, final Context context,
                                         final String title, final String content) {
        if (delay == 0) {
            showOffline(context, title, content);
        } else {
            BaseApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showOffline(context, title, content);
                }
            }, delay);
        }
    }

    /**
     * Uses the offline-tip string resources; any Throwable from the lookup or from show is
     * swallowed.
     */
    public static void show(Context context) {
        try {
            show(context, context.getString(R.string.str_dialog_offline_tips),
                    context.getString(R.string.str_dialog_offline_tip_content));
        } catch (Throwable e) {
        }
    }

    /**
     * Synchronized on the class. It exits when the login has become valid during the delay, when
     * the top check fails, or when both texts are empty.
     */
    private synchronized static void showOffline(Context context,
                                                 String title,
                                                 String content) {
        if (LoginManager.get().isLoginValid())
            return;
        if (!assetTopActivity()) return;
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content))
            return;
        Intent intent = new Intent(context, OfflineDialogActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CONTENT, content);
        // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        BaseApplication.getHandler().postDelayed(() -> context.startActivity(intent), 20);
    }

    /**
     * True only when a tracked top activity exists and is neither this dialog nor LoginActivity.
     * The name comparisons also catch a same-named class from another class loader.
     */
    private static boolean assetTopActivity() {
        Activity activity = ActivityManager.getTopActivity();
        if (activity instanceof OfflineDialogActivity)
            return false;
        if (activity == null)
            return false;
        if (activity.getClass().getCanonicalName().equals(OfflineDialogActivity.class.getCanonicalName()))
            return false;
        if (activity.getClass().getCanonicalName().equals(LoginActivity.class.getCanonicalName()))
            return false;
        return true;
    }

    /**
     * Tracking this activity only while it is resumed is what lets assetTopActivity refuse to
     * stack a second notice on it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ActivityManager.addActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityManager.removeActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so that, on API 26, a translucent or floating window has its
        // recorded orientation cleared first.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            fixOrientation();
        }
        super.onCreate(savedInstanceState);
        saveOfflineTips(getIntent().getStringExtra(EXTRA_TITLE),
                getIntent().getStringExtra(EXTRA_CONTENT));
        // These session side effects run every time onCreate runs, before the dialog is built.
        JPushUtils.logout(this);
        AutoUploadService.stop();
        if (dialog == null) {
            OfflineDialogActivity activity = this;
            // The dialog shows only the content text and hides the cancel button and its divider.
            // With touch-outside and cancel disabled, the confirm button is the only exit.
            dialog = new CustomDialog.Builder(this)
                    .view(R.layout.dialog_tip_common)
                    .setTextViewStr(R.id.tv_msg, getIntent().getStringExtra(EXTRA_CONTENT))
                    .setVisibility(R.id.btn_cancle, View.GONE)
                    .setVisibility(R.id.view_line, View.GONE)
                    .cancelTouchout(false).setCancelable(false)
                    .setTextViewColor(R.id.btn_sure, getResources().getColor(R.color.FF5454))
                    .addViewOnclick(R.id.btn_sure, (dialog1) -> {
                        // Unregisters and clears the saved texts before logging out, so a later
                        // checkAndShow finds no saved texts and shows nothing unless the intent
                        // carries new ones.
                        ActivityManager.removeActivity(activity);
                        dialog1.dismiss();
                        SharePreferenceUitls.remove(activity.getApplicationContext(), EXTRA_TITLE);
                        SharePreferenceUitls.remove(activity.getApplicationContext(), EXTRA_CONTENT);

                        LoginManager.get().logout(activity);
                        activity.finish();
                    })
                    .build();
        }
        if (dialog != null && !dialog.isShowing())
            dialog.show();
    }

    @Override
    protected void onDestroy() {
        if (dialog != null)
            dialog.dismiss();
        super.onDestroy();
    }

    private void saveOfflineTips(String title, String content) {
        SharePreferenceUitls.put(getApplicationContext(),
                EXTRA_TITLE, title);
        SharePreferenceUitls.put(getApplicationContext(),
                EXTRA_CONTENT, content);
    }

    /**
     * Empty override, so the back key cannot dismiss the notice.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Orientation requests are ignored on API 26 for translucent or floating windows.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O &&
                isTranslucentOrFloating()) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * Gets the window style array through reflection on the hidden internal R class and calls
     * ActivityInfo's hidden isTranslucentOrFloating. Any failure is printed and returns false; the
     * TypedArray is always recycled.
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            try {
                Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating",
                        TypedArray.class);
                m.setAccessible(true);
                isTranslucentOrFloating = (boolean) m.invoke(null, ta);
                m.setAccessible(false);
            } finally {
                ta.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    /**
     * Resets screenOrientation in the private mActivityInfo field to UNSPECIFIED, returning false
     * after printing the trace on failure.
     */
    private boolean fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }
}
