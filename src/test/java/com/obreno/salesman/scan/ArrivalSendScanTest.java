package com.obreno.salesman.scan;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.obreno.salesman.AppApplication;
import com.obreno.salesman.HostRunner;
import com.obreno.salesman.basicdata.task.intecept2.DownloadInterceptTask2;
import com.obreno.salesman.greendao.gen.ArrialScanBillCodeDao;
import com.obreno.salesman.greendao.gen.SendGoodsBillCodeDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Arrival (the grid's codes 92, 91 and 90) and send scans, from the home grid to the server: two
 * codes by the scanner and the keyboard, one the code rule rejects.
 */
@RunWith(HostRunner.class)
public class ArrivalSendScanTest {

    private static ArrialScanBillCodeDao arrivals() {
        return AppApplication.get().getDaoSession().getArrialScanBillCodeDao();
    }

    @Test
    public void arrival() {
        Activity screen = ScanSteps.open("10001", "到件扫描");
        ScanSteps.scan("JT1000000000001");
        ScanSteps.type(screen, "JT1000000000002");
        ScanSteps.scan("JT12345");
        assertEquals("运单号错误", ShadowToast.getTextOfLatestToast());
        assertEquals(asList("JT1000000000002", "JT1000000000001"), ScanSteps.listed(screen));
        assertEquals(asList(false, false), ScanSteps.uploaded(arrivals().loadAll()));

        ScanSteps.uploadNow(screen);
        assertEquals("已扫描2件，已上传2件", ScanSteps.countLine(screen));
        assertEquals(asList(true, true), ScanSteps.uploaded(arrivals().loadAll()));
        List<JsonObject> stored = ScanSteps.stored("arrival", screen);
        assertEquals(asList("JT1000000000001", "JT1000000000002"), ScanSteps.values(stored, "waybillId"));
        assertEquals(asList("92", "92"), ScanSteps.values(stored, "scanTypeCode"));
    }

    /** Code 91 keeps an intercepted waybill once the user has seen the intercept message. */
    @Test
    public void levelTwoToLevelOneArrival() {
        Activity screen = ScanSteps.open("10001", "二级到一级");
        new DownloadInterceptTask2().run();
        ScanSteps.scan("JT1000000000007");
        assertEquals("JT1000000000007 为拦截件，请停止操作", ScanSteps.dialogText());
        ScanSteps.confirm();
        ScanSteps.type(screen, "JT1000000000001");
        ScanSteps.scan("JT12345");
        assertEquals(asList("JT1000000000001", "JT1000000000007"), ScanSteps.listed(screen));

        ScanSteps.uploadNow(screen);
        assertEquals(asList(true, true), ScanSteps.uploaded(arrivals().loadAll()));
        List<JsonObject> stored = ScanSteps.stored("arrival", screen);
        assertEquals(asList("JT1000000000007", "JT1000000000001"), ScanSteps.values(stored, "waybillId"));
        assertEquals(asList("91", "91"), ScanSteps.values(stored, "scanTypeCode"));
    }

    /** A dispatch-centre user's arrival (code 90), with a package number among the codes. */
    @Test
    public void centreArrival() {
        Activity screen = ScanSteps.open("10002", "中心到件");
        ScanSteps.scan("P200000000001");
        ScanSteps.type(screen, "JT1000000000004");
        ScanSteps.scan("P2000");
        assertEquals("运单号错误", ShadowToast.getTextOfLatestToast());
        assertEquals(asList("JT1000000000004", "P200000000001"), ScanSteps.listed(screen));

        ScanSteps.uploadNow(screen);
        assertEquals(asList(true, true), ScanSteps.uploaded(arrivals().loadAll()));
        List<JsonObject> stored = ScanSteps.stored("arrival", screen);
        assertEquals(asList("P200000000001", null), ScanSteps.values(stored, "packageNumber"));
        assertEquals(asList(null, "JT1000000000004"), ScanSteps.values(stored, "waybillId"));
        assertEquals(asList("90", "90"), ScanSteps.values(stored, "scanTypeCode"));
        assertEquals(asList("2", "1"), ScanSteps.values(stored, "arriveScanType"));
    }

    /** The next stop is scanned into its field first (it has the focus when the screen opens). */
    @Test
    public void send() {
        Activity screen = ScanSteps.open("10001", "发件扫描");
        ScanSteps.scan("310901");
        ScanSteps.scan("JT1000000000001");
        ScanSteps.type(screen, "JT1000000000002");
        ScanSteps.scan("JT12345");
        assertEquals("运单号错误", ShadowToast.getTextOfLatestToast());
        assertEquals(asList("JT1000000000002", "JT1000000000001"), ScanSteps.listed(screen));

        ScanSteps.uploadNow(screen);
        SendGoodsBillCodeDao dao = AppApplication.get().getDaoSession().getSendGoodsBillCodeDao();
        assertEquals(asList(true, true), ScanSteps.uploaded(dao.loadAll()));
        List<JsonObject> stored = ScanSteps.stored("send", screen);
        assertEquals(asList("JT1000000000001", "JT1000000000002"), ScanSteps.values(stored, "waybillId"));
        assertEquals(asList("310901", "310901"), ScanSteps.values(stored, "nextStopCode"));
        assertEquals(asList("公路运输", "公路运输"), ScanSteps.values(stored, "transportTypeName"));
    }
}
