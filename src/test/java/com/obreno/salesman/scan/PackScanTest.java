package com.obreno.salesman.scan;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import cn.bertsir.zbar.CameraPreview;

import com.google.gson.JsonObject;
import com.obreno.salesman.AppApplication;
import com.obreno.salesman.AppDriver;
import com.obreno.salesman.HostRunner;
import com.obreno.salesman.R;
import com.obreno.salesman.greendao.gen.DaoSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Packing (by scanner and keyboard, and by the camera screen), cycle-bag packing (the same two
 * ways), unpacking and one-key unpacking, from the home grid to the server.
 */
@RunWith(HostRunner.class)
public class PackScanTest {

    private static DaoSession db() {
        return AppApplication.get().getDaoSession();
    }

    /** Hands three decoded texts to the camera screen: two waybills and one the code rule rejects. */
    private static void cameraScans(Activity camera) {
        CameraPreview.deliver("JT1000000000001");
        CameraPreview.deliver("JT1000000000002");
        CameraPreview.deliver("JT12345");
        AppDriver.settle();
        assertEquals("运单号错误:JT12345", ((TextView) camera.findViewById(R.id.tv_msgerror)).getText().toString());
        assertEquals("已扫描2单", ((TextView) camera.findViewById(R.id.tv_havascan)).getText().toString());
    }

    @Test
    public void pack() {
        Activity screen = ScanSteps.open("10001", "建包扫描");
        ScanSteps.scan("P100000000101");
        ScanSteps.scan("JT1000000000001");
        ScanSteps.type(screen, "JT1000000000002");
        ScanSteps.scan("JT12345");
        assertEquals("运单号错误", ShadowToast.getTextOfLatestToast());
        assertEquals(asList("JT1000000000002", "JT1000000000001"), ScanSteps.listed(screen));

        ScanSteps.uploadNow(screen);
        assertEquals(asList(true, true), ScanSteps.uploaded(db().getPackScanBillCodeDao().loadAll()));
        List<JsonObject> stored = ScanSteps.stored("pack", screen);
        assertEquals(asList("JT1000000000001", "JT1000000000002"), ScanSteps.values(stored, "waybillId"));
        assertEquals(asList("P100000000101", "P100000000101"), ScanSteps.values(stored, "packageNumber"));
    }

    /** The package number by its camera icon, the waybills by the waybill row's camera screen. */
    @Test
    public void packByCamera() {
        Activity screen = ScanSteps.open("10001", "建包扫描");
        ActivityController<? extends Activity> packCamera = ScanSteps.camera(screen, R.id.iev_two);
        CameraPreview.deliver("P100000000102");
        ScanSteps.handResult(screen, packCamera);
        assertEquals("P100000000102", ScanSteps.field(screen, R.id.iev_two).getText().toString());
        ActivityController<? extends Activity> camera = ScanSteps.camera(screen, R.id.iev_waybillno);
        cameraScans(camera.get());
        ScanSteps.closeCamera(screen, camera);
        assertEquals(asList("JT1000000000001", "JT1000000000002"), ScanSteps.listed(screen));

        ScanSteps.uploadNow(screen);
        assertEquals(asList(true, true), ScanSteps.uploaded(db().getPackScanBillCodeDao().loadAll()));
        List<JsonObject> stored = ScanSteps.stored("pack", screen);
        assertEquals(asList("JT1000000000001", "JT1000000000002"), ScanSteps.values(stored, "waybillId"));
        assertEquals(asList("P100000000102", "P100000000102"), ScanSteps.values(stored, "packageNumber"));
    }

    /** The package number, then the bag's chip number, then the waybills. */
    @Test
    public void cyclePack() {
        Activity screen = ScanSteps.open("10001", "循环袋建包扫描");
        ScanSteps.scan("P100000000103");
        ScanSteps.scan("1012345678901234");
        ScanSteps.scan("JT1000000000001");
        ScanSteps.type(screen, "JT1000000000002");
        ScanSteps.scan("JT12345");
        assertEquals("运单号错误", ShadowToast.getTextOfLatestToast());
        assertEquals(asList("JT1000000000002", "JT1000000000001"), ScanSteps.listed(screen));

        ScanSteps.uploadNow(screen);
        assertEquals(asList(true, true), ScanSteps.uploaded(db().getCyclePackScanBillCodeDao().loadAll()));
        List<JsonObject> stored = ScanSteps.stored("pack", screen);
        assertEquals(asList("JT1000000000001", "JT1000000000002"), ScanSteps.values(stored, "waybillId"));
        assertEquals(asList("1012345678901234", "1012345678901234"), ScanSteps.values(stored, "rfid"));
    }

    /** The package number by its camera icon, the waybills by the waybill row's camera screen. */
    @Test
    public void cyclePackByCamera() {
        Activity screen = ScanSteps.open("10001", "循环袋建包扫描");
        ActivityController<? extends Activity> packCamera = ScanSteps.camera(screen, R.id.iev_two);
        CameraPreview.deliver("P100000000104");
        ScanSteps.handResult(screen, packCamera);
        ScanSteps.scan("2012345678901234");
        ActivityController<? extends Activity> camera = ScanSteps.camera(screen, R.id.iev_waybillno);
        cameraScans(camera.get());
        ScanSteps.closeCamera(screen, camera);
        assertEquals(asList("JT1000000000001", "JT1000000000002"), ScanSteps.listed(screen));

        ScanSteps.uploadNow(screen);
        assertEquals(asList(true, true), ScanSteps.uploaded(db().getCyclePackScanBillCodeDao().loadAll()));
        List<JsonObject> stored = ScanSteps.stored("pack", screen);
        assertEquals(asList("P100000000104", "P100000000104"), ScanSteps.values(stored, "packageNumber"));
        assertEquals(asList("2012345678901234", "2012345678901234"), ScanSteps.values(stored, "rfid"));
    }

    @Test
    public void unpack() {
        Activity screen = ScanSteps.open("10001", "拆包扫描");
        ScanSteps.scan("P100000000105");
        ScanSteps.scan("JT1000000000001");
        ScanSteps.type(screen, "JT1000000000002");
        ScanSteps.scan("JT12345");
        assertEquals("运单号错误", ShadowToast.getTextOfLatestToast());
        assertEquals(asList("JT1000000000002", "JT1000000000001"), ScanSteps.listed(screen));

        ScanSteps.uploadNow(screen);
        assertEquals(asList(true, true), ScanSteps.uploaded(db().getUnPackingScanBillCodeDao().loadAll()));
        List<JsonObject> stored = ScanSteps.stored("unpack", screen);
        assertEquals(asList("JT1000000000001", "JT1000000000002"), ScanSteps.values(stored, "waybillId"));
        assertEquals(asList("P100000000105", "P100000000105"), ScanSteps.values(stored, "packageNumber"));
    }

    /** A package number, scanned or typed, is unpacked whole with the confirm button. */
    @Test
    public void oneKeyUnpack() {
        Activity screen = ScanSteps.open("10001", "一键拆包扫描");
        ScanSteps.scan("P100000000106");
        screen.findViewById(R.id.btn_confirm).performClick();
        AppDriver.settle();
        ScanSteps.field(screen, R.id.iev_waybillno).setText("P100000000107");
        screen.findViewById(R.id.btn_confirm).performClick();
        AppDriver.settle();
        ScanSteps.scan("P1234");
        assertEquals("运单号错误", ShadowToast.getTextOfLatestToast());
        assertEquals(asList("P100000000107", "P100000000106"), ScanSteps.listed(screen));

        ScanSteps.uploadNow(screen);
        assertEquals(asList(true, true), ScanSteps.uploaded(db().getOnePackageCodeDao().loadAll()));
        List<JsonObject> stored = ScanSteps.stored("unpack", screen);
        assertEquals(asList("P100000000106", "P100000000107"), ScanSteps.values(stored, "packageNumber"));
    }

    /** A package the server holds as unpacked is refused for packing: its message shows, nothing is saved. */
    @Test
    public void anUnpackedPackageCannotBePackedAgain() {
        Activity home = ScanSteps.login("10001");
        Activity unpack = AppDriver.openModule(home, "拆包扫描");
        ScanSteps.scan("P100000000401");
        ScanSteps.scan("JT1000000000001");
        ScanSteps.uploadNow(unpack);

        Activity pack = AppDriver.openModule(home, "建包扫描");
        ScanSteps.scan("P100000000401");
        ScanSteps.await(() -> ScanSteps.dialogText() != null);
        assertEquals("该包号已建包，请更换包号", ScanSteps.dialogText());
        ScanSteps.confirm();
        ScanSteps.type(pack, "JT1000000000002");
        assertEquals("该包号已建包，请更换包号", ScanSteps.dialogText());
        assertEquals(asList(), ScanSteps.listed(pack));
        assertEquals(0, db().getPackScanBillCodeDao().count());
    }

    /** With the label check ticked, a waybill bound for another centre than the package's is refused. */
    @Test
    public void theOnlineCheckRefusesAWaybillForAnotherCentre() {
        Activity screen = ScanSteps.open("10001", "建包扫描");
        ScanSteps.networkUp();
        screen.findViewById(R.id.cb_check_network).performClick();
        ScanSteps.scan("P100000000402");
        ScanSteps.scan("JT1000000000001");
        ScanSteps.await(() -> ScanSteps.listed(screen).size() == 1);
        ScanSteps.scan("JT1000000000003");
        assertEquals("首单校验失败，请核对包号与运单", ShadowToast.getTextOfLatestToast());
        assertEquals(asList("JT1000000000001"), ScanSteps.listed(screen));
        assertEquals(1, db().getPackScanBillCodeDao().count());
    }
}
