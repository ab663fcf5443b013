package com.obreno.salesman.scan2;

import static com.obreno.salesman.scan2.Steps.at;
import static com.obreno.salesman.scan2.Steps.dao;
import static com.obreno.salesman.scan2.Steps.dialog;
import static com.obreno.salesman.scan2.Steps.enter;
import static com.obreno.salesman.scan2.Steps.field;
import static com.obreno.salesman.scan2.Steps.focus;
import static com.obreno.salesman.scan2.Steps.listed;
import static com.obreno.salesman.scan2.Steps.open;
import static com.obreno.salesman.scan2.Steps.scan;
import static com.obreno.salesman.scan2.Steps.stored;
import static com.obreno.salesman.scan2.Steps.sure;
import static com.obreno.salesman.scan2.Steps.toast;
import static com.obreno.salesman.scan2.Steps.type;
import static com.obreno.salesman.scan2.Steps.upload;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obreno.salesman.AppDriver;
import com.obreno.salesman.HostRunner;
import com.obreno.salesman.R;
import com.obreno.salesman.greendao.gen.EnTruckingBillCodeDao;
import com.obreno.salesman.greendao.gen.EnTruckingSendBillCodeDao;
import com.obreno.salesman.greendao.gen.UnloadArrialBillCodeDao;
import com.obreno.salesman.greendao.gen.UnloadBillCodeDao;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;

/** Loading, loading-send, unloading and unload-arrival scans, from the home grid to the server. */
@RunWith(HostRunner.class)
public class LoadingScanTest {

    @Test
    public void loadingSavesTaskRowsAndRefusesAMalformedCode() {
        Activity a = open("10002", "装车扫描");
        type(a, R.id.iev_one, "GXDX24010200001");
        scan("JT6201000000001");
        enter(a, "JT6201000000002");
        scan("JT62010000");
        assertEquals("运单号错误", toast());
        assertEquals(Arrays.asList("JT6201000000002", "JT6201000000001"), listed(a));

        upload(a);
        assertTrue(dao().getEnTruckingBillCodeDao().queryBuilder()
                .where(EnTruckingBillCodeDao.Properties.WaybillId.eq("JT6201000000001")).unique().getHasUpload());
        assertEquals("GXDX24010200001", at(stored("loading", "JT6201000000002").get(0), "taskCode"));
        assertTrue(stored("loading", "JT62010000").isEmpty());
    }

    @Test
    public void loadingSendOnAFinishedTaskShowsTheTipAndClearsTheTask() {
        Activity untie = open("10002", "到解车扫描");
        scan("GXDX24010200009");
        scan("C620200009");
        upload(untie);

        Activity a = open("10002", "装车发件扫描");
        scan("320901");
        assertEquals("苏州转运中心", field(a, R.id.iev_one).getContent().toString());
        assertEquals("公路运输", field(a, R.id.iev_two).getContent().toString());
        scan("GXDX24010200009");
        assertEquals("该任务单已完成，不能继续扫描", dialog());
        sure();
        assertEquals("", field(a, R.id.iev_three).getContent().toString());

        scan("GXDX24010200002");
        scan("JT6202000000001");
        enter(a, "JT6202000000002");
        assertEquals(Arrays.asList("JT6202000000002", "JT6202000000001"), listed(a));
        upload(a);
        assertEquals(2, dao().getEnTruckingSendBillCodeDao().queryBuilder()
                .where(EnTruckingSendBillCodeDao.Properties.HasUpload.eq(true)).count());
        assertEquals("320901", at(stored("loadingSend", "JT6202000000001").get(0), "nextStopCode"));
        assertEquals("2", at(stored("loadingSend", "JT6202000000002").get(0), "waybillInputType"));
        assertEquals("GXDX24010200002", at(stored("loadingSend", "JT6202000000002").get(0), "taskCode"));
    }

    @Test
    public void unloadingSavesTaskRowsAndRefusesARepeat() {
        Activity a = open("10002", "卸车扫描");
        focus(a, R.id.iev_one);
        scan("GXDX24010200003");
        scan("JT6203000000001");
        enter(a, "JT6203000000002");
        scan("JT6203000000001");
        assertEquals("运单号JT6203000000001重复扫描", toast());
        assertEquals(Arrays.asList("JT6203000000002", "JT6203000000001"), listed(a));

        upload(a);
        assertEquals(2, dao().getUnloadBillCodeDao().queryBuilder()
                .where(UnloadBillCodeDao.Properties.HasUpload.eq(true)).count());
        assertEquals(1, stored("unloading", "JT6203000000001").size());
        assertEquals("GXDX24010200003", at(stored("unloading", "JT6203000000002").get(0), "taskCode"));
    }

    @Test
    public void unloadArrivalSavesWeightAndKeepsAnInterceptedWaybillAfterTheTip() {
        Activity home = Steps.home("10001");
        Steps.pullIntercepts();
        Activity a = AppDriver.openModule(home, "卸车到件扫描");
        scan("ZXDX24010200004");
        assertEquals("ZXDX24010200004", field(a, R.id.iev_three).getContent().toString());
        ((android.widget.EditText) a.findViewById(R.id.et_weight_input)).setText("2.5");
        scan("JT6204000000001");
        enter(a, "JT6204000000002");
        scan("JT1000000000003");
        assertEquals("JT1000000000003 为拦截件，请停止操作", dialog());
        sure();
        assertEquals(Arrays.asList("JT1000000000003", "JT6204000000002", "JT6204000000001"), listed(a));

        upload(a);
        assertTrue(dao().getUnloadArrialBillCodeDao().queryBuilder()
                .where(UnloadArrialBillCodeDao.Properties.WaybillId.eq("JT6204000000002")).unique().getHasUpload());
        assertEquals("2.5", at(stored("unloadArrival", "JT6204000000001").get(0), "weight"));
        assertEquals("ZXDX24010200004", at(stored("unloadArrival", "JT6204000000002").get(0), "taskCode"));
        assertEquals(1, stored("unloadArrival", "JT1000000000003").size());
    }
}
