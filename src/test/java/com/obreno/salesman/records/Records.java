package com.obreno.salesman.records;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obreno.salesman.AppApplication;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obreno.salesman.AppDriver;
import com.obreno.salesman.HostRunner;
import com.obreno.salesman.R;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.greendao.bean.PackScanBillCode;
import com.obreno.salesman.greendao.gen.DaoSession;
import com.obreno.salesman.service.AutoUploadService;
import com.obreno.salesman.ui.login.view.activity.LoginActivity;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

/** What the records tests share: logging in, rows in the app's tables, reading and clicking screens. */
final class Records {
    private Records() {
    }

    /** Logs in as the seeded outlet user 10001 and returns the home grid; the periodic upload is held so only the screens upload. */
    static Activity home() {
        return home("10001");
    }

    /** Logs in as that seeded user (password 123456) and returns the home grid, the periodic upload held. */
    static Activity home(String staffNo) {
        Activity login = AppDriver.launch();
        Activity home = AppDriver.login(login, staffNo, "123456");
        AutoUploadService.stop();
        return home;
    }

    static DaoSession db() {
        return AppApplication.get().getDaoSession();
    }

    static String me() {
        return LoginManager.get().getId();
    }

    /** A build-package scan row of the given user, stored as the pack scan screen stores it. */
    static PackScanBillCode pack(String waybill, String user, boolean uploaded, boolean deleted, Long uploadTime) {
        PackScanBillCode row = new PackScanBillCode(null, U.nextId(), waybill, U.date(), "P100000000001", "PDA01",
                null, null, null, null, null, null, null, uploaded, deleted, user, uploadTime);
        db().getPackScanBillCodeDao().insert(row);
        return row;
    }

    /** Clicks the cell of that label in the screen's grid (rv_list) and returns the screen it opens. */
    static Activity openCell(Activity screen, String label) {
        clickCell(screen, label);
        return AppDriver.follow(screen);
    }

    /** Clicks the cell of that label in the screen's grid (rv_list). */
    static void clickCell(Activity screen, String label) {
        RecyclerView grid = layout(screen.findViewById(R.id.rv_list));
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            TextView text = cell.findViewById(R.id.tv_text);
            if (text != null && label.contentEquals(text.getText())) {
                cell.performClick();
                AppDriver.settle();
                return;
            }
        }
        throw new IllegalArgumentException("no cell " + label);
    }

    /** The badge of the grid cell of that label, or "" when it is hidden. */
    static String badge(Activity screen, String label) {
        RecyclerView grid = layout(screen.findViewById(R.id.rv_list));
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            TextView text = cell.findViewById(R.id.tv_text);
            if (text != null && label.contentEquals(text.getText())) {
                TextView badge = cell.findViewById(R.id.tv_badge);
                return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
            }
        }
        throw new IllegalArgumentException("no cell " + label);
    }

    /** Lays a list out on a tall screen so every row is bound. */
    static <T extends View> T layout(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return view;
    }

    /** The texts of the shown views with that id under root (the list is laid out first). */
    static List<String> texts(View root, int id) {
        if (root instanceof RecyclerView) {
            layout(root);
        }
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof RecyclerView) {
            layout(v);
        }
        if (v.getId() == id && v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), id, out);
            }
        }
    }

    /** The first shown view under root whose text is that text. */
    static View byText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            if (g instanceof RecyclerView) {
                layout(g);
            }
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = byText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Reads again, letting the app run between reads, until the read gives what is expected or
     * about 15 seconds have passed (the io threads and the server answer on real threads); gives
     * the last read.
     */
    static <T> T await(T expected, Supplier<T> read) {
        T got = read.get();
        for (int i = 0; i < 15 && !expected.equals(got); i++) {
            AppDriver.settle();
            got = read.get();
        }
        return got;
    }

    /** Asserts that the read comes to give what is expected (see await). */
    static <T> void eventually(T expected, Supplier<T> read) {
        Assert.assertEquals(expected, await(expected, read));
    }

    /** The row view of a list that shows that code (waiting for the list to load it). */
    static View row(View list, String code) {
        await(true, () -> byText(list, code) != null);
        View text = byText(list, code);
        if (text == null) {
            throw new IllegalArgumentException("no row " + code);
        }
        View row = text;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The waybills (waybillId or waybillNo) of the server's stored uploads of that kind that start with prefix, sorted. */
    static List<String> stored(String kind, String prefix) {
        List<String> out = new ArrayList<>();
        for (String json : HostRunner.SERVER.stored(kind)) {
            JsonObject row = new JsonParser().parse(json).getAsJsonObject();
            String no = row.has("waybillId") ? row.get("waybillId").getAsString()
                    : row.has("waybillNo") ? row.get("waybillNo").getAsString() : "";
            if (no.startsWith(prefix)) {
                out.add(no);
            }
        }
        Collections.sort(out);
        return out;
    }

    /** Confirms the dialog on top (its 确定 button). */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_sure).performClick();
        AppDriver.settle();
    }

    /** Sends a code as the PDA scanner does. */
    static void scan(String code) {
        Intent intent = new Intent("com.android.server.scannerservice.broadcast");
        intent.putExtra("scannerdata", code);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        AppDriver.settle();
    }
}
