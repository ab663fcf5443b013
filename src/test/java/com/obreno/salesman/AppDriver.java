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
}
