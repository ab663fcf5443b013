package com.obreno.salesman.scan;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.widget.TextView;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.AppDriver;
import com.obreno.salesman.HostRunner;
import com.obreno.salesman.R;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.service.ITask;
import com.obreno.salesman.base.ui.activity.ScanDeleteActivity;
import com.obreno.salesman.base.utils.ActivityManager;
import com.obreno.salesman.base.utils.SoundVibratorManager;
import com.obreno.salesman.basicdata.task.intecept2.DownloadInterceptTask2;
import com.obreno.salesman.greendao.bean.SendGoodsBillCode;
import com.obreno.salesman.greendao.gen.ArrialScanBillCodeDao;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IInterceptProtocol;
import com.obreno.salesman.protocol.OnUploadListener;
import com.obreno.salesman.protocol.entity.IScanData;
import com.obreno.salesman.service.AutoUploadService;
import com.obreno.salesman.service.event.AllEventManager;
import com.obreno.salesman.service.task.ArrivalScanUploadTask;
import com.obreno.salesman.service.task.CheckUploadNumTask;
import com.obreno.salesman.service.task.CyclePackScanUploadTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The scan flow the scan kinds share: the code rules, the local intercept list and the stored
 * duplicates checked before saving, deleting by scanning again, and the upload service with its
 * tasks, events and the pending count that keeps it running.
 */
@RunWith(HostRunner.class)
public class ScanFlowTest {

    private static SoundPool sounds() {
        return ReflectionHelpers.getField(SoundVibratorManager.getInstance(), "soundPool");
    }

    private static ArrialScanBillCodeDao arrivals() {
        return AppApplication.get().getDaoSession().getArrialScanBillCodeDao();
    }

    @Test
    public void aCodeTheRulesRejectSoundsAndIsNotSaved() {
        Activity arrival = ScanSteps.open("10001", "到件扫描");
        shadowOf(sounds()).clearPlayed();
        ScanSteps.scan("JT12345");
        assertEquals("运单号错误", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(sounds()).wasResourcePlayed(R.raw.scan_wrong));
        assertEquals(0, arrivals().count());
        // a package code longer than 13 characters is kept as its first 13
        ScanSteps.scan("P1000000000011234");
        assertEquals(asList("P100000000001"), ScanSteps.listed(arrival));
    }

    @Test
    public void receivingRefusesAQrCodeWaybill() {
        Activity screen = ScanSteps.open("10001", "协议客户收件扫描");
        ScanSteps.scan("10004");
        ScanSteps.weight(screen, "1");
        ScanSteps.scan("JT2000200000001");
        assertEquals("面单为二维码寄件单号，不能进行收件扫描", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppApplication.get().getDaoSession().getStorageScanBillCodeDao().count());
    }

    /** An arrival (code 92) of a waybill in the downloaded intercept list is shown, recorded, not saved. */
    @Test
    public void anInterceptedWaybillIsShownAndNotSaved() {
        ScanSteps.open("10001", "到件扫描");
        new DownloadInterceptTask2().run();
        shadowOf(sounds()).clearPlayed();
        ScanSteps.scan("JT1000000000003");
        assertEquals("JT1000000000003 为拦截件，请停止操作", ScanSteps.dialogText());
        assertTrue(shadowOf(sounds()).wasResourcePlayed(R.raw.intercept));
        ScanSteps.confirm();
        assertEquals(0, arrivals().count());
        IInterceptProtocol intercepts = (IInterceptProtocol) AppSystemService.getService("INTERCEPT_DATA");
        assertTrue(intercepts.isIntercept("JT1000000000003").isComplete());
        assertNull(intercepts.isIntercept("JT1000000000001"));
    }

    /** A waybill the user saved on an earlier visit is a duplicate on the next one. */
    @Test
    public void aStoredDuplicateIsRejected() {
        Activity home = ScanSteps.login("10001");
        AppDriver.openModule(home, "到件扫描");
        ScanSteps.scan("JT1000000000001");
        Activity again = AppDriver.openModule(home, "到件扫描");
        shadowOf(sounds()).clearPlayed();
        ScanSteps.scan("JT1000000000001");
        assertEquals("运单号JT1000000000001重复扫描", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(sounds()).wasResourcePlayed(R.raw.repeat));
        assertEquals(asList(), ScanSteps.listed(again));
        assertEquals(1, arrivals().count());
    }

    /** In delete mode a listed, not uploaded scan is deleted by scanning it again. */
    @Test
    public void scanningAgainInDeleteModeDeletesAScan() {
        Activity send = ScanSteps.open("10001", "发件扫描");
        ScanSteps.scan("310901");
        ScanSteps.scan("JT1000000000001");
        ScanSteps.scan("JT1000000000002");
        TextView mode = send.findViewById(R.id.tv_right_title_name);
        assertEquals("扫描删除", mode.getText().toString());
        mode.performClick();
        AppDriver.settle();
        Activity delete = AppDriver.follow(send);
        assertTrue(delete instanceof ScanDeleteActivity);
        ScanSteps.scan("JT1000000000001");
        assertEquals(asList("JT1000000000002"), ScanSteps.listed(send));
        ScanSteps.await(() -> AppApplication.get().getDaoSession().getSendGoodsBillCodeDao().loadAll().get(0).getHasDelete());

        ScanSteps.uploadNow(send);
        assertEquals(asList("JT1000000000002"), ScanSteps.values(ScanSteps.stored("send", send), "waybillId"));
        List<SendGoodsBillCode> rows = AppApplication.get().getDaoSession().getSendGoodsBillCodeDao().loadAll();
        assertEquals(asList(false, true), ScanSteps.uploaded(rows));
    }

    /** When the server refuses (the login ended there), the rows stay pending and the error is told. */
    @Test
    public void aRefusedUploadLeavesTheRowsPending() throws IOException {
        Activity arrival = ScanSteps.open("10001", "到件扫描");
        ScanSteps.scan("JT1000000000001");
        HttpURLConnection logout = (HttpURLConnection) new URL("http://127.0.0.1:" + HostRunner.SERVER.port() + "/bc/logout").openConnection();
        logout.setRequestMethod("POST");
        logout.setRequestProperty("authToken", LoginManager.get().getToken());
        logout.setDoOutput(true);
        try (OutputStream out = logout.getOutputStream()) {
            out.write("{}".getBytes("UTF-8"));
        }
        assertEquals(200, logout.getResponseCode());

        List<String> errors = new ArrayList<>();
        new ArrivalScanUploadTask(null, new OnUploadListener() {
            @Override
            public void onUploadSuccess(List<IScanData> list) {
                errors.add("success");
            }

            @Override
            public void onUploadError(String errorMsg) {
                errors.add(errorMsg);
            }
        }).run();
        assertEquals(asList("登录已失效，请重新登录"), errors);
        assertEquals(asList(false), ScanSteps.uploaded(arrivals().loadAll()));
        assertEquals(0, ScanSteps.stored("arrival", arrival).size());
    }

    @Test
    public void theServiceRegistersEveryUploadTask() {
        ScanSteps.login("10001");
        ServiceController<AutoUploadService> service = Robolectric.buildService(AutoUploadService.class).create();
        List<String> names = new ArrayList<>();
        for (ITask task : service.get().getUploadTasks()) {
            names.add(task.getClass().getSimpleName());
        }
        service.destroy();
        for (String task : new String[]{"ArrivalScanUploadTask", "ArrivalToSignScanUploadTask", "AviationSendScanUploadTask",
                "AviationToScanUploadTask", "CompleteVehicleTask", "CustomerStorageScanUploadTask", "CyclePackAllocationScanUploadTask",
                "CyclePackScanUploadTask", "DCDKScanUploadTask", "DFYTScanUploadTask", "DPYTScanUploadTask", "DeliveryScanUploadTask",
                "InventoryScanUploadTask", "LoadCarScanUploadTask", "LoadCarSendScanUploadTask", "OnePackageTask", "PackScanUploadTask",
                "ReturnSignScanUploadTask", "SRFScanUploadTask", "SRJScanUploadTask", "SealUpSendCarTask", "SendScanUploadTask",
                "StorageScanUploadTask", "UnLoadCarArrialScanUploadTask", "UnLoadCarScanUploadTask", "UnPackScanUploadTask",
                "UntieCarTask", "DownloadInterceptTask2"}) {
            assertTrue(task, names.contains(task));
        }
        assertEquals("CheckUploadNumTask", names.get(names.size() - 1));
    }

    /** The running service uploads the rows of every kind; the screens and AllEventManager hear of it. */
    @Test
    public void theServiceUploadsPendingRowsOfEveryKind() {
        Activity home = ScanSteps.login("10001");
        Activity arrival = AppDriver.openModule(home, "到件扫描");
        ScanSteps.scan("JT1000000000001");
        Activity cyclePack = AppDriver.openModule(home, "循环袋建包扫描");
        ScanSteps.scan("P100000000301");
        ScanSteps.scan("1012345678901234");
        ScanSteps.scan("JT1000000000002");
        AtomicBoolean heard = new AtomicBoolean();
        AllEventManager events = new AllEventManager(() -> heard.set(true));
        // started as the home screen starts it (the host starts the service it asks for)
        AutoUploadService.restart();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        ServiceController<AutoUploadService> service = Robolectric.buildService(AutoUploadService.class).create().startCommand(0, 1);
        try {
            assertTrue(ScanSteps.await(() -> ScanSteps.countLine(arrival).endsWith("已上传1件")
                    && ScanSteps.countLine(cyclePack).endsWith("已上传1件") && heard.get()));
        } finally {
            service.destroy();
            events.destroy();
        }
        assertEquals(asList(true), ScanSteps.uploaded(arrivals().loadAll()));
        assertEquals(asList(true), ScanSteps.uploaded(AppApplication.get().getDaoSession().getCyclePackScanBillCodeDao().loadAll()));
        assertEquals(asList("JT1000000000001"), ScanSteps.values(ScanSteps.stored("arrival", arrival), "waybillId"));
        assertEquals(asList("JT1000000000002"), ScanSteps.values(ScanSteps.stored("pack", cyclePack), "waybillId"));
    }

    /**
     * With every screen closed, one round of the service's tasks, the pending count last: a pending
     * row of a table counted late (cycle-bag packs) keeps the service, none stops it.
     */
    @Test
    public void pendingRowsKeepTheServiceRunning() {
        Activity cyclePack = ScanSteps.open("10001", "循环袋建包扫描");
        ScanSteps.scan("P100000000302");
        ScanSteps.scan("1012345678901234");
        ScanSteps.scan("JT1000000000001");
        assertEquals(asList("JT1000000000001"), ScanSteps.listed(cyclePack));
        ActivityManager.finishAll();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // the stop requests made at login (the service is restarted there) are not these rounds'
        while (app.getNextStoppedService() != null) {
            AppDriver.settle();
        }
        ServiceController<AutoUploadService> service = Robolectric.buildService(AutoUploadService.class).create();
        List<ITask> tasks = service.get().getUploadTasks();
        tasks.removeIf(task -> task instanceof CyclePackScanUploadTask);

        runOnUploadThread(tasks);
        assertNull(app.getNextStoppedService());
        runOnUploadThread(asList(new CyclePackScanUploadTask(), new CheckUploadNumTask()));
        Intent stop = app.getNextStoppedService();
        service.destroy();
        assertEquals(AutoUploadService.class.getName(), stop.getComponent().getClassName());
    }

    /** Runs the tasks one after another off the main thread, as the service's pool does, and waits. */
    private static void runOnUploadThread(List<? extends Runnable> tasks) {
        Thread thread = new Thread(() -> tasks.forEach(Runnable::run), "upload-thread-test");
        thread.start();
        while (thread.isAlive()) {
            AppDriver.settle();
        }
    }
}
