package com.obreno.salesman.scan2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obreno.salesman.AppDriver;
import com.obreno.salesman.R;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.greendao.bean.BaseScanBean;
import com.obreno.salesman.widget.ScanBottomView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** What a user of the part-2 scan screens does: log in, fill header fields, scan, type, upload. */
final class Steps {
    private Steps() {
    }

    /** Starts the program, logs in on its login screen and returns the home grid. */
    static Activity home(String staffNo) {
        Activity home = AppDriver.login(AppDriver.launch(), staffNo, "123456");
        // The home screen loads the basic data (staff, networks) on io threads after log-in.
        com.obreno.salesman.basicdata.impl.StaffProtocolImpl staff = (com.obreno.salesman.basicdata.impl.StaffProtocolImpl)
                com.obreno.salesman.protocol.AppSystemService.getService("STAFF_DATA_SERVICE");
        com.obreno.salesman.basicdata.impl.NetWorkProtocolImpl networks = (com.obreno.salesman.basicdata.impl.NetWorkProtocolImpl)
                com.obreno.salesman.protocol.AppSystemService.getService("NETWORK_DATA_SERVICE");
        for (int i = 0; i < 50 && (staff.findByCode(staffNo) == null || networks.findNetworkByCode("310901") == null); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        return home;
    }

    /** Logs in and opens the home grid's module of that name. */
    static Activity open(String staffNo, String module) {
        Activity home = home(staffNo);
        return AppDriver.openModule(home, module);
    }

    /** The PDA scanner's broadcast of one code. */
    static void scan(String code) {
        AppDriver.scanBroadcast(code);
    }

    static InputEditView field(Activity a, int id) {
        return a.findViewById(id);
    }

    /** Gives a header field the focus, so the next scan fills it. */
    static void focus(Activity a, int id) {
        field(a, id).getEtContent().requestFocus();
    }

    /** Types into a header field. */
    static void type(Activity a, int id, String text) {
        field(a, id).getEtContent().setText(text);
        AppDriver.settle();
    }

    /** Types a code into the waybill field and taps the toolbar's confirm text. */
    static void enter(Activity a, String code) {
        field(a, R.id.iev_waybillno).getEtContent().setText(code);
        a.findViewById(R.id.tv_right_title_name).performClick();
        AppDriver.settle();
    }

    /** The codes listed in the bottom view, newest first. */
    static List<String> listed(Activity a) {
        List<String> out = new ArrayList<>();
        for (BaseScanBean b : rows(a)) {
            out.add(b.getWaybillId() != null ? b.getWaybillId() : b.getPackageNumber() != null ? b.getPackageNumber()
                    : b.getCarSignNumber() != null ? b.getCarSignNumber() : b.getTaskCode());
        }
        return out;
    }

    static List<BaseScanBean> rows(Activity a) {
        ScanBottomView bottom = a.findViewById(R.id.scan_bottom_view);
        return bottom.getAdapter().getDatas();
    }

    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** The message of the dialog showing now, or null. */
    static String dialog() {
        Dialog d = showing();
        if (d == null) {
            return null;
        }
        TextView msg = d.findViewById(R.id.tv_msg);
        return msg != null ? msg.getText().toString() : texts(d.getWindow().getDecorView());
    }

    /** Taps the showing dialog's confirm button. */
    static void sure() {
        showing().findViewById(R.id.btn_sure).performClick();
        AppDriver.settle();
    }

    /** The rows the stand-in server stored of that kind for the code (waybill, package, car sign or task). */
    static List<com.google.gson.JsonObject> stored(String kind, String code) {
        List<com.google.gson.JsonObject> out = new ArrayList<>();
        for (String row : com.obreno.salesman.HostRunner.SERVER.stored(kind)) {
            com.google.gson.JsonObject o = new com.google.gson.JsonParser().parse(row).getAsJsonObject();
            for (String f : new String[]{"waybillId", "packageNumber", "carSignNumber", "taskCode", "transferCode"}) {
                if (o.has(f) && code.equals(o.get(f).getAsString())) {
                    out.add(o);
                    break;
                }
            }
        }
        return out;
    }

    /** The field of a stored row as text. */
    static String at(com.google.gson.JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : null;
    }

    /** Runs the intercept list download as the upload service does after log-in. */
    static void pullIntercepts() {
        new com.obreno.salesman.basicdata.task.intecept2.DownloadInterceptTask2().run();
        AppDriver.settle();
    }

    static com.obreno.salesman.greendao.gen.DaoSession dao() {
        return com.obreno.salesman.AppApplication.get().getDaoSession();
    }

    /** The dialog shown last that still shows, or null. */
    static Dialog showing() {
        List<Dialog> all = ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).isShowing()) {
                return all.get(i);
            }
        }
        return null;
    }

    /** Taps the bottom view's upload, confirms, and waits for the scheduled task to answer. */
    static void upload(Activity a) {
        a.findViewById(R.id.tv_operation_upload).performClick();
        AppDriver.settle();
        sure();
        waitIo(1500);
    }

    static void waitIo(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        AppDriver.settle();
    }

    /**
     * Follows the picker screen the activity started, taps the row whose text matches, and hands
     * its result back to the activity.
     */
    static void pick(Activity from, String text) {
        org.robolectric.android.controller.ActivityController<? extends Activity> picker = AppDriver.startNext(from);
        android.support.v7.widget.RecyclerView list = findList(picker.get().getWindow().getDecorView());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 100000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(text)) {
                row.performClick();
                AppDriver.settle();
                break;
            }
        }
        AppDriver.returnResult(from, picker);
    }

    /** Taps the camera icon of a field and returns the camera screen it opens. */
    static org.robolectric.android.controller.ActivityController<? extends Activity> camera(Activity a, int fieldId) {
        field(a, fieldId).findViewById(R.id.iv_right).performClick();
        AppDriver.settle();
        return AppDriver.startNext(a);
    }

    /** The camera decodes one code. */
    static void shoot(String code) {
        cn.bertsir.zbar.CameraPreview.deliver(code);
        AppDriver.settle();
        waitIo(300);
    }

    private static android.support.v7.widget.RecyclerView findList(View v) {
        if (v instanceof android.support.v7.widget.RecyclerView && v.getVisibility() == View.VISIBLE) {
            return (android.support.v7.widget.RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.support.v7.widget.RecyclerView r = findList(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            sb.append('[').append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
