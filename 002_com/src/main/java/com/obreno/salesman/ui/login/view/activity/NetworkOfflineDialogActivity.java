/*
 * Shows a blocking network-offline notice as its own activity, and confirming it restarts the main
 * screen. A static show call checks the tracked top activity with assetTopActivity and asks the
 * login listener to start the main screen. After 200 ms, showOffline re-checks and builds an
 * intent carrying title and content, which is started 20 ms later on the application handler.
 * onCreate saves both texts to shared preferences and shows a CustomDialog that cannot be
 * cancelled. The activity registers with ActivityManager only while resumed, so the top-activity
 * check sees it and refuses a second copy.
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
import com.obreno.salesman.base.utils.ActivityManager;
import com.obreno.salesman.base.utils.SharePreferenceUitls;
import com.obreno.salesman.base.view.CustomDialog;
import com.obreno.salesman.ui.login.LoginConfig;
import com.obreno.salesman.ui.main.view.Activity.InfieldMainActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NetworkOfflineDialogActivity extends PluginActivity {
    /**
     * These keys name the intent extras and are also the shared-preference keys that
     * saveOfflineTips writes and the confirm handler removes.
     */
    static final String EXTRA_TITLE = "NetworkOfflineDialogActivity_title";
    static final String EXTRA_CONTENT = "NetworkOfflineDialogActivity_content";
    public final static String FLAG_NETWORK_OFFLINE = "FLAG_NETWORK_OFFLINE";
    /**
     * Built once in onCreate and dismissed in onDestroy, so the dialog window does not outlive the
     * activity.
     */
    CustomDialog dialog;

    /**
     * Both branches start the main screen through the login listener and queue the dialog 200 ms
     * later; the foreground branch only adds an explicit null check on the top activity. Nothing
     * happens while the top is null, this dialog or LoginActivity.
     */
    public static void show(Context context, String title, String content) {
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
     * A delay of 0 calls showOffline on the caller's thread; any other value posts it to the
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
     * Uses the string resources as title and content; any Throwable, such as a failed resource
     * lookup, is swallowed, so callers never see an error.
     */
    public static void show(Context context) {
        try {
            show(context, context.getString(R.string.str_dialog_offline_tips),
                    context.getString(R.string.network_offline_tip));
        } catch (Throwable e) {
        }
    }

    /**
     * Synchronized on the class, so delayed calls check and build their intents one at a time. The
     * top check is repeated because the top activity may have changed during the delay. Null and
     * "" both count as empty, so nothing starts when both texts are missing.
     */
    private synchronized static void showOffline(Context context,
                                                 String title,
                                                 String content) {
        if (!assetTopActivity()) return;
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content))
            return;
        Intent intent = new Intent(context, NetworkOfflineDialogActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CONTENT, content);
        // A non-Activity context, such as the application, can start an activity only with
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        BaseApplication.getHandler().postDelayed(() -> context.startActivity(intent), 20);
    }

    /**
     * Returns true only when a tracked top activity exists and is neither this dialog nor
     * LoginActivity. The canonical-name comparisons match by name, so they also reject an instance
     * whose class came from another class loader, which instanceof would miss.
     */
    private static boolean assetTopActivity() {
        Activity activity = ActivityManager.getTopActivity();
        if (activity instanceof NetworkOfflineDialogActivity)
            return false;
        if (activity == null)
            return false;
        if (activity.getClass().getCanonicalName().equals(NetworkOfflineDialogActivity.class.getCanonicalName()))
            return false;
        if (activity.getClass().getCanonicalName().equals(LoginActivity.class.getCanonicalName()))
            return false;
        return true;
    }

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
        // This must run before super.onCreate. On API 26, a translucent or floating activity gets
        // its recorded orientation reset to unspecified.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            fixOrientation();
        }
        super.onCreate(savedInstanceState);
        saveOfflineTips(getIntent().getStringExtra(EXTRA_TITLE),
                getIntent().getStringExtra(EXTRA_CONTENT));
        // The dialog is null on every new instance, so the builder runs once per creation; only
        // the content text is placed in the layout, in tv_msg.
        if (dialog == null) {
            NetworkOfflineDialogActivity activity = this;
            dialog = new CustomDialog.Builder(this)
                    .view(R.layout.dialog_tip_common)
                    .setTextViewStr(R.id.tv_msg, getIntent().getStringExtra(EXTRA_CONTENT))
                    .setVisibility(R.id.btn_cancle, View.GONE)
                    .setVisibility(R.id.view_line, View.GONE)
                    .cancelTouchout(false).setCancelable(false)
                    .setTextViewColor(R.id.btn_sure, getResources().getColor(R.color.FF5454))
                    .addViewOnclick(R.id.btn_sure, (dialog1) -> {
                        // The activity is unregistered before ActivityManager.finishAll and the
                        // restart of InfieldMainActivity, and it finishes itself last.
                        ActivityManager.removeActivity(activity);
                        dialog1.dismiss();
                        SharePreferenceUitls.remove(activity.getApplicationContext(), EXTRA_TITLE);
                        SharePreferenceUitls.remove(activity.getApplicationContext(), EXTRA_CONTENT);

                        // 重启主页
                        ActivityManager.finishAll();
                        InfieldMainActivity.reStart(activity);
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
     * Left empty so the back key does nothing; the confirm button is the only way out.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API 26, when the window is translucent or floating, orientation requests are dropped
        // instead of being passed to the platform.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O &&
                isTranslucentOrFloating()) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * Reads the window style attributes through the hidden com.android.internal.R$styleable.Window
     * array and passes them to ActivityInfo's hidden static isTranslucentOrFloating. Any
     * reflection failure is printed and yields false.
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
     * Overwrites screenOrientation in the private mActivityInfo field with UNSPECIFIED. It returns
     * false after printing the trace if the field cannot be accessed; onCreate ignores the result.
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
