package com.obreno.salesman.scan;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obreno.salesman.AppDriver;
import com.obreno.salesman.HostRunner;
import com.obreno.salesman.R;
import com.obreno.salesman.base.ui.activity.BaseActivity;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.greendao.bean.BaseScanBean;
import com.obreno.salesman.ui.login.view.activity.LoginActivity;
import com.obreno.salesman.widget.ScanBottomView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The steps of a scan job as a user does them: log in, open the module, scan, type, upload. */
final class ScanSteps {
    private ScanSteps() {
    }

    /** Starts the program, logs in on its login screen and returns the home grid. */
    static Activity login(String staffNo) {
        Activity login = AppDriver.launch();
        assertTrue(login instanceof LoginActivity);
        Activity home = AppDriver.login(login, staffNo, "123456");
        assertNotNull(home);
        return home;
    }

    /** Logs in and opens the home grid's module of that name. */
    static Activity open(String staffNo, String module) {
        Activity screen = AppDriver.openModule(login(staffNo), module);
        assertNotNull(module, screen);
        return screen;
    }

    /** The PDA scanner's broadcast of one code. */
    static void scan(String code) {
        AppDriver.scanBroadcast(code);
    }

    /** Types the code into the waybill field and taps the toolbar's confirm text. */
    static void type(Activity screen, String code) {
        field(screen, R.id.iev_waybillno).setText(code);
        ((TextView) screen.findViewById(R.id.tv_right_title_name)).performClick();
        AppDriver.settle();
    }

    /** The text field of an input row of the screen. */
    static EditText field(Activity screen, int inputId) {
        return ((InputEditView) screen.findViewById(inputId)).getEtContent();
    }

    /** Taps an input row (it takes the focus, so the next scan fills it). */
    static void focus(Activity screen, int inputId) {
        field(screen, inputId).requestFocus();
    }

    /** Types a weight into the weight row. */
    static void weight(Activity screen, String kg) {
        ((EditText) screen.findViewById(R.id.et_weight_input)).setText(kg);
    }

    /** The device reports its network (the scan screens' online checks need it). */
    static void networkUp() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(cm.getActiveNetwork());
        }
    }

    /** The codes the screen lists (waybill, else package number), newest first. */
    static List<String> listed(Activity screen) {
        List<String> codes = new ArrayList<>();
        for (BaseScanBean row : ((ScanBottomView) screen.findViewById(R.id.scan_bottom_view)).getAdapter().getDatas()) {
            codes.add(row.getWaybillId() != null ? row.getWaybillId() : row.getPackageNumber());
        }
        return codes;
    }

    /** Taps the camera icon of an input row and starts the camera screen it asks for. */
    static ActivityController<? extends Activity> camera(Activity screen, int inputId) {
        ((InputEditView) screen.findViewById(inputId)).findViewById(R.id.iv_right).performClick();
        AppDriver.settle();
        return AppDriver.startNext(screen);
    }

    /** Backs out of the camera screen and hands its result to the screen that opened it. */
    static void closeCamera(Activity screen, ActivityController<? extends Activity> camera) {
        camera.get().findViewById(R.id.btn_back).performClick();
        AppDriver.settle();
        handResult(screen, camera);
    }

    /** Hands the finished camera screen's result to the screen that opened it and ends it, as the host does. */
    static void handResult(Activity screen, ActivityController<? extends Activity> camera) {
        assertTrue(camera.get().isFinishing());
        AppDriver.returnResult(screen, camera);
    }

    /** The bottom list's count line. */
    static String countLine(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_scan_num)).getText().toString();
    }

    /** Taps the bottom list's upload, confirms, and waits until the count line shows them uploaded. */
    static void uploadNow(Activity screen) {
        int n = listed(screen).size();
        screen.findViewById(R.id.tv_operation_upload).performClick();
        AppDriver.settle();
        confirm();
        assertTrue(countLine(screen), await(() -> countLine(screen).endsWith("已上传" + n + "件")));
    }

    /** Taps the confirm button of the message dialog showing now. */
    static void confirm() {
        Dialog dialog = messageDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.btn_sure).performClick();
        AppDriver.settle();
    }

    /** The message of the dialog showing now, or null. */
    static String dialogText() {
        Dialog dialog = messageDialog();
        return dialog == null ? null : ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString();
    }

    /** The newest message dialog showing (loading dialogs have no message), or null. */
    private static Dialog messageDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(R.id.tv_msg) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The rows of one kind the server stored from this screen's list. */
    static List<JsonObject> stored(String kind, Activity screen) {
        String listId = ((BaseActivity) screen).getListId();
        List<JsonObject> rows = new ArrayList<>();
        for (String text : HostRunner.SERVER.stored(kind)) {
            JsonObject row = new JsonParser().parse(text).getAsJsonObject();
            if (row.has("listId") && listId.equals(row.get("listId").getAsString())) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The given field of each row, in order. */
    static List<String> values(List<JsonObject> rows, String field) {
        List<String> out = new ArrayList<>();
        for (JsonObject row : rows) {
            out.add(row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : null);
        }
        return out;
    }

    /** Whether each row of the table is marked uploaded. */
    static List<Boolean> uploaded(List<? extends BaseScanBean> rows) {
        List<Boolean> out = new ArrayList<>();
        for (BaseScanBean row : rows) {
            out.add(row.isHasUpload());
        }
        return out;
    }

    /** Idles the main looper until the condition holds (the upload threads answer), at most about 30 s. */
    static boolean await(BooleanSupplier condition) {
        for (int i = 0; i < 30 && !condition.getAsBoolean(); i++) {
            AppDriver.settle();
        }
        return condition.getAsBoolean();
    }
}
