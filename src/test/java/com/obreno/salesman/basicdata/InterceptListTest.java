package com.obreno.salesman.basicdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.obreno.salesman.AppDriver;
import com.obreno.salesman.HostRunner;
import com.obreno.salesman.R;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.basicdata.impl.InterceptProtocolImpl;
import com.obreno.salesman.basicdata.model.InterceptUploadBean;
import com.obreno.salesman.basicdata.task.intecept2.AllParser;
import com.obreno.salesman.basicdata.task.intecept2.DownloadInterceptTask2;
import com.obreno.salesman.basicdata.task.intecept2.IncrementParser;
import com.obreno.salesman.basicdata.task.intecept2.InterceptUploadTaskV2;
import com.obreno.salesman.greendao.bean.BaseScanBean;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.widget.ScanBottomView;
import com.talrelin.src.sqliteplus.InterceptUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** The intercept list: its periodic download (full, then changes), the scan screens' refusal, the records' upload. */
@RunWith(HostRunner.class)
public class InterceptListTest {

    @Before
    public void setUp() throws Exception {
        BasicSteps.newProcess();
    }

    private static InterceptProtocolImpl intercepts() {
        return (InterceptProtocolImpl) AppSystemService.getService("INTERCEPT_DATA");
    }

    @Test
    public void periodicTaskDownloadsTheFullListThenItsChanges() {
        BasicSteps.home("10001");
        new DownloadInterceptTask2().run();

        assertNotNull(intercepts().isIntercept("JT1000000000003"));
        assertNotNull(intercepts().isIntercept("JT1000000000007"));
        assertNull("cancelled", intercepts().isIntercept("JT1000000000006"));
        assertNull(intercepts().isIntercept("JT1000000000001"));
        assertTrue(intercepts().getLastDownloadTime().startsWith(LocalDate.now().toString()));
        assertFalse("the server's interval has not passed", intercepts().isAllowPull());

        // as if the last list had been pulled three days ago at noon: 006 intercepted, 007 not yet
        String day = LocalDate.now().minusDays(3).toString();
        intercepts().saveLastDownloadTime(day + " 12:00:00", 0);
        InterceptUtils.getInstance().insert("JT1000000000006", day);
        InterceptUtils.getInstance().execSQL("DELETE FROM INTERCEPT WHERE WAYBILL_NO = 'JT1000000000007'");
        new DownloadInterceptTask2().run();

        assertNull("deleted by the change list", intercepts().isIntercept("JT1000000000006"));
        assertNotNull("added by the change list", intercepts().isIntercept("JT1000000000007"));
        assertNotNull(intercepts().isIntercept("JT1000000000003"));
        assertTrue(intercepts().getLastDownloadTime().startsWith(LocalDate.now().toString()));
    }

    private static List<BaseScanBean> listed(Activity screen) {
        return ((ScanBottomView) screen.findViewById(R.id.scan_bottom_view)).getAdapter().getDatas();
    }

    private static void type(Activity screen, String code) {
        ((InputEditView) screen.findViewById(R.id.iev_waybillno)).getEtContent().setText(code);
        screen.findViewById(R.id.tv_right_title_name).performClick();
        AppDriver.settle();
    }

    private static List<InterceptUploadBean> records() {
        BasicSteps.db().clear();
        return BasicSteps.db().getInterceptUploadBeanDao().loadAll();
    }

    @Test
    public void scanScreenRejectsAnInterceptedWaybillAndItsRecordIsUploaded() {
        Activity screen = AppDriver.openModule(BasicSteps.home("10001").get(), "到件扫描");
        new DownloadInterceptTask2().run();
        int before = HostRunner.SERVER.stored("interceptRecord").size();

        BasicSteps.scan("JT1000000000001");
        type(screen, "JT1000000000002");
        BasicSteps.scan("JT1000000000003");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("JT1000000000003 为拦截件，请停止操作", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        dialog.findViewById(R.id.btn_sure).performClick();
        AppDriver.settle();

        List<String> shown = new ArrayList<>();
        for (BaseScanBean bean : listed(screen)) {
            shown.add(bean.getWaybillId());
        }
        assertEquals("[JT1000000000002, JT1000000000001]", shown.toString());
        List<InterceptUploadBean> records = records();
        assertEquals(1, records.size());
        assertEquals("JT1000000000003", records.get(0).getWaybillNo());
        assertEquals("20001", records.get(0).getUserId());
        assertFalse(records.get(0).getHasUpload());

        new InterceptUploadTaskV2().run();
        assertTrue(BasicSteps.await(() -> records().get(0).getHasUpload()));
        List<String> stored = HostRunner.SERVER.stored("interceptRecord");
        assertEquals(before + 1, stored.size());
        assertTrue(stored.get(before), stored.get(before).contains("\"waybillNo\":\"JT1000000000003\""));
        assertTrue(stored.get(before).contains("\"_staffNo\":\"10001\""));
        assertEquals(2, records().get(0).getStatus());
    }

    @Test
    public void aWaybillRecordedAlreadyIsOnlyDismissed() {
        Activity screen = AppDriver.openModule(BasicSteps.home("10001").get(), "到件扫描");
        new DownloadInterceptTask2().run();
        for (int i = 0; i < 2; i++) {
            BasicSteps.scan("JT1000000000003");
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
            AppDriver.settle();
        }
        assertEquals(1, records().size());
        assertTrue(listed(screen).isEmpty());
    }

    /** A record file as the server builds it: the list's time, then 22-byte records. */
    private static File recordFile(String... records) throws Exception {
        StringBuilder sb = new StringBuilder("20240101120000");
        for (String r : records) {
            sb.append(r);
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "deltaInterceptors");
        Files.write(file.toPath(), sb.toString().getBytes(StandardCharsets.US_ASCII));
        return file;
    }

    @Test
    public void changeFileStoresAddsUnderTheJtKeyAndRemovesDeletesInBatches() throws Exception {
        BasicSteps.home("10001");
        List<String> records = new ArrayList<>();
        records.add("20240101" + "1000000000011" + "1");
        for (int i = 0; i < 1201; i++) {
            String no = String.format("2%012d", i);
            InterceptUtils.getInstance().insert("JT" + no, "2024-01-01");
            records.add("20231231" + no + "3");
        }
        InterceptUtils.getInstance().insert("JT1000000000012", "2024-01-01");

        assertEquals(1, new IncrementParser().parse(recordFile(records.toArray(new String[0]))));

        assertTrue(InterceptUtils.getInstance().isIntercept("JT1000000000011"));
        assertFalse(InterceptUtils.getInstance().isIntercept("1000000000011"));
        assertFalse(InterceptUtils.getInstance().isIntercept("JT2000000000000"));
        assertFalse(InterceptUtils.getInstance().isIntercept("JT2000000001200"));
        assertTrue(InterceptUtils.getInstance().isIntercept("JT1000000000012"));
    }

    @Test(expected = RuntimeException.class)
    public void fullFileThatCannotBeImportedFails() throws Exception {
        BasicSteps.home("10001");
        new AllParser().parse(new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing"));
    }

    @Test
    public void interceptsOlderThanFourteenDaysAreDropped() {
        BasicSteps.home("10001");
        InterceptUtils.getInstance().insert("JT1000000000021", LocalDate.now().minusDays(20).toString());
        InterceptUtils.getInstance().insert("JT1000000000022", LocalDate.now().minusDays(3).toString());
        new DownloadInterceptTask2().doDelete();
        assertFalse(InterceptUtils.getInstance().isIntercept("JT1000000000021"));
        assertTrue(InterceptUtils.getInstance().isIntercept("JT1000000000022"));
    }

    @Test
    public void uploadSendsTheUsersFinishedRecordsAndDropsThoseAWeekOld() {
        BasicSteps.home("10001");
        // the start of today: the server is shared by the tests of a run, and a later time would
        // come after other tests' scans of JT1000000000003 in its tracking
        String today = LocalDate.now() + " 00:00:00";
        String weekAgo = LocalDate.now().minusDays(8) + " 10:00:00";
        BasicSteps.db().getInterceptUploadBeanDao().insertInTx(
                new InterceptUploadBean(null, true, false, "JT1000000000003", 1, today, "20001", null, null, null),
                new InterceptUploadBean(null, false, false, "JT1000000000007", 1, null, "20001", null, null, null),
                new InterceptUploadBean(null, true, false, "JT1000000000004", 1, today, "20002", null, null, null),
                new InterceptUploadBean(null, true, false, "JT1000000000005", 1, weekAgo, "20001", null, null, null));
        int before = HostRunner.SERVER.stored("interceptRecord").size();

        new InterceptUploadTaskV2().run();
        assertTrue(BasicSteps.await(() -> records().get(0).getHasUpload()));

        List<String> stored = HostRunner.SERVER.stored("interceptRecord");
        assertEquals(before + 2, stored.size());
        String sent = stored.subList(before, stored.size()).toString();
        assertTrue(sent, sent.contains("\"waybillNo\":\"JT1000000000003\",") && sent.contains("\"scanTime\":\"" + today + "\""));
        assertTrue(sent, sent.contains("\"waybillNo\":\"JT1000000000005\","));
        List<String> left = new ArrayList<>();
        for (InterceptUploadBean bean : records()) {
            left.add(bean.getWaybillNo() + (bean.getHasUpload() ? " uploaded" : ""));
        }
        assertEquals("[JT1000000000003 uploaded, JT1000000000007, JT1000000000004]", left.toString());
    }
}
