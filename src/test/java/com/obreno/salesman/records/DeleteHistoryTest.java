package com.obreno.salesman.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.obreno.salesman.AppDriver;
import com.obreno.salesman.HostRunner;
import com.obreno.salesman.R;
import com.obreno.salesman.greendao.bean.DCDKBillCode;
import com.obreno.salesman.greendao.bean.PackScanBillCode;
import com.obreno.salesman.greendao.gen.DCDKBillCodeDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** Deleting waiting rows from the records screen, the delete history and restoring from it. */
@RunWith(HostRunner.class)
public class DeleteHistoryTest {

    @Test
    public void deleteSelectedRowsWritesHistory() {
        Activity home = Records.home();
        PackScanBillCode a = Records.pack("JT2021000000001", Records.me(), false, false, null);
        PackScanBillCode b = Records.pack("JT2021000000002", Records.me(), false, false, null);
        PackScanBillCode c = Records.pack("JT2021000000003", Records.me(), false, false, null);
        Activity records = Records.openCell(AppDriver.openModule(home, "离线记录"), "建包扫描");
        View waiting = OfflineRecordsTest.tab(records, 0);
        Records.row(waiting, "JT2021000000003");

        waiting.findViewById(R.id.tv_delete).performClick();
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());
        select(waiting, "JT2021000000001");
        select(waiting, "JT2021000000002");
        waiting.findViewById(R.id.tv_delete).performClick();
        Records.confirm();

        assertTrue(reload(a).getHasDelete());
        assertTrue(reload(b).getHasDelete());
        assertFalse(reload(c).getHasDelete());
        Records.eventually(Collections.singletonList("JT2021000000003"), () -> Records.texts(waiting, R.id.tv_bill_code));
        Activity history = openHistory(records);
        Records.eventually(Arrays.asList("JT2021000000002", "JT2021000000001"), () -> Records.texts(list(history), R.id.tv_waybill));
        assertEquals(Arrays.asList("建包", "建包"), Records.texts(list(history), R.id.tv_operator_name));
    }

    @Test
    public void restoreBringsRowBackUnlessTheCodeIsStoredAgain() {
        Activity home = Records.home();
        PackScanBillCode a = Records.pack("JT2022000000001", Records.me(), false, false, null);
        PackScanBillCode b = Records.pack("JT2022000000002", Records.me(), false, false, null);
        Activity records = Records.openCell(AppDriver.openModule(home, "离线记录"), "建包扫描");
        View waiting = OfflineRecordsTest.tab(records, 0);
        Records.row(waiting, "JT2022000000002");
        waiting.findViewById(R.id.cb_check_all).performClick();
        waiting.findViewById(R.id.tv_delete).performClick();
        Records.confirm();
        Activity history = openHistory(records);

        restore(history, "JT2022000000001");
        assertEquals("恢复成功", ShadowToast.getTextOfLatestToast());
        assertFalse(reload(a).getHasDelete());
        Records.eventually(Collections.singletonList("JT2022000000002"), () -> Records.texts(list(history), R.id.tv_waybill));

        Records.pack("JT2022000000002", Records.me(), false, false, null);
        restore(history, "JT2022000000002");
        assertEquals("此记录已存在，无法恢复", ShadowToast.getTextOfLatestToast());
        assertTrue(reload(b).getHasDelete());
        assertEquals(Collections.singletonList("JT2022000000002"), Records.texts(list(history), R.id.tv_waybill));
        assertEquals(Collections.emptyList(), Records.stored("pack", "JT2022"));
    }

    @Test
    public void restoredClockRowIsTheOnlyLiveRowOfItsWaybill() {
        Activity home = Records.home();
        RecordRulesTest.fill(new DCDKBillCode(), "JT2023000000001");
        Activity records = Records.openCell(AppDriver.openModule(home, "离线记录"), "支线打卡");
        View waiting = OfflineRecordsTest.tab(records, 0);
        select(waiting, "JT2023000000001");
        waiting.findViewById(R.id.tv_delete).performClick();
        Records.confirm();

        restore(openHistory(records), "JT2023000000001");
        assertEquals("恢复成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Records.db().getDCDKBillCodeDao().queryBuilder().where(DCDKBillCodeDao.Properties.WaybillId.eq("JT2023000000001"),
                DCDKBillCodeDao.Properties.HasDelete.eq(false)).count());
    }

    static PackScanBillCode reload(PackScanBillCode row) {
        return Records.db().getPackScanBillCodeDao().load(row.getId());
    }

    /** Ticks the check box of the row showing code. */
    static void select(View list, String code) {
        Records.row(list, code).findViewById(R.id.cb_check).performClick();
    }

    /** Taps the records screen's right menu 删除历史 and returns the history screen. */
    static Activity openHistory(Activity records) {
        assertEquals(View.VISIBLE, records.findViewById(R.id.tv_right_title_name).getVisibility());
        records.findViewById(R.id.tv_right_title_name).performClick();
        AppDriver.settle();
        return AppDriver.follow(records);
    }

    static View list(Activity history) {
        return history.findViewById(R.id.rv_list);
    }

    /** Taps the restore icon of the entry showing code and confirms. */
    static void restore(Activity history, String code) {
        Records.row(list(history), code).findViewById(R.id.iv_restore).performClick();
        Records.confirm();
    }
}
