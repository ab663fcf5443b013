package com.obreno.salesman.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.obreno.salesman.AppDriver;
import com.obreno.salesman.HostRunner;
import com.obreno.salesman.R;
import com.obreno.salesman.greendao.gen.PackScanBillCodeDao;
import com.obreno.salesman.ui.task.view.Activity.OfflineRecordsFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The offline-records overview and the records screen of one scan type: list, search, upload all. */
@RunWith(HostRunner.class)
public class OfflineRecordsTest {

    @Test
    public void overviewCountsWaitingRowsAndOpensThem() {
        Activity home = Records.home();
        Records.pack("JT2011000000001", Records.me(), false, false, null);
        Records.pack("JT2011000000002", Records.me(), false, false, null);
        Records.pack("JT2011000000003", Records.me(), false, true, null);
        Records.pack("JT2011000000004", "someone-else", false, false, null);

        Activity overview = AppDriver.openModule(home, "离线记录");
        Records.eventually("2", () -> Records.badge(overview, "建包扫描"));
        assertEquals("", Records.badge(overview, "到件扫描"));

        Activity records = Records.openCell(overview, "建包扫描");
        View waiting = tab(records, 0);
        Records.eventually(Arrays.asList("JT2011000000002", "JT2011000000001"), () -> Records.texts(waiting, R.id.tv_bill_code));
        assertNotNull(Records.byText(records.findViewById(R.id.tabLayout), "待上传(2)"));
    }

    @Test
    public void recordsSearchAndUploadAllWaitingRows() {
        Activity home = Records.home();
        Records.pack("JT2012000000001", Records.me(), false, false, null);
        Records.pack("JT2012000000002", Records.me(), false, false, null);
        Activity records = Records.openCell(AppDriver.openModule(home, "离线记录"), "建包扫描");

        AppDriver.type(records, R.id.et_keywork, "JT2012000000001");
        Records.eventually(Collections.singletonList("JT2012000000001"), () -> searchResult(records));
        Records.scan("JT2012000000002");
        Records.eventually(Collections.singletonList("JT2012000000002"), () -> searchResult(records));
        AppDriver.type(records, R.id.et_keywork, "JT2012000000009");
        Records.eventually(Collections.emptyList(), () -> searchResult(records));

        tab(records, 0).findViewById(R.id.rl_view).findViewById(R.id.tv_upload).performClick();
        Records.confirm();
        Records.eventually(Arrays.asList("JT2012000000001", "JT2012000000002"), () -> Records.stored("pack", "JT2012"));
        Records.eventually(Arrays.asList("JT2012000000002", "JT2012000000001"), () -> Records.texts(tab(records, 1), R.id.tv_bill_code));
        assertEquals(2, Records.db().getPackScanBillCodeDao().queryBuilder()
                .where(PackScanBillCodeDao.Properties.HasUpload.eq(true)).count());
        Records.eventually(Collections.emptyList(), () -> Records.texts(tab(records, 0), R.id.tv_bill_code));
    }

    @Test
    public void uploadedTabFiltersByUploadDate() {
        Activity home = Records.home();
        long now = System.currentTimeMillis();
        Records.pack("JT2013000000001", Records.me(), true, false, now);
        Records.pack("JT2013000000002", Records.me(), true, false, now - 24L * 3600 * 1000);
        Records.pack("JT2013000000003", Records.me(), false, false, null);
        OfflineRecordsFragmentActivity records = (OfflineRecordsFragmentActivity) Records.openCell(AppDriver.openModule(home, "离线记录"), "建包扫描");

        Records.eventually(Collections.singletonList("JT2013000000001"), () -> Records.texts(tab(records, 1), R.id.tv_bill_code));
        ((View) records.tvStartDate.getParent()).performClick();
        AppDriver.settle();
        Fragment picker = records.getSupportFragmentManager().findFragmentByTag("com.obreno.salesman.base.view.DateTimePickerDialog");
        picker.getView().findViewById(R.id.tv_yesterday).performClick();
        Records.eventually(Collections.singletonList("JT2013000000002"), () -> Records.texts(tab(records, 1), R.id.tv_bill_code));
        assertTrue(records.tvStartDate.getText().toString().endsWith("00:00 至 "));
    }

    @Test
    public void datePickerOfARebuiltScreenClosesAndOpensAgain() {
        Activity overview = AppDriver.openModule(Records.home(), "离线记录");
        Records.clickCell(overview, "建包扫描");
        ActivityController<? extends Activity> screen = AppDriver.startNext(overview);
        String tag = "com.obreno.salesman.base.view.DateTimePickerDialog";
        ((View) ((OfflineRecordsFragmentActivity) screen.get()).tvStartDate.getParent()).performClick();
        AppDriver.settle();
        screen.recreate();
        AppDriver.settle();
        OfflineRecordsFragmentActivity records = (OfflineRecordsFragmentActivity) screen.get();
        assertNull(records.getSupportFragmentManager().findFragmentByTag(tag));

        ((View) records.tvStartDate.getParent()).performClick();
        AppDriver.settle();
        records.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.tv_yesterday).performClick();
        AppDriver.settle();
        assertTrue(records.tvStartDate.getText().toString().endsWith("00:00 至 "));
    }

    /** The list view of tab i (0 waiting, 1 uploaded) of the records screen. */
    static View tab(Activity records, int i) {
        return ((OfflineRecordsFragmentActivity) records).getFragments().get(i).getView();
    }

    static List<String> searchResult(Activity records) {
        return Records.texts(records.findViewById(R.id.search_content), R.id.tv_bill_code);
    }
}
