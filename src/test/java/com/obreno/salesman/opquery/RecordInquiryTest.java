package com.obreno.salesman.opquery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.obreno.salesman.AppDriver;
import com.obreno.salesman.HostRunner;
import com.obreno.salesman.R;
import com.obreno.salesman.base.view.InputEditView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/** Problem-express record inquiry from the home grid: a waybill's records, from the problem pieces the server stored. */
@RunWith(HostRunner.class)
public class RecordInquiryTest {

    @Test
    public void aWaybillsProblemPiecesAreListedAndAnotherHasNone() {
        Activity home = QuerySteps.home();
        QuerySteps.problemPiece("JT9100000000001", "外包装破损");
        QuerySteps.problemPiece("JT9100000000001", "内件破损");
        // a piece received on 入仓扫描 with its length, width and height, then filed as a problem piece
        Activity storage = AppDriver.openModule(home, "入仓扫描");
        ((EditText) storage.findViewById(R.id.et_weight_input)).setText("2");
        ((EditText) storage.findViewById(R.id.xet_len)).setText("30");
        ((EditText) storage.findViewById(R.id.xet_width)).setText("20");
        ((EditText) storage.findViewById(R.id.xet_high)).setText("10");
        AppDriver.scanBroadcast("JT9100000000002");
        storage.findViewById(R.id.tv_operation_upload).performClick();
        AppDriver.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        assertTrue(QuerySteps.await(() -> HostRunner.SERVER.stored("receipt").stream().anyMatch(r -> r.contains("JT9100000000002"))));
        QuerySteps.problemPiece("JT9100000000002", "外包装破损");
        Activity screen = AppDriver.openModule(home, "备案查询");
        RecyclerView list = screen.findViewById(R.id.rv);

        String today = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DAY_OF_MONTH, 30);
        String deadline = new SimpleDateFormat("yyyy-MM-dd").format(later.getTime());
        ask(screen, "JT9100000000001");
        List<String> rows = QuerySteps.rows(list);
        assertEquals(rows.toString(), 2, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("备案状态：未审核|备案类型：外包装破损|归档日期：" + today + "|截止日期：" + deadline + "|"));
        assertTrue(rows.get(1), rows.get(1).startsWith("备案状态：未审核|备案类型：内件破损|"));
        // no size was sent for that waybill: none is shown
        assertTrue(rows.get(0), rows.get(0).endsWith("|长宽高："));
        ask(screen, "JT9100000000002");
        assertTrue(QuerySteps.rows(list).get(0), QuerySteps.rows(list).get(0).endsWith("|长宽高：30*20*10"));

        // a waybill without a problem piece: the not-found tip, no rows
        ask(screen, "JT9100000000009");
        assertEquals("暂无数据", QuerySteps.toast());
        assertEquals(List.of(), QuerySteps.rows(list));
    }

    /** Types the waybill and taps 查询. */
    private static void ask(Activity screen, String waybill) {
        ((InputEditView) screen.findViewById(R.id.iev_no)).getEtContent().setText(waybill);
        screen.findViewById(R.id.btn_confirm).performClick();
        AppDriver.settle();
    }
}
