package com.obreno.salesman.question;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.obreno.salesman.AppDriver;
import com.obreno.salesman.R;
import com.obreno.salesman.base.view.InputEditView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** The steps of the problem-piece and retention jobs as a user does them. */
final class QuestionSteps {
    private QuestionSteps() {
    }

    /** Starts the program, logs in as the network user 10001 and opens the home grid's module. */
    static Activity open(String module) {
        // FileProvider keeps its roots in a static cache; a new process (and each test's new
        // external cache folder) starts without it
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(android.support.v4.content.FileProvider.class, "sCache")).clear();
        Activity home = AppDriver.login(AppDriver.launch(), "10001", "123456");
        Activity screen = AppDriver.openModule(home, module);
        assertNotNull(module, screen);
        return screen;
    }

    /** Taps the type field, picks the type of that name in the type picker and comes back. */
    static void pickType(Activity screen, String name) {
        screen.findViewById(R.id.iev_question_type).performClick();
        AppDriver.settle();
        ActivityController<? extends Activity> picker = AppDriver.startNext(screen);
        RecyclerView types = picker.get().findViewById(R.id.rv_select_question_type);
        layout(types);
        for (int i = 0; i < types.getChildCount(); i++) {
            View row = types.getChildAt(i);
            if (findText(row, name) != null) {
                row.performClick();
                AppDriver.settle();
                AppDriver.returnResult(screen, picker);
                return;
            }
        }
        throw new IllegalArgumentException("no type " + name);
    }

    /**
     * Adds one photo: the photo grid's add cell opens the picker, its camera cell the camera, which
     * writes a JPEG where the picker's FileProvider uri points (the external cache); then 完成.
     */
    static void takePhoto(Activity screen) {
        GridView grid = (GridView) screen.getFragmentManager().findFragmentById(R.id.fragment_images).getView();
        layout(grid);
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        AppDriver.settle();
        ActivityController<? extends Activity> picker = AppDriver.startNext(screen);
        GridView photos = (GridView) find(picker.get().getWindow().getDecorView(), GridView.class);
        layout(photos);
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        Intent camera = shadowOf(picker.get()).getNextStartedActivity();
        Uri uri = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), uri.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(picker.get()).receiveResult(camera, Activity.RESULT_OK, null);
        AppDriver.settle();
        findText(picker.get().getWindow().getDecorView(), "完成(").performClick();
        AppDriver.settle();
        picker.pause().stop().destroy();
        AppDriver.settle();
    }

    /** Types the code into the waybill field and taps the toolbar's confirm text. */
    static void type(Activity screen, String code) {
        ((InputEditView) screen.findViewById(R.id.iev_waybillno)).getEtContent().setText(code);
        screen.findViewById(R.id.tv_right_title_name).performClick();
        AppDriver.settle();
    }

    /** The bottom list's count line, e.g. "已扫描2件". */
    static String count(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_scan_num)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, 100000);
    }

    /** The first view under v whose text starts with or contains the given text. */
    static View findText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findText(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    static View find(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), type);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
