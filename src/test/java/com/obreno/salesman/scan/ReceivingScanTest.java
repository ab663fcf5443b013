package com.obreno.salesman.scan;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.obreno.salesman.AppApplication;
import com.obreno.salesman.HostRunner;
import com.obreno.salesman.R;
import com.obreno.salesman.greendao.gen.DaoSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Receiving: storage (entry), protocol customer receiving, receive-and-send (SRF) and
 * receive-and-pack (SRJ), from the home grid to the server. Each scan needs its weight first.
 */
@RunWith(HostRunner.class)
public class ReceivingScanTest {

    private static DaoSession db() {
        return AppApplication.get().getDaoSession();
    }

    /** Two waybills (scanner, keyboard) with their weights, then one the code rule rejects. */
    private static void scanTwoAndOneWrong(Activity screen) {
        ScanSteps.weight(screen, "5");
        ScanSteps.scan("JT1000000000001");
        ScanSteps.weight(screen, "3");
        ScanSteps.type(screen, "JT1000000000002");
        ScanSteps.weight(screen, "2");
        ScanSteps.scan("JT12345");
        assertEquals("运单号错误", ShadowToast.getTextOfLatestToast());
        assertEquals(asList("JT1000000000002", "JT1000000000001"), ScanSteps.listed(screen));
    }

    @Test
    public void storage() {
        Activity screen = ScanSteps.open("10001", "入仓扫描");
        scanTwoAndOneWrong(screen);

        ScanSteps.uploadNow(screen);
        assertEquals(asList(true, true), ScanSteps.uploaded(db().getStorageScanBillCodeDao().loadAll()));
        List<JsonObject> stored = ScanSteps.stored("receipt", screen);
        assertEquals(asList("JT1000000000001", "JT1000000000002"), ScanSteps.values(stored, "waybillId"));
        assertEquals(asList("5.0", "3.0"), ScanSteps.values(stored, "weight"));
        assertEquals(asList("0", "0"), ScanSteps.values(stored, "isProtocol"));
    }

    /** The receiver's staff number is scanned into its field first (it has the focus). */
    @Test
    public void customerReceiving() {
        Activity screen = ScanSteps.open("10001", "协议客户收件扫描");
        ScanSteps.scan("10004");
        scanTwoAndOneWrong(screen);

        ScanSteps.uploadNow(screen);
        assertEquals(asList(true, true), ScanSteps.uploaded(db().getStorageScanBillCodeDao().loadAll()));
        List<JsonObject> stored = ScanSteps.stored("receipt", screen);
        assertEquals(asList("JT1000000000001", "JT1000000000002"), ScanSteps.values(stored, "waybillId"));
        assertEquals(asList("10004", "10004"), ScanSteps.values(stored, "salesmanCode"));
        assertEquals(asList("1", "1"), ScanSteps.values(stored, "isProtocol"));
    }

    /** The next stop and then the task number are scanned into their fields. */
    @Test
    public void receiveAndSend() {
        Activity screen = ScanSteps.open("10001", "收入发扫描");
        ScanSteps.focus(screen, R.id.iev_next_stop);
        ScanSteps.scan("320001");
        ScanSteps.scan("ZXDX24010100002");
        scanTwoAndOneWrong(screen);

        ScanSteps.uploadNow(screen);
        assertEquals(asList(true, true), ScanSteps.uploaded(db().getSRFScanBillCodeDao().loadAll()));
        List<JsonObject> stored = ScanSteps.stored("srf", screen);
        assertEquals(asList("JT1000000000001", "JT1000000000002"), ScanSteps.values(stored, "waybillId"));
        assertEquals(asList("320001", "320001"), ScanSteps.values(stored, "nextStopCode"));
        assertEquals(asList("ZXDX24010100002", "ZXDX24010100002"), ScanSteps.values(stored, "taskCode"));
        assertEquals(asList("10001", "10001"), ScanSteps.values(stored, "salesmanCode"));
    }

    @Test
    public void receiveAndPack() {
        Activity screen = ScanSteps.open("10001", "收入建扫描");
        ScanSteps.focus(screen, R.id.iev_package);
        ScanSteps.scan("P100000000201");
        scanTwoAndOneWrong(screen);

        ScanSteps.uploadNow(screen);
        assertEquals(asList(true, true), ScanSteps.uploaded(db().getSRJScanBillCodeDao().loadAll()));
        List<JsonObject> stored = ScanSteps.stored("srj", screen);
        assertEquals(asList("JT1000000000001", "JT1000000000002"), ScanSteps.values(stored, "waybillId"));
        assertEquals(asList("P100000000201", "P100000000201"), ScanSteps.values(stored, "packageNumber"));
        assertEquals(asList("5", "3"), ScanSteps.values(stored, "weight"));
    }

    /** A weight over 30 kg is saved only once the user confirms it. */
    @Test
    public void aParcelOver30KgNeedsConfirming() {
        Activity screen = ScanSteps.open("10001", "入仓扫描");
        ScanSteps.weight(screen, "31");
        ScanSteps.scan("JT1000000000001");
        assertEquals("重量超过30KG，请注意！", ScanSteps.dialogText());
        assertEquals(0, db().getStorageScanBillCodeDao().count());
        ScanSteps.confirm();
        assertEquals(asList("JT1000000000001"), ScanSteps.listed(screen));
        assertEquals("31.0", db().getStorageScanBillCodeDao().loadAll().get(0).getWeight());
    }

    /** With the online check ticked, the server refuses a signed waybill: its message shows, nothing is saved. */
    @Test
    public void theOnlineCheckRefusesASignedWaybill() {
        Activity screen = ScanSteps.open("10001", "协议客户收件扫描");
        ScanSteps.networkUp();
        screen.findViewById(R.id.cb_check_network).performClick();
        ScanSteps.scan("10004");
        ScanSteps.weight(screen, "5");
        ScanSteps.scan("JT1000000000005");
        ScanSteps.await(() -> "运单JT1000000000005已签收，不能收件".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("运单JT1000000000005已签收，不能收件", ShadowToast.getTextOfLatestToast());
        assertEquals(0, db().getStorageScanBillCodeDao().count());
        ScanSteps.scan("JT1000000000004");
        ScanSteps.await(() -> ScanSteps.listed(screen).size() == 1);
        assertEquals(asList("JT1000000000004"), ScanSteps.listed(screen));
        assertEquals(asList("JT1000000000004"), ScanSteps.values(ScanSteps.stored("expressCheck", screen), "waybillId"));
    }
}
