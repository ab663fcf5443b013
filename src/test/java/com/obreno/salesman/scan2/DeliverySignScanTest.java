package com.obreno.salesman.scan2;

import static com.obreno.salesman.scan2.Steps.at;
import static com.obreno.salesman.scan2.Steps.camera;
import static com.obreno.salesman.scan2.Steps.dao;
import static com.obreno.salesman.scan2.Steps.dialog;
import static com.obreno.salesman.scan2.Steps.enter;
import static com.obreno.salesman.scan2.Steps.field;
import static com.obreno.salesman.scan2.Steps.focus;
import static com.obreno.salesman.scan2.Steps.listed;
import static com.obreno.salesman.scan2.Steps.open;
import static com.obreno.salesman.scan2.Steps.pick;
import static com.obreno.salesman.scan2.Steps.scan;
import static com.obreno.salesman.scan2.Steps.shoot;
import static com.obreno.salesman.scan2.Steps.stored;
import static com.obreno.salesman.scan2.Steps.sure;
import static com.obreno.salesman.scan2.Steps.toast;
import static com.obreno.salesman.scan2.Steps.upload;
import static com.obreno.salesman.scan2.Steps.waitIo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obreno.salesman.AppDriver;
import com.obreno.salesman.HostRunner;
import com.obreno.salesman.R;
import com.obreno.salesman.greendao.gen.ArriavalToSignCodeDao;
import com.obreno.salesman.greendao.gen.DPYTBillCodeDao;
import com.obreno.salesman.greendao.gen.DeliveryScanBillCodeDao;
import com.obreno.salesman.greendao.gen.SignScanBillCodeDao;
import com.obreno.salesman.ui.network.view.Activity.ReturnScaningActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Arrays;

/**
 * Delivery out, sign, DPYT and arrival-to-sign scans with their camera screens, the electronic
 * signature and the return scanning, from the home grid to the server; then the server's sign
 * and arrival checks they rest on.
 */
@RunWith(HostRunner.class)
public class DeliverySignScanTest {

    /** The waybills arrive at the user's network (unload-arrival), as they must before delivery. */
    private static void arrive(String staffNo, String... waybills) {
        Activity a = open(staffNo, "卸车到件扫描");
        scan("ZXDX24010400001");
        for (String no : waybills) {
            scan(no);
        }
        upload(a);
    }

    @Test
    public void deliveryOutWithTownshipAndCameraChecksArrivalAtTheServer() {
        arrive("10001", "JT6204000000001", "JT6204000000002");
        Activity a = open("10001", "出仓扫描");
        focus(a, R.id.iev_one);
        scan("10004");
        assertEquals("赵敏(10004)", field(a, R.id.iev_one).getContent().toString());
        ((CheckBox) a.findViewById(R.id.cb_township)).setChecked(true);
        AppDriver.settle();
        sure();
        field(a, R.id.iev_township).performClick();
        AppDriver.settle();
        pick(a, "金泽镇");
        scan("JT6204000000001");

        ActivityController<? extends Activity> camera = camera(a, R.id.iev_waybillno);
        shoot("JT6204000000003");
        assertEquals("运单号JT6204000000003未在本网点操作到件，无法操作出仓扫描！", dialog());
        sure();
        shoot("JT6204000000002");
        camera.pause().stop().destroy();
        AppDriver.settle();
        assertEquals(Arrays.asList("JT6204000000002", "JT6204000000001"), listed(a));

        upload(a);
        assertEquals(2, dao().getDeliveryScanBillCodeDao().queryBuilder()
                .where(DeliveryScanBillCodeDao.Properties.HasUpload.eq(true)).count());
        assertEquals("10004", at(stored("delivery", "JT6204000000001").get(0), "deliveryCode"));
        assertEquals("310118101", at(stored("delivery", "JT6204000000002").get(0), "townshipName"));
        assertTrue(stored("delivery", "JT6204000000003").isEmpty());
    }

    @Test
    public void signWithCameraShowsTheCustomerAndRefusesASignedWaybill() {
        Activity a = open("10001", "退件签收扫描");
        field(a, R.id.iev_one).performClick();
        AppDriver.settle();
        pick(a, "本人签收");
        assertEquals("本人签收", field(a, R.id.iev_one).getContent().toString());
        scan("JT6204000000011");
        assertEquals("非协议客户", field(a, R.id.iev_customer).getContent().toString());

        ActivityController<? extends Activity> camera = camera(a, R.id.iev_waybillno);
        shoot("JT6204000000012");
        shoot("JT1000000000005");
        assertEquals("运单已签收，请注意", toast());
        camera.pause().stop().destroy();
        AppDriver.settle();
        assertEquals(Arrays.asList("JT6204000000012", "JT6204000000011"), listed(a));

        upload(a);
        assertEquals(2, dao().getSignScanBillCodeDao().queryBuilder()
                .where(SignScanBillCodeDao.Properties.HasUpload.eq(true)).count());
        assertEquals("1", at(stored("sign", "JT6204000000011").get(0), "signCode"));
        assertTrue(stored("sign", "JT1000000000005").isEmpty());
    }

    @Test
    public void dpytWithCameraSavesDeliveryRowsAndRefusesASignedWaybill() {
        Activity a = open("10001", "到出一体扫描");
        focus(a, R.id.iev_sender);
        scan("10004");
        scan("JT6204000000021");
        ActivityController<? extends Activity> camera = camera(a, R.id.iev_waybillno);
        shoot("JT6204000000022");
        shoot("JT1000000000005");
        assertEquals("运单JT1000000000005已经签收，无法操作出仓扫描", dialog());
        sure();
        camera.pause().stop().destroy();
        AppDriver.settle();
        assertEquals(Arrays.asList("JT6204000000022", "JT6204000000021"), listed(a));

        upload(a);
        assertEquals(2, dao().getDPYTBillCodeDao().queryBuilder().where(DPYTBillCodeDao.Properties.HasUpload.eq(true)).count());
        assertEquals("10004", at(stored("dpyt", "JT6204000000021").get(0), "deliveryCode"));
        assertEquals("公路运输", at(stored("dpyt", "JT6204000000022").get(0), "transportTypeName"));
        assertTrue(stored("dpyt", "JT1000000000005").isEmpty());
    }

    @Test
    public void arrivalToSignTakesNationalNumbersOnly() {
        Activity a = open("10001", "到件签收");
        scan("9962040000001");
        enter(a, "9962040000002");
        scan("JT6204000000031");
        assertEquals("运单号错误", toast());
        assertEquals(Arrays.asList("9962040000002", "9962040000001"), listed(a));

        upload(a);
        assertEquals(2, dao().getArriavalToSignCodeDao().queryBuilder()
                .where(ArriavalToSignCodeDao.Properties.HasUpload.eq(true)).count());
        assertEquals(1, stored("arrivalToSign", "9962040000001").size());
        assertTrue(stored("arrivalToSign", "JT6204000000031").isEmpty());
    }

    @Test
    public void electronicSignatureIsSavedOnlyOnceSomethingIsDrawn() {
        Activity a = open("10001", "电子签名");
        a.findViewById(R.id.btn_determine).performClick();
        AppDriver.settle();
        assertEquals("请先签名后保存！", toast());
        View canvas = a.findViewById(R.id.lp_canvas);
        long t = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 60, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 80, 90, 0));
        a.findViewById(R.id.btn_determine).performClick();
        AppDriver.settle();
        assertEquals("保存成功！", toast());
        ShadowActivity shadow = Shadows.shadowOf(a);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(new File(shadow.getResultIntent().getStringExtra("imageUrl")).length() > 0);
    }

    @Test
    public void returnScanningShowsTheScannedWaybill() {
        Steps.home("10001");
        Activity a = Robolectric.buildActivity(ReturnScaningActivity.class).setup().get();
        a.findViewById(R.id.tv_billcode).performClick();
        AppDriver.settle();
        ActivityController<? extends Activity> camera = AppDriver.startNext(a);
        shoot("JT62040000");
        shoot("JT6204000000041");
        AppDriver.returnResult(a, camera);
        assertEquals("JT6204000000041", ((TextView) a.findViewById(R.id.tv_billcode)).getText().toString());
    }

    @Test
    public void storedSignsAndArrivalsDecideTheOnlineChecks() {
        Activity sign = open("10001", "退件签收扫描");
        sign.findViewById(R.id.iev_one).performClick();
        AppDriver.settle();
        pick(sign, "他人代签");
        scan("JT6204000000051");
        upload(sign);

        Activity dpyt = open("10001", "到出一体扫描");
        focus(dpyt, R.id.iev_sender);
        scan("10004");
        scan("JT6204000000051");
        assertEquals("运单JT6204000000051已经签收，无法操作出仓扫描", dialog());
        sure();
        scan("JT1000000000004");
        assertEquals("运单JT1000000000004，是到付件，请注意收取费用", dialog());
        sure();
        assertEquals(Arrays.asList("JT1000000000004"), listed(dpyt));

        Activity delivery = open("10001", "出仓扫描");
        focus(delivery, R.id.iev_one);
        scan("10004");
        scan("JT6204000000052");
        assertEquals("运单号JT6204000000052未在本网点操作到件，无法操作出仓扫描！", dialog());
        sure();
        assertTrue(listed(delivery).isEmpty());
    }
}
