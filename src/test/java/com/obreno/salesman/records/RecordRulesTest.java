package com.obreno.salesman.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.obreno.salesman.AppDriver;
import com.obreno.salesman.HostRunner;
import com.obreno.salesman.R;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.greendao.bean.ArrialScanBillCode;
import com.obreno.salesman.greendao.bean.AviationBillCode;
import com.obreno.salesman.greendao.bean.DCDKBillCode;
import com.obreno.salesman.greendao.bean.EnTruckingBillCode;
import com.obreno.salesman.greendao.bean.InventoryCode;
import com.obreno.salesman.greendao.bean.SRJScanBillCode;
import com.obreno.salesman.greendao.bean.SignScanBillCode;
import com.obreno.salesman.greendao.bean.StorageScanBillCode;
import com.obreno.salesman.greendao.bean.UnPackingScanBillCode;
import com.obreno.salesman.greendao.bean.UnloadBillCode;
import com.obreno.salesman.greendao.gen.StorageScanBillCodeDao;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IDeleteRecordProtocol;
import com.obreno.salesman.protocol.entity.IPage;
import com.obreno.salesman.protocol.entity.IScanData;
import com.obreno.salesman.record.DeleteRecordUtils;
import com.obreno.salesman.record.greendao.bean.DeleteRecordBean;
import com.obreno.salesman.ui.task.presenter.OfflineRecordsPresenter;
import com.obreno.salesman.ui.task.view.Activity.OfflineRecordsFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/** The rules the records jobs rest on: each type's query, each type's details, the restore branches. */
@RunWith(HostRunner.class)
public class RecordRulesTest {

    @Test
    public void eachTypeListsItsOwnRows() {
        Activity home = Records.home();
        storage("JT2041000000001", 0);
        storage("JT2041000000002", 1);
        arrival("JT2041000000090", "90");
        arrival("JT2041000000091", "91");
        arrival("JT2041000000092", "92");
        aviation("JT2041000000011", AviationBillCode.TYPE_SEND);
        aviation("JT2041000000012", AviationBillCode.TYPE_TO);
        sign("JT2041000000021", LoginManager.get().getStaffNo());
        sign("JT2041000000022", "99999");
        inventory("JT2041000000031", false);
        inventory("JT2041000000032", true);
        Records.pack("JT2041000000041", Records.me(), false, false, null);
        Records.pack("JT2041000000042", Records.me(), true, false, System.currentTimeMillis());

        assertEquals("1 [JT2041000000001]", page(home, p -> p.queryStorage(1, 50, 0, Records.db(), null, null, null)));
        assertEquals("1 [JT2041000000002]", page(home, p -> p.queryCustomerStorage(1, 50, 0, Records.db(), null, null, null)));
        assertEquals("1 [JT2041000000090]", page(home, p -> p.queryArrialCenter(1, 50, 0, Records.db(), null, null, null)));
        assertEquals("1 [JT2041000000091]", page(home, p -> p.queryArrialLEVEL2(1, 50, 0, Records.db(), null, null, null)));
        assertEquals("1 [JT2041000000092]", page(home, p -> p.queryArrial(1, 50, 0, Records.db(), null, null, null)));
        assertEquals("1 [JT2041000000011]", page(home, p -> p.queryAviation(1, 50, 0, Records.db(), null, null, null, AviationBillCode.TYPE_SEND)));
        assertEquals("1 [JT2041000000012]", page(home, p -> p.queryAviation(1, 50, 0, Records.db(), null, null, null, AviationBillCode.TYPE_TO)));
        assertEquals("1 [JT2041000000021]", page(home, p -> p.queryReturnSign(1, 50, 0, Records.db(), null, null, null)));
        assertEquals("2 []", page(home, p -> p.queryInventory(1, 50, 0, Records.db(), null, null, null)));
        assertEquals("1 [JT2041000000041]", page(home, p -> p.queryPack(1, 50, 0, Records.db(), null, null, null)));
        assertEquals("1 [JT2041000000042]", page(home, p -> p.queryPack(1, 50, 1, Records.db(), null, null, null)));
        assertEquals("1 [JT2041000000041]", page(home, p -> p.queryPack(1, 50, 0, Records.db(), null, null, "P1000000")));
        assertEquals("0 []", page(home, p -> p.queryPack(1, 50, 0, Records.db(), null, null, "JT2041000000042")));
    }

    @Test
    public void centreOverviewCountsEachTypeByItsRule() {
        Activity home = Records.home("10002");
        aviation("JT2044000000001", AviationBillCode.TYPE_SEND);
        aviation("JT2044000000002", AviationBillCode.TYPE_SEND);
        aviation("JT2044000000003", AviationBillCode.TYPE_TO);
        arrival("JT2044000000004", "90");
        arrival("JT2044000000005", "92");
        ArrialScanBillCode deleted = arrival("JT2044000000006", "90");
        deleted.setHasDelete(true);
        Records.db().getArrialScanBillCodeDao().update(deleted);

        Activity overview = AppDriver.openModule(home, "离线记录");
        Records.eventually("2", () -> Records.badge(overview, "航空发件扫描"));
        assertEquals("1", Records.badge(overview, "航空到件扫描"));
        assertEquals("1", Records.badge(overview, RuntimeEnvironment.getApplication().getString(R.string.center_arrial)));
        assertEquals("", Records.badge(overview, RuntimeEnvironment.getApplication().getString(R.string.unloading_scan)));
    }

    @Test
    public void rowsOfEveryTypeOpenTheirDetails() {
        Records.home();
        EnTruckingBillCode loading = new EnTruckingBillCode();
        loading.setTaskCode("FW12345678901");
        details("entrucking", fill(loading, "JT2042000000001"), "JT2042000000001");
        AviationBillCode aviation = new AviationBillCode();
        aviation.setAviationType(AviationBillCode.TYPE_TO);
        details("aviationto", fill(aviation, "JT2042000000002"), "JT2042000000002");
        details("dcdk", fill(new DCDKBillCode(), "JT2042000000003"), "JT2042000000003");
        details("unload", fill(new UnloadBillCode(), "JT2042000000004"), "JT2042000000004");
        details("unpacking", fill(new UnPackingScanBillCode(), "JT2042000000005"), "JT2042000000005");
        SignScanBillCode sign = sign("JT2042000000006", LoginManager.get().getStaffNo());
        details("returnscan", sign, "JT2042000000006");
        assertEquals(Collections.singletonList("JT2042000000001"), Records.stored("loading", "JT2042"));
    }

    @Test
    public void restoreBranchesMatchTheLabelsTheRowsCarry() {
        Records.home();
        IDeleteRecordProtocol deletes = (IDeleteRecordProtocol) AppSystemService.getService("DELETE_RECORD_SERVICE");

        DCDKBillCode clock = fill(new DCDKBillCode(), "JT2043000000001");
        clock.setHasDelete(true);
        Records.db().getDCDKBillCodeDao().update(clock);
        deletes.insertDeleteRecord("dcdk", Collections.singletonList(clock));
        DeleteRecordBean clockEntry = history("dcdk").get(0);
        assertEquals("支线打卡", clockEntry.getOperator());
        assertTrue(DeleteRecordUtils.restoreData(clockEntry));
        assertFalse(Records.db().getDCDKBillCodeDao().load(clock.getId()).getHasDelete());

        ArrialScanBillCode bag = arrival(null, "92");
        bag.setPackageNumber("P100000000002");
        bag.setHasDelete(true);
        Records.db().getArrialScanBillCodeDao().update(bag);
        deletes.insertDeleteRecord("arrial", Collections.singletonList(bag));
        DeleteRecordBean bagEntry = history("arrial").get(0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.to_scan), bagEntry.getOperator());
        ArrialScanBillCode again = arrival(null, "92");
        again.setPackageNumber("P100000000002");
        Records.db().getArrialScanBillCodeDao().update(again);
        assertFalse(DeleteRecordUtils.restoreData(bagEntry));
        assertEquals("此记录已存在，无法恢复", ShadowToast.getTextOfLatestToast());
        assertTrue(Records.db().getArrialScanBillCodeDao().load(bag.getId()).getHasDelete());

        SRJScanBillCode receipt = fill(new SRJScanBillCode(), "JT2043000000003");
        receipt.setHasDelete(true);
        Records.db().getSRJScanBillCodeDao().update(receipt);
        deletes.insertDeleteRecord("srj", Collections.singletonList(receipt));
        assertTrue(DeleteRecordUtils.restoreData(history("srj").get(0)));
        assertFalse(Records.db().getSRJScanBillCodeDao().load(receipt.getId()).getHasDelete());
        assertEquals(1, Records.db().getStorageScanBillCodeDao().queryBuilder()
                .where(StorageScanBillCodeDao.Properties.WaybillId.eq("JT2043000000003"), StorageScanBillCodeDao.Properties.HasUpload.eq(true)).count());
        assertEquals(Collections.emptyList(), history("srj"));
    }

    /** Runs one query of the records screen's presenter and gives "total [codes]". */
    static String page(Activity host, Consumer<OfflineRecordsPresenter> query) {
        List<IPage> got = new ArrayList<>();
        query.accept(new OfflineRecordsPresenter(host, got::add));
        Records.await(false, got::isEmpty);
        List<String> codes = new ArrayList<>();
        for (Object row : got.get(0).getPageList()) {
            codes.add(((IScanData) row).getWaybillId());
        }
        return got.get(0).getTotal() + " " + codes;
    }

    /** Opens the records screen of the type as the overview does, taps the row and checks its details name the code. */
    static void details(String type, IScanData row, String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfflineRecordsFragmentActivity.class)
                .putExtra("Bundle", type).putExtra("num", 1);
        Activity records = Robolectric.buildActivity(OfflineRecordsFragmentActivity.class, intent).setup().get();
        AppDriver.settle();
        Activity details = RecordDetailsTest.open(OfflineRecordsTest.tab(records, 0), code);
        List<String> right = Records.texts(RecordDetailsTest.list(details), R.id.tv_right);
        assertTrue(type + " " + right, right.contains(code));
        assertTrue(type + " " + right, right.contains("未上传"));
        if ("entrucking".equals(type)) {
            details.findViewById(R.id.rl_upload).performClick();
            Records.eventually(true, () -> Records.db().getEnTruckingBillCodeDao().load(row.getId()).getHasUpload());
        }
    }

    static List<DeleteRecordBean> history(String type) {
        List<DeleteRecordBean> out = new ArrayList<>();
        List<Boolean> loaded = new ArrayList<>();
        DeleteRecordUtils.loadDeleteHistory((map, list) -> {
            for (DeleteRecordBean bean : list) {
                if (bean.getId() != null) {
                    out.add(bean);
                }
            }
            loaded.add(true);
        }, type, 0, 50, null);
        Records.await(false, loaded::isEmpty);
        return out;
    }

    /** Sets the common columns of a waiting row of the logged-in user and stores it in its table. */
    @SuppressWarnings("unchecked")
    static <T> T fill(T row, String waybill) {
        try {
            for (String[] set : new String[][]{{"setWaybillId", waybill}, {"setUserId", Records.me()},
                    {"setScanTime", U.date()}, {"setListId", U.nextId()}, {"setScanPda", "PDA01"}}) {
                row.getClass().getMethod(set[0], String.class).invoke(row, set[1]);
            }
            row.getClass().getMethod("setHasUpload", boolean.class).invoke(row, false);
            row.getClass().getMethod("setHasDelete", boolean.class).invoke(row, false);
            Object dao = Records.db().getClass().getMethod("get" + row.getClass().getSimpleName() + "Dao").invoke(Records.db());
            dao.getClass().getMethod("insert", Object.class).invoke(dao, row);
            return row;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void storage(String waybill, int isProtocol) {
        StorageScanBillCode row = new StorageScanBillCode();
        row.setIsProtocol(isProtocol);
        fill(row, waybill);
    }

    static ArrialScanBillCode arrival(String waybill, String scanTypeCode) {
        ArrialScanBillCode row = new ArrialScanBillCode();
        row.setScanTypeCode(scanTypeCode);
        return fill(row, waybill);
    }

    static void aviation(String waybill, int type) {
        AviationBillCode row = new AviationBillCode();
        row.setAviationType(type);
        fill(row, waybill);
    }

    static SignScanBillCode sign(String waybill, String staffNo) {
        SignScanBillCode row = new SignScanBillCode();
        row.setWaybillId(waybill);
        row.setStaffNo(staffNo);
        row.setScanTime(U.date());
        Records.db().getSignScanBillCodeDao().insert(row);
        return row;
    }

    static void inventory(String waybill, boolean deleted) {
        InventoryCode row = fill(new InventoryCode(), waybill);
        row.setHasDelete(deleted);
        Records.db().getInventoryCodeDao().update(row);
    }
}
