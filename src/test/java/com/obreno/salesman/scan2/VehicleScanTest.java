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
import static com.obreno.salesman.scan2.Steps.scan;
import static com.obreno.salesman.scan2.Steps.shoot;
import static com.obreno.salesman.scan2.Steps.stored;
import static com.obreno.salesman.scan2.Steps.sure;
import static com.obreno.salesman.scan2.Steps.toast;
import static com.obreno.salesman.scan2.Steps.type;
import static com.obreno.salesman.scan2.Steps.upload;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.obreno.salesman.AppDriver;
import com.obreno.salesman.HostRunner;
import com.obreno.salesman.R;
import com.obreno.salesman.greendao.gen.CompleteVehicleCodeDao;
import com.obreno.salesman.greendao.gen.CyclePackAllocationBillCodeDao;
import com.obreno.salesman.greendao.gen.DCDKBillCodeDao;
import com.obreno.salesman.greendao.gen.SealUpSendCarCodeDao;
import com.obreno.salesman.greendao.gen.UntieCarCodeDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/**
 * Branch clock-in, cycle-pack allocation, seal-up, untie and vehicle arrival, from the home grid
 * to the server; then the task-number rules they share.
 */
@RunWith(HostRunner.class)
public class VehicleScanTest {

    @Test
    public void branchClockInSavesOnTheButtonAndRefusesAMainTask() {
        Activity a = open("10001", "支线打卡");
        TextView button = a.findViewById(R.id.btn_daka);
        scan("GXDX24010300001");
        a.findViewById(R.id.btn_daka).performClick();
        AppDriver.settle();
        assertEquals("任务单号错误", toast());
        scan("ZXDX24010300001");
        assertEquals("确认打卡", button.getText().toString());
        a.findViewById(R.id.btn_daka).performClick();
        AppDriver.settle();
        field(a, R.id.iev_waybillno).getEtContent().setText("ZXDX24010300002");
        AppDriver.settle();
        a.findViewById(R.id.btn_daka).performClick();
        AppDriver.settle();
        assertEquals(Arrays.asList("ZXDX24010300002", "ZXDX24010300001"), listed(a));

        upload(a);
        assertEquals(2, dao().getDCDKBillCodeDao().queryBuilder().where(DCDKBillCodeDao.Properties.HasUpload.eq(true)).count());
        assertEquals(1, stored("clockIn", "ZXDX24010300001").size());
        assertTrue(stored("clockIn", "GXDX24010300001").isEmpty());
    }

    @Test
    public void cyclePackAllocationSavesTransfersAndRefusesAWrongNumber() {
        Activity a = open("10002", "循环袋调拨");
        scan("GXDX24010300003");
        scan("320901");
        type(a, R.id.iev_pack_num, "5");
        field(a, R.id.iev_pack_num).getEtContent().clearFocus();
        scan("XHD6203001");
        enter(a, "XHD6203002");
        scan("XHD62");
        assertEquals("调拨单号错误", toast());
        assertEquals(Arrays.asList("XHD6203002", "XHD6203001"), listed(a));

        upload(a);
        assertEquals(2, dao().getCyclePackAllocationBillCodeDao().queryBuilder()
                .where(CyclePackAllocationBillCodeDao.Properties.HasUpload.eq(true)).count());
        assertEquals("5", at(stored("cycleTransfer", "XHD6203001").get(0), "packageQuantity"));
        assertEquals("320901", at(stored("cycleTransfer", "XHD6203002").get(0), "nextNetworkCode"));
    }

    @Test
    public void sealUpSavesCarSignsAndRefusesAWaybillCode() {
        Activity a = open("10002", "封发车扫描");
        scan("GXDX24010300004");
        scan("C620300041");
        enter(a, "C620300042");
        scan("JT6203000000041");
        assertEquals("条码错误", toast());
        assertEquals(Arrays.asList("C620300042", "C620300041"), listed(a));

        upload(a);
        assertEquals(2, dao().getSealUpSendCarCodeDao().queryBuilder()
                .where(SealUpSendCarCodeDao.Properties.HasUpload.eq(true)).count());
        assertEquals("GXDX24010300004", at(stored("sealUp", "C620300041").get(0), "taskNo"));
        assertEquals(1, stored("sealUp", "C620300042").size());
    }

    @Test
    public void untieSavesCarSignsAndFinishesTheTask() {
        Activity a = open("10002", "到解车扫描");
        scan("GXDX24010300005");
        scan("C620300051");
        enter(a, "C620300052");
        enter(a, "C620300052");
        assertEquals("车签号C620300052重复扫描", toast());
        assertEquals(Arrays.asList("C620300052", "C620300051"), listed(a));

        upload(a);
        assertEquals(2, dao().getUntieCarCodeDao().queryBuilder().where(UntieCarCodeDao.Properties.HasUpload.eq(true)).count());
        assertEquals("GXDX24010300005", at(stored("untie", "C620300051").get(0), "taskCode"));

        Activity again = open("10002", "到解车扫描");
        scan("GXDX24010300005");
        assertEquals("该任务单已完成，不能继续扫描", dialog());
    }

    @Test
    public void vehicleArrivalSavesTheTaskOnConfirmAndRefusesAMainTask() {
        Activity a = open("10001", "整车到件扫描");
        focus(a, R.id.iev_previousstop);
        scan("310901");
        assertEquals("上海转运中心", field(a, R.id.iev_previousstop).getContent().toString());
        scan("GXDX24010300006");
        assertEquals("任务单号有误,请检查", toast());
        scan("ZXDX24010300006");
        a.findViewById(R.id.btn_confirm).performClick();
        AppDriver.settle();
        assertEquals("此操作有货物遗失的风险，确认操作？", dialog());
        sure();
        scan("ZXDX24010300007");
        a.findViewById(R.id.btn_confirm).performClick();
        AppDriver.settle();
        sure();
        assertEquals(Arrays.asList("ZXDX24010300007", "ZXDX24010300006"), listed(a));

        upload(a);
        assertEquals(2, dao().getCompleteVehicleCodeDao().queryBuilder()
                .where(CompleteVehicleCodeDao.Properties.HasUpload.eq(true)).count());
        assertEquals("310901", at(stored("vehicleArrival", "ZXDX24010300006").get(0), "preStopCode"));
        assertTrue(stored("vehicleArrival", "GXDX24010300006").isEmpty());
    }

    @Test
    public void aFinishedTaskClearsTheTaskFieldOfEveryTaskScreen() {
        Activity vehicle = open("10001", "整车到件扫描");
        focus(vehicle, R.id.iev_previousstop);
        scan("310901");
        scan("ZXDX24010300008");
        vehicle.findViewById(R.id.btn_confirm).performClick();
        AppDriver.settle();
        sure();
        upload(vehicle);

        Activity clock = open("10001", "支线打卡");
        scan("ZXDX24010300008");
        assertEquals("该任务单已完成，不能继续扫描", dialog());
        sure();
        assertEquals("", field(clock, R.id.iev_waybillno).getContent().toString());

        Activity dfyt = open("10001", "到发一体扫描");
        scan("310002");
        scan("ZXDX24010300008");
        assertEquals("该任务单已完成，不能继续扫描", dialog());
        sure();
        assertEquals("", field(dfyt, R.id.iev_three).getContent().toString());
        enter(dfyt, "JT6203000000081");
        assertEquals("请输入任务单号", toast());
        assertTrue(listed(dfyt).isEmpty());
    }

    @Test
    public void weightCheckComparesTheLoadedWeightsWithTheTaskLoad() {
        Activity arrival = open("10002", "卸车到件扫描");
        scan("GXDX24010300010");
        android.widget.EditText weight = arrival.findViewById(R.id.et_weight_input);
        weight.setText("2.5");
        scan("JT6203000000101");
        weight.setText("1.5");
        scan("JT6203000000102");
        upload(arrival);

        Activity seal = open("10002", "封发车扫描");
        scan("GXDX24010100003");
        seal.findViewById(R.id.btn_weight_match).performClick();
        AppDriver.settle();
        assertEquals("任务单重量0.00kg，装车重量3.00kg，重量匹配", dialog());
        sure();

        Activity loading = open("10002", "装车扫描");
        type(loading, R.id.iev_one, "GXDX24010100003");
        scan("JT6203000000101");
        scan("JT6203000000102");
        upload(loading);

        seal = open("10002", "封发车扫描");
        scan("GXDX24010100003");
        seal.findViewById(R.id.btn_weight_match).performClick();
        AppDriver.settle();
        assertEquals("任务单重量4.00kg，超出1.00kg，重量不匹配", dialog());
        sure();
        type(seal, R.id.iev_one, "ZXDX24010100002");
        seal.findViewById(R.id.btn_weight_match).performClick();
        AppDriver.settle();
        assertEquals("请使用主线任务单号", toast());
        assertNull(dialog());
    }

    @Test
    public void taskNumberCameraTakesOnlyATaskNumber() {
        Activity a = open("10001", "到发一体扫描");
        ActivityController<? extends Activity> camera = camera(a, R.id.iev_three);
        shoot("JT6203000000111");
        assertFalse(camera.get().isFinishing());
        shoot("GXDX24010300011");
        assertTrue(camera.get().isFinishing());
        camera.pause().stop().destroy();
        AppDriver.settle();
        assertEquals("GXDX24010300011", field(a, R.id.iev_three).getContent().toString());

        Activity clock = open("10001", "支线打卡");
        camera = camera(clock, R.id.iev_waybillno);
        shoot("GXDX24010300012");
        assertFalse(camera.get().isFinishing());
        shoot("ZXDX24010300012");
        assertTrue(camera.get().isFinishing());
        camera.pause().stop().destroy();
        AppDriver.settle();
        assertEquals("ZXDX24010300012", field(clock, R.id.iev_waybillno).getContent().toString());
    }
}
