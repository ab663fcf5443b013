package com.obreno.salesman.scan2;

import static com.obreno.salesman.scan2.Steps.at;
import static com.obreno.salesman.scan2.Steps.dao;
import static com.obreno.salesman.scan2.Steps.dialog;
import static com.obreno.salesman.scan2.Steps.enter;
import static com.obreno.salesman.scan2.Steps.field;
import static com.obreno.salesman.scan2.Steps.listed;
import static com.obreno.salesman.scan2.Steps.open;
import static com.obreno.salesman.scan2.Steps.pick;
import static com.obreno.salesman.scan2.Steps.scan;
import static com.obreno.salesman.scan2.Steps.stored;
import static com.obreno.salesman.scan2.Steps.sure;
import static com.obreno.salesman.scan2.Steps.texts;
import static com.obreno.salesman.scan2.Steps.toast;
import static com.obreno.salesman.scan2.Steps.type;
import static com.obreno.salesman.scan2.Steps.upload;
import static com.obreno.salesman.scan2.Steps.waitIo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obreno.salesman.AppDriver;
import com.obreno.salesman.HostRunner;
import com.obreno.salesman.R;
import com.obreno.salesman.greendao.bean.InventoryCode;
import com.obreno.salesman.greendao.gen.AviationBillCodeDao;
import com.obreno.salesman.greendao.gen.InventoryCodeDao;
import com.obreno.salesman.service.task.InventoryScanUploadTask;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Aviation send and arrival (booking numbers and lists from the server), the aviation search and
 * the inventory, from the home grid to the server; then aviation grouping and the inventory purge.
 */
@RunWith(HostRunner.class)
public class AviationInventoryScanTest {

    /** Chooses a booking number on the send screen and confirms its total weight. */
    private static void booking(Activity send, String bookingNo, String weight) {
        field(send, R.id.tankno).performClick();
        AppDriver.settle();
        pick(send, bookingNo);
        type(send, R.id.weight, weight);
        send.findViewById(R.id.define).performClick();
        AppDriver.settle();
        assertEquals("总重量确定之后无法更改，请注意!", dialog());
        sure();
    }

    @Test
    public void aviationSendNeedsABookingAndStoresItsFlight() {
        Activity a = open("10002", "航空发件扫描");
        scan("JT6205000000001");
        assertEquals("请选择订舱号", toast());
        booking(a, "78412345675", "12.5");
        assertEquals("上海转运中心", field(a, R.id.destination).getContent().toString());
        scan("JT6205000000001");
        enter(a, "JT6205000000002");
        assertEquals(Arrays.asList("JT6205000000002", "JT6205000000001"), listed(a));

        upload(a);
        assertEquals(2, dao().getAviationBillCodeDao().queryBuilder()
                .where(AviationBillCodeDao.Properties.HasUpload.eq(true)).count());
        assertEquals("MU5101", at(stored("airSend", "JT6205000000001").get(0), "flightNumber"));
        assertEquals("78412345675", at(stored("airSend", "JT6205000000002").get(0), "airNumber"));
    }

    @Test
    public void aviationArrivalPicksASentBookingFromTheServer() {
        Activity send = open("10002", "航空发件扫描");
        booking(send, "78412345675", "8");
        scan("JT6205000000011");
        scan("JT6205000000012");
        upload(send);

        Activity a = open("10002", "航空到件扫描");
        field(a, R.id.tankno).performClick();
        AppDriver.settle();
        pick(a, "78412345675");
        assertEquals("78412345675", field(a, R.id.tankno).getContent().toString());
        int sent = Integer.parseInt(((android.widget.TextView) a.findViewById(R.id.send_count)).getText().toString());
        assertTrue(sent >= 2);
        scan("JT6205000000011");
        enter(a, "JT6205000000012");
        scan("JT62050000");
        assertEquals("运单号错误", toast());
        assertEquals("2", ((android.widget.TextView) a.findViewById(R.id.to_count)).getText().toString());
        assertEquals(Arrays.asList("JT6205000000012", "JT6205000000011"), listed(a));

        upload(a);
        assertEquals(2, dao().getAviationBillCodeDao().queryBuilder()
                .where(AviationBillCodeDao.Properties.AviationType.eq(2), AviationBillCodeDao.Properties.HasUpload.eq(true)).count());
        assertEquals("MU5101", at(stored("airArrival", "JT6205000000011").get(0), "flightNumber"));
        assertEquals(1, stored("airArrival", "JT6205000000012").size());
    }

    @Test
    public void aviationUploadSendsOneRequestPerBookingAndListsThemBySendListAndItsSearch() {
        Activity a = open("10002", "航空发件扫描");
        booking(a, "78412345675", "12.5");
        scan("JT6205000000021");
        booking(a, "78412345686", "30");
        scan("JT6205000000022");
        scan("JT6205000000023");
        upload(a);
        waitIo(500);
        assertEquals("12.5", at(stored("airSend", "JT6205000000021").get(0), "totalWeight"));
        assertEquals("30", at(stored("airSend", "JT6205000000022").get(0), "totalWeight"));
        assertEquals("CA1702", at(stored("airSend", "JT6205000000023").get(0), "flightNumber"));

        a.findViewById(R.id.order_ll).performClick();
        AppDriver.settle();
        Activity list = AppDriver.follow(a);
        String shown = texts(list.getWindow().getDecorView());
        assertTrue(shown, shown.contains("[78412345686][目的机场][杭州转运中心][件数][2][重量][30]"));
        assertTrue(shown, shown.contains("[78412345675]"));

        // the list's search asks the server for the bookings to the destination typed into the tapped field
        list.findViewById(R.id.tv_right_title_name).performClick();
        AppDriver.settle();
        Activity search = AppDriver.follow(list);
        searchFor(search, "杭州萧山");
        assertEquals("[订舱号][78412345686][目的机场][杭州萧山][件数][2][重量][30.00]", texts(search.findViewById(R.id.rv_aviation_search)));
        assertEquals(android.view.View.GONE, search.findViewById(R.id.tips).getVisibility());
        searchFor(search, "广州白云");
        assertEquals("", texts(search.findViewById(R.id.rv_aviation_search)));
        assertEquals("[暂无数据]", texts(search.findViewById(R.id.tv_tip)));
        assertEquals(android.view.View.VISIBLE, search.findViewById(R.id.tips).getVisibility());
        assertFalse(org.robolectric.shadows.ShadowToast.showedToast("运单号错误"));
    }

    /** Taps the search field, types the destination, taps 搜索 and gives the field's watcher its time. */
    private static void searchFor(Activity search, String destination) {
        android.widget.EditText field = search.findViewById(R.id.et_keywork);
        field.requestFocus();
        field.setText(destination);
        search.findViewById(R.id.tv_right_title_name).performClick();
        waitIo(2000);
    }

    @Test
    public void inventoryEndUploadsTheSessionAndRefusesARepeat() {
        Activity a = open("10001", "盘点");
        scan("JT6205000000031");
        enter(a, "JT6205000000032");
        scan("JT6205000000031");
        assertEquals("运单号JT6205000000031重复扫描", toast());
        assertEquals(Arrays.asList("JT6205000000032", "JT6205000000031"), listed(a));

        a.findViewById(R.id.btn_confirm).performClick();
        waitIo(1000);
        assertEquals("盘点完成", toast());
        assertTrue(a.isFinishing());
        assertEquals(2, dao().getInventoryCodeDao().queryBuilder()
                .where(InventoryCodeDao.Properties.HasUpload.eq(true)).count());
        String start = at(stored("inventory", "JT6205000000031").get(0), "startTime");
        assertEquals(start, at(stored("inventory", "JT6205000000032").get(0), "startTime"));
        assertTrue(at(stored("inventory", "JT6205000000032").get(0), "endTime").compareTo(start) >= 0);
    }

    @Test
    public void inventoryRowsArePurgedAfterSevenDaysWhateverTheirFlags() {
        Activity a = open("10001", "盘点");
        scan("JT6205000000041");
        scan("JT6205000000042");
        InventoryCodeDao inventory = dao().getInventoryCodeDao();
        InventoryCode old = inventory.queryBuilder().where(InventoryCodeDao.Properties.WaybillId.eq("JT6205000000041")).unique();
        old.setScanTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 8L * 24 * 3600 * 1000)));
        inventory.update(old);

        new InventoryScanUploadTask().run();
        dao().clear();
        List<InventoryCode> left = inventory.loadAll();
        assertEquals(1, left.size());
        assertEquals("JT6205000000042", left.get(0).getWaybillId());
        assertFalse(left.get(0).getHasUpload());
        assertTrue(stored("inventory", "JT6205000000041").isEmpty());
    }
}
