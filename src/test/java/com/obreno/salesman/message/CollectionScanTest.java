package com.obreno.salesman.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.obreno.salesman.AppDriver;
import com.obreno.salesman.HostRunner;
import com.obreno.salesman.R;
import com.obreno.salesman.message.greendao.gen.CollectionAddressScanCodoDao;
import com.obreno.salesman.opquery.http.ApiManager;
import com.obreno.salesman.protocol.AppSystemService;

import cn.bertsir.zbar.CameraPreview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The collection scan at an agent point: address, phone, codes by scanner, keyboard and camera, receiver phone, upload. */
@RunWith(HostRunner.class)
public class CollectionScanTest {

    static String stored(String waybill) {
        for (String row : HostRunner.SERVER.stored("collection")) {
            if (row.contains("\"waybillNo\":\"" + waybill + "\"")) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void collectionScanFromTheGrid() {
        Activity screen = CollectionSteps.open("揽收扫描");
        AppDriver.scanBroadcast("JT1000000000001");
        assertEquals("代理点地址不能为空", CollectionSteps.toast());
        CollectionSteps.typeInto(screen, R.id.iev_collection_address, "青浦华新镇代理点");
        ((EditText) screen.findViewById(R.id.et_collection_phone)).setText("13911112222");

        // by scanner: the receiver's phone comes from the server
        AppDriver.scanBroadcast("JT1000000000001");
        assertEquals("13700000001", CollectionSteps.row("JT1000000000001").getReceiverPhone());
        // by keyboard: a waybill whose third digit is 5..9 is kept without asking
        CollectionSteps.type(screen, "JT5000000000511");
        // by camera
        screen.findViewById(R.id.iev_waybillno).findViewById(R.id.iv_right).performClick();
        AppDriver.settle();
        ActivityController<? extends Activity> camera = AppDriver.startNext(screen);
        assertTrue(CameraPreview.deliver("JT5000000000512"));
        AppDriver.settle();
        // back hands the camera's list to the scan screen
        camera.get().onBackPressed();
        AppDriver.settle();
        AppDriver.returnResult(screen, camera);
        // a repeated waybill is refused
        AppDriver.scanBroadcast("JT5000000000511");
        assertEquals("运单号JT5000000000511重复扫描", CollectionSteps.toast());
        assertEquals("已扫描3件", CollectionSteps.count(screen));
        assertEquals("13911112222", CollectionSteps.row("JT5000000000512").getProxyPhone());
        // the typed (not picked) address reaches the rows of the scanner and the camera
        assertEquals("青浦华新镇代理点", CollectionSteps.row("JT1000000000001").getProxyAddress());
        assertEquals("青浦华新镇代理点", CollectionSteps.row("JT5000000000512").getProxyAddress());
        // the typed address and phone are kept once in the agent-point address book, and the field offers them
        assertEquals(1, DaoManager.getInstance().getDaoSession().getCollectionAddressScanCodoDao().queryBuilder()
                .where(CollectionAddressScanCodoDao.Properties.ProxyAddress.eq("青浦华新镇代理点"),
                        CollectionAddressScanCodoDao.Properties.ProxyPhone.eq("13911112222")).count());
        CollectionSteps.typeInto(screen, R.id.iev_collection_address, "华新");
        android.view.View popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        CollectionSteps.layout(popup);
        assertNotNull(CollectionSteps.findText(popup, "青浦华新镇代理点"));

        // the periodic upload leaves the rows the open screen holds; the offline records' upload sends them by id
        MessageProtocolImpl service = (MessageProtocolImpl) AppSystemService.getService("MESSAGE");
        service.getUploadTask().run();
        assertNull(stored("JT1000000000001"));
        service.getCollectionTask(service.getCollectionUnUploadIds(), null).run();
        assertTrue(CollectionSteps.row("JT1000000000001").getHasUpload());
        assertTrue(stored("JT1000000000001").contains("\"receiverPhone\":\"13700000001\""));
        assertTrue(stored("JT5000000000511").contains("\"proxyPhone\":\"13911112222\""));
        assertTrue(stored("JT5000000000512").contains("\"proxyAddress\":\"青浦华新镇代理点\""));
        assertTrue(ApiManager.get().getDetailByWaybillId("JT1000000000001").toBlocking().first().data.details.stream()
                .anyMatch(d -> d.waybillTrackingContent.startsWith("快件已到达代理点【青浦华新镇代理点】")));
    }

    /** A waybill the server has no mobile for asks for one; a bad number is refused, a good one kept. */
    @Test
    public void aBadReceiverPhoneIsRefused() {
        Activity screen = CollectionSteps.open("揽收扫描");
        CollectionSteps.typeInto(screen, R.id.iev_collection_address, "青浦华新镇代理点");
        ((EditText) screen.findViewById(R.id.et_collection_phone)).setText("13911112222");
        AppDriver.scanBroadcast("JT3000000000521");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_code)).setText("1234567");
        dialog.findViewById(R.id.btn_sure).performClick();
        AppDriver.settle();
        assertEquals("请输入正确的手机号", CollectionSteps.toast());
        assertNull(CollectionSteps.row("JT3000000000521"));
        ((EditText) dialog.findViewById(R.id.et_code)).setText("13600000009");
        dialog.findViewById(R.id.btn_sure).performClick();
        AppDriver.settle();
        assertEquals("13600000009", CollectionSteps.row("JT3000000000521").getReceiverPhone());
        assertEquals("已扫描1件", CollectionSteps.count(screen));
    }
}
