package com.obreno.salesman.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.AppDriver;
import com.obreno.salesman.HostRunner;
import com.obreno.salesman.R;
import com.obreno.salesman.base.ui.activity.ScanDeleteActivity;
import com.obreno.salesman.base.ui.adapter.ScanDeleteAdapter;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.greendao.gen.ArrialScanBillCodeDao;
import com.obreno.salesman.widget.ScanBottomView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

/** Deleting wrong scans from a scan screen: offline (rows not yet uploaded) and online (at the server). */
@RunWith(HostRunner.class)
public class ScanDeleteTest {

    /** Logs in, opens the arrival scan and scans the codes. */
    static Activity arrivalWith(String... codes) {
        Activity home = AppDriver.login(AppDriver.launch(), "10001", "123456");
        Activity arrival = AppDriver.openModule(home, "到件扫描");
        for (String code : codes) {
            AppDriver.scanBroadcast(code);
        }
        assertEquals(codes.length, listed(arrival));
        return arrival;
    }

    static int listed(Activity arrival) {
        return ((ScanBottomView) arrival.findViewById(R.id.scan_bottom_view)).getAdapter().getDatas().size();
    }

    /** Taps the scan screen's "扫描删除" and returns the delete screen. */
    static Activity deleteScreen(Activity scanScreen) {
        TextView right = scanScreen.findViewById(R.id.tv_right_title_name);
        assertEquals("扫描删除", right.getText().toString());
        right.performClick();
        AppDriver.settle();
        Activity delete = AppDriver.follow(scanScreen);
        assertTrue(delete instanceof ScanDeleteActivity);
        return delete;
    }

    /** Types a number and taps "确认删除" (shown only while the number has the screen's form). */
    static boolean enter(Activity delete, String no) {
        ((InputEditView) delete.findViewById(R.id.iev_no)).getEtContent().setText(no);
        TextView sure = delete.findViewById(R.id.tv_right_title_name);
        if (sure.getVisibility() != View.VISIBLE) {
            return false;
        }
        sure.performClick();
        AppDriver.settle();
        return true;
    }

    static List<String> deleteList(Activity delete) {
        ScanDeleteAdapter adapter = (ScanDeleteAdapter) ((RecyclerView) delete.findViewById(R.id.ry_list)).getAdapter();
        return adapter.deleteList.stream().map(b -> b.billcode + (b.isDeleted ? " 已删除" : "")).collect(Collectors.toList());
    }

    static long deletedRows() {
        return AppApplication.get().getDaoSession().getArrialScanBillCodeDao().queryBuilder()
                .where(ArrialScanBillCodeDao.Properties.HasDelete.eq(true)).count();
    }

    @Test
    public void offlineDeleteRemovesAScanNotYetUploaded() {
        Activity arrival = arrivalWith("JT1000000000001", "JT1000000000002");
        Activity delete = deleteScreen(arrival);
        assertEquals("运单号/包号", ((TextView) delete.findViewById(R.id.tv_no_type)).getText().toString());

        assertTrue(enter(delete, "JT1000000000001"));
        assertEquals(java.util.Collections.singletonList("JT1000000000001 已删除"), deleteList(delete));
        assertEquals(1, listed(arrival));
        AppDriver.settle();
        assertEquals(1, deletedRows());

        // a number that was not scanned here is refused; one of another form cannot be confirmed
        assertTrue(enter(delete, "JT1000000000009"));
        assertEquals("删除失败！ 请核对单号是否已上传或不在扫描清单", ShadowToast.getTextOfLatestToast());
        assertFalse(enter(delete, "AB12"));
        assertEquals(1, deleteList(delete).size());
        assertEquals(1, listed(arrival));
    }

    @Test
    public void onlineDeleteRemovesAnUploadedScanAtTheServer() {
        Activity arrival = arrivalWith("JT7700000000031", "JT7700000000032");
        arrival.findViewById(R.id.tv_operation_upload).performClick();
        AppDriver.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        for (int i = 0; i < 10 && !uploaded("JT7700000000032"); i++) {
            AppDriver.settle();
        }
        assertTrue(uploaded("JT7700000000031") && uploaded("JT7700000000032"));

        Activity delete = deleteScreen(arrival);
        delete.findViewById(R.id.rb_online).performClick();
        assertTrue(enter(delete, "JT7700000000032"));
        assertEquals(java.util.Collections.singletonList("JT7700000000032"), deleteList(delete));
        RecyclerView list = delete.findViewById(R.id.ry_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 2000);
        list.getChildAt(0).findViewById(R.id.tv_operator).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_sure).performClick();
        AppDriver.settle();
        assertEquals(java.util.Collections.singletonList("JT7700000000032 已删除"), deleteList(delete));
        assertFalse(uploaded("JT7700000000032"));
        assertTrue(uploaded("JT7700000000031"));

        // the server has nothing (left) to delete for these
        assertTrue(enter(delete, "JT7700000000032"));
        assertTrue(deleteList(delete).isEmpty());
    }

    /** Whether the server holds an arrival scan of that waybill (deleted ones are left out). */
    static boolean uploaded(String waybillNo) {
        return HostRunner.SERVER.stored("arrival").stream().anyMatch(r -> r.contains("\"" + waybillNo + "\""));
    }
}
