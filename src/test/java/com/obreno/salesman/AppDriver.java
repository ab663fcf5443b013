package com.obreno.salesman;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Drives the app as a user does: types, clicks, waits for the server, follows started screens. */
public final class AppDriver {
    private AppDriver() {
    }

    /**
     * Starts the program's launcher screen as a new process does: no login cached in memory (the
     * login manager is a singleton that outlives one test), no RxJava timers left running, click
     * guards reset, then the screen the manifest launches (the host's start screen: the plugin
     * update check against the stand-in server), and returns the login screen it opens.
     */
    public static Activity launch() {
        org.robolectric.util.ReflectionHelpers.setField(com.obreno.salesman.ui.login.LoginManagerImpl.get(), "userData", null);
        // no timers of an earlier test's screens (the home screen checks every 3 minutes and, with
        // no login, would log the current test out)
        rx.schedulers.Schedulers.reset();
        // the click guards are static too: ButterKnife's (re-enabled by a post the last test may
        // not have run) and the grid's double-click aspect (its time is of the last test's clock)
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        org.robolectric.util.ReflectionHelpers.setField(com.obreno.salesman.base.aspectj.DoubleClickAspectJ.aspectOf(), "lastClickTime", 0L);
        return follow(start());
    }

    /** Starts the screen of the launcher intent, as the device's launcher does, and lets its first work run. */
    public static Activity start() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity start = Robolectric.buildActivity(cls, intent).setup().get();
            settle();
            return start;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The stand-in server's answer code to a request that carries that login token: 1 while the
     * token is valid, 135010037 once the server has dropped it (e.g. after a logout).
     */
    public static int tokenCode(String token) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                "http://127.0.0.1:" + HostRunner.SERVER.port() + "/bc/msg/collectMsg").openConnection();
        c.setRequestProperty("authToken", token);
        try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8")) {
            String body = in.useDelimiter("\\A").next();
            return Integer.parseInt(body.replaceAll("^\\{\"code\":(\\d+).*$", "$1"));
        }
    }

    /** Idles the main looper until the io threads' answers have arrived (bounded). */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Settles until the home screen's basic-data load has recorded its 8 versions (bounded, about 20 s). */
    public static void awaitBasicData() {
        for (int i = 0; i < 20 && com.obreno.salesman.basicdata.util.DaoManager.getInstance().getDaoSession().getBasicsVersionDao().count() < 8; i++) {
            settle();
        }
    }

    /** Starts the screen the given one started last, or returns null when it started none. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next == null) {
            return null;
        }
        try {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, next).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Logs in on the login screen and returns the screen it opens (the home grid). */
    public static Activity login(Activity loginScreen, String staffNo, String password) {
        type(loginScreen, R.id.et_account, staffNo);
        type(loginScreen, R.id.et_password, password);
        loginScreen.findViewById(R.id.btn_login).performClick();
        settle();
        return follow(loginScreen);
    }

    /** Clicks the home grid's module of that name and returns the screen it opens. */
    public static Activity openModule(Activity home, String name) {
        // The double-click guard keeps its last click time across tests while the clock restarts.
        org.robolectric.util.ReflectionHelpers.setField(com.obreno.salesman.base.aspectj.DoubleClickAspectJ.aspectOf(), "lastClickTime", 0L);
        RecyclerView grid = home.findViewById(R.id.recycler_view);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, 100000);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            TextView text = cell.findViewById(R.id.tv_text);
            if (text != null && name.contentEquals(text.getText())) {
                cell.performClick();
                settle();
                return follow(home);
            }
        }
        throw new IllegalArgumentException("no module " + name);
    }

    /** The PDA scanner's broadcast of one code (the action and extra BaseActivity listens for). */
    public static void scanBroadcast(String code) {
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("com.android.server.scannerservice.broadcast").putExtra("scannerdata", code));
        settle();
    }

    /** Like follow, but keeps the started screen's controller, so the test can close it later. */
    public static org.robolectric.android.controller.ActivityController<? extends Activity> startNext(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        try {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            org.robolectric.android.controller.ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(cls, next).setup();
            settle();
            return controller;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Hands a finished screen's result back to the screen that started it for a result, then
     * destroys the finished one (so the caller is the top screen again).
     */
    public static void returnResult(Activity caller, org.robolectric.android.controller.ActivityController<? extends Activity> started) {
        Activity done = started.get();
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        settle();
        started.pause().stop().destroy();
        settle();
    }
}
