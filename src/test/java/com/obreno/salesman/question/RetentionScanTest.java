package com.obreno.salesman.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obreno.salesman.AppDriver;
import com.obreno.salesman.HostRunner;
import com.obreno.salesman.R;
import com.obreno.salesman.questionregister.DaoManager;
import com.obreno.salesman.questionregister.greendao.bean.RetentionScanBillCode;
import com.obreno.salesman.questionregister.greendao.gen.RetentionScanBillCodeDao;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** The retention scan and the vehicle retention scan: type, codes (waybill, package, main task), upload. */
@RunWith(HostRunner.class)
public class RetentionScanTest {

    static RetentionScanBillCode row(String no) {
        DaoManager.getInstance().getDaoSession().clear();
        List<RetentionScanBillCode> rows = DaoManager.getInstance().getDaoSession().getRetentionScanBillCodeDao().queryBuilder()
                .whereOr(RetentionScanBillCodeDao.Properties.WaybillId.eq(no), RetentionScanBillCodeDao.Properties.PackageNumber.eq(no),
                        RetentionScanBillCodeDao.Properties.TaskCode.eq(no)).list();
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    static String stored(String no) {
        for (String row : HostRunner.SERVER.stored("retention")) {
            if (row.contains("\"" + no + "\"")) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void retentionScanFromTheGrid() {
        Activity screen = QuestionSteps.open("留仓件扫描");
        QuestionSteps.pickType(screen, "客户要求延迟派送");
        AppDriver.scanBroadcast("JT2000000000201");
        QuestionSteps.type(screen, "P200000000202");
        AppDriver.scanBroadcast("JT20000002");
        assertEquals("运单号错误", QuestionSteps.toast());
        assertEquals("已扫描2件", QuestionSteps.count(screen));
        assertEquals("1", row("JT2000000000201").getRemainScanType());
        assertEquals("2", row("P200000000202").getRemainScanType());
        assertEquals("R0101", row("P200000000202").getRemainStorageTypeCode());

        screen.findViewById(R.id.tv_operation_upload).performClick();
        AppDriver.settle();
        assertTrue(row("JT2000000000201").getHasUpload());
        assertTrue(stored("JT2000000000201").contains("客户要求延迟派送"));
        assertNotNull(stored("P200000000202"));
        assertNull(stored("JT20000002"));
    }

    @Test
    public void vehicleRetentionScanFromTheGrid() {
        Activity screen = QuestionSteps.open("整车留仓扫描");
        QuestionSteps.pickType(screen, "地址不详");
        AppDriver.scanBroadcast("JT2000000000211");
        QuestionSteps.type(screen, "GXDX24010100001");
        AppDriver.scanBroadcast("JT20000002");
        assertEquals("运单号错误", QuestionSteps.toast());
        assertEquals("已扫描2件", QuestionSteps.count(screen));
        assertEquals("GXDX24010100001", row("GXDX24010100001").getTaskCode());

        screen.findViewById(R.id.tv_operation_upload).performClick();
        AppDriver.settle();
        assertTrue(row("GXDX24010100001").getHasUpload());
        assertTrue(stored("JT2000000000211").contains("地址不详"));
        assertNotNull(stored("GXDX24010100001"));
    }

    /** The same number as waybill or as package in this batch is refused (the OR of the two columns). */
    @Test
    public void aRepeatedWaybillOrPackageIsRefused() {
        Activity screen = QuestionSteps.open("留仓件扫描");
        QuestionSteps.pickType(screen, "客户要求延迟派送");
        AppDriver.scanBroadcast("JT2000000000221");
        AppDriver.scanBroadcast("P200000000222");
        AppDriver.scanBroadcast("P200000000222");
        assertEquals("包号P200000000222重复扫描", QuestionSteps.toast());
        AppDriver.scanBroadcast("JT2000000000221");
        assertEquals("运单号JT2000000000221重复扫描", QuestionSteps.toast());
        assertEquals("已扫描2件", QuestionSteps.count(screen));
    }
}
