package com.obreno.salesman.opquery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obreno.salesman.AppDriver;
import com.obreno.salesman.HostRunner;
import com.obreno.salesman.R;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.base.view.PreviewDialog;
import com.obreno.salesman.questionregister.greendao.bean.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Express tracking: a waybill's lines from the scans the server stored, its receiver and code, history, pictures. */
@RunWith(HostRunner.class)
public class ExpressTrackingTest {

    @Test
    public void trackingShowsTheUploadedScansAndTheReceiver() {
        Activity home = QuerySteps.home();
        // two waybills arrive at the network and are uploaded
        Activity arrival = AppDriver.openModule(home, "到件扫描");
        AppDriver.scanBroadcast("JT1000000000003");
        ((InputEditView) arrival.findViewById(R.id.iev_waybillno)).getEtContent().setText("JT1000000000004");
        arrival.findViewById(R.id.tv_right_title_name).performClick();
        AppDriver.settle();
        arrival.findViewById(R.id.tv_operation_upload).performClick();
        AppDriver.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        assertTrue(QuerySteps.await(() -> arrivalTime("JT1000000000004") != null));

        ActivityController<? extends Activity> controller = QuerySteps.query(home, "快件跟踪");
        Activity screen = controller.get();
        RecyclerView lines = screen.findViewById(R.id.rv);
        // by the scanner
        AppDriver.scanBroadcast("JT1000000000003");
        assertTrue(QuerySteps.await(() -> !QuerySteps.rows(lines).isEmpty()));
        assertTracking(lines, "JT1000000000003");
        assertEquals("何*", QuerySteps.text(screen, R.id.tv_name));
        assertEquals("137****0003", QuerySteps.text(screen, R.id.tv_phone));
        assertEquals("310-100-A01", QuerySteps.content(screen, R.id.iev_dispatchcode));

        // by the keyboard field and 查询
        ((InputEditView) screen.findViewById(R.id.iev_no)).setContent("JT1000000000004");
        assertEquals(View.VISIBLE, ((View) screen.findViewById(R.id.btn_confirm).getParent()).getVisibility());
        screen.findViewById(R.id.btn_confirm).performClick();
        assertTrue(QuerySteps.await(() -> "林*".equals(QuerySteps.text(screen, R.id.tv_name))));
        assertTracking(lines, "JT1000000000004");

        // a code that is no waybill number: refused, the lines stay
        List<String> before = QuerySteps.rows(lines);
        AppDriver.scanBroadcast("JT12345");
        assertEquals("运单号错误", QuerySteps.toast());
        assertEquals(before, QuerySteps.rows(lines));
        ((InputEditView) screen.findViewById(R.id.iev_no)).setContent("JT12345");
        assertEquals(View.GONE, ((View) screen.findViewById(R.id.btn_confirm).getParent()).getVisibility());
        // a waybill number the server does not know
        AppDriver.scanBroadcast("JT9100000000099");
        assertTrue(QuerySteps.await(() -> "快件不存在".equals(QuerySteps.toast())));
        assertEquals(List.of(), QuerySteps.rows(lines));

        // 查询记录: the screen keeps its queries when covered; a picked one is queried again
        controller.pause().stop();
        screen.findViewById(R.id.tv_right_title_name).performClick();
        AppDriver.settle();
        ActivityController<? extends Activity> history = AppDriver.startNext(screen);
        RecyclerView records = history.get().findViewById(R.id.rv_list);
        List<String> rows = QuerySteps.rows(records);
        assertEquals(rows.toString(), 2, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("JT1000000000004|"));
        assertTrue(rows.get(1), rows.get(1).startsWith("JT1000000000003|"));
        records.getChildAt(1).performClick();
        AppDriver.settle();
        controller.start().resume();
        AppDriver.returnResult(screen, history);
        assertTrue(QuerySteps.await(() -> "何*".equals(QuerySteps.text(screen, R.id.tv_name))));
        assertEquals("JT1000000000003", QuerySteps.content(screen, R.id.iev_no));
    }

    /** A line with pictures (a problem piece registered with a photo) shows the server's addresses of them. */
    @Test
    public void aLineWithPicturesShowsThem() {
        Activity home = QuerySteps.home();
        Image photo = QuerySteps.problemPiece("JT9100000000005", "外包装破损");
        assertTrue(photo.getHasUpload());
        Activity screen = QuerySteps.openQuery(home, "快件跟踪");
        AppDriver.scanBroadcast("JT9100000000005");
        RecyclerView lines = screen.findViewById(R.id.rv);
        assertTrue(QuerySteps.await(() -> !QuerySteps.rows(lines).isEmpty()));
        List<String> rows = QuerySteps.rows(lines);
        String last = rows.get(rows.size() - 1);
        assertTrue(last, last.startsWith("快件在【上海青浦网点】登记问题件：外包装破损|") && last.endsWith("问题件扫描  查看图片"));

        lines.getChildAt(rows.size() - 1).performClick();
        assertTrue(QuerySteps.await(() -> preview(screen) != null));
        List<String> urls = ReflectionHelpers.getField(preview(screen), "list");
        assertEquals(1, urls.size());
        assertTrue(urls.get(0), urls.get(0).endsWith("/oss/" + photo.getServerPath()));
    }

    private static PreviewDialog preview(Activity screen) {
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f instanceof PreviewDialog) {
                return (PreviewDialog) f;
            }
        }
        return null;
    }

    /** The lines are in time order and the last is the arrival this test uploaded. */
    private static void assertTracking(RecyclerView lines, String waybill) {
        List<String> rows = QuerySteps.rows(lines);
        List<String> times = new ArrayList<>();
        for (String row : rows) {
            times.add(row.split("\\|")[1].substring(0, 19));
        }
        List<String> sorted = new ArrayList<>(times);
        sorted.sort(null);
        assertEquals(sorted, times);
        assertEquals("快件已到达【上海青浦网点】，上一站：|" + arrivalTime(waybill) + "  到件扫描", rows.get(rows.size() - 1));
    }

    /** Scan time of the last arrival the server stored for the waybill. */
    private static String arrivalTime(String waybill) {
        String time = null;
        for (String row : HostRunner.SERVER.stored("arrival")) {
            if (row.contains("\"waybillId\":\"" + waybill + "\"")) {
                time = row.replaceAll(".*\"scanTime\":\"([^\"]*)\".*", "$1");
            }
        }
        return time;
    }
}
