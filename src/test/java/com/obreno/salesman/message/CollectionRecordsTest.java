package com.obreno.salesman.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.obreno.salesman.AppDriver;
import com.obreno.salesman.HostRunner;
import com.obreno.salesman.R;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.message.greendao.bean.CollectionAddressScanCodo;
import com.obreno.salesman.message.presenter.CollectionAddressInterface;
import com.obreno.salesman.message.presenter.CollectionAddressPresenter;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.record.DeleteRecordUtils;
import com.obreno.salesman.record.greendao.bean.DeleteRecordBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The agent-point list and details picked from the collection scan, and restoring deleted collection rows. */
@RunWith(HostRunner.class)
public class CollectionRecordsTest {

    @Test
    public void agentPointListAndDetailsFillTheScan() {
        Activity scan = CollectionSteps.open("揽收扫描");
        new CollectionAddressPresenter(scan, new CollectionAddressInterface() {
            @Override
            public void onLoadSuccess(List<CollectionAddressScanCodo> list) {
            }

            @Override
            public void onDeleteSuccess() {
            }

            @Override
            public void onSaveSuccess(CollectionAddressScanCodo codo) {
            }

            @Override
            public void requestDataError(Throwable e) {
            }
        }).saveAddress(null, false, "李四", "青浦徐泾镇代理点", "021-59881234");
        AppDriver.settle();

        scan.findViewById(R.id.iv_select_address).performClick();
        AppDriver.settle();
        ActivityController<? extends Activity> list = AppDriver.startNext(scan);
        RecyclerView rows = list.get().findViewById(R.id.rv_list);
        android.view.View row = CollectionSteps.rowWith(rows, "青浦徐泾镇代理点");
        assertEquals("021-59881234", ((TextView) row.findViewById(R.id.tv_phone)).getText().toString());
        row.findViewById(R.id.tv_view).performClick();
        AppDriver.settle();
        ActivityController<? extends Activity> shown = AppDriver.startNext(list.get());
        Activity details = shown.get();
        assertEquals("李四", ((TextView) details.findViewById(R.id.agent_name)).getText().toString());
        assertEquals("021-59881234", ((TextView) details.findViewById(R.id.agent_tel)).getText().toString());
        assertEquals("--", ((TextView) details.findViewById(R.id.agent_phone)).getText().toString());
        shown.pause().stop().destroy();

        CollectionSteps.rowWith(rows, "青浦徐泾镇代理点").performClick();
        AppDriver.settle();
        AppDriver.returnResult(scan, list);
        assertEquals("青浦徐泾镇代理点", ((InputEditView) scan.findViewById(R.id.iev_collection_address)).getContent().toString());
        ((EditText) scan.findViewById(R.id.et_collection_phone)).setText("13911115555");
        AppDriver.scanBroadcast("JT5000000000541");
        assertEquals("青浦徐泾镇代理点", CollectionSteps.row("JT5000000000541").getProxyAddress());
        // an address typed over the picked one is the one stored and uploaded
        CollectionSteps.typeInto(scan, R.id.iev_collection_address, "青浦徐泾镇徐盈路99号");
        AppDriver.scanBroadcast("JT5000000000542");
        assertEquals("青浦徐泾镇徐盈路99号", CollectionSteps.row("JT5000000000542").getProxyAddress());
        MessageProtocolImpl service = (MessageProtocolImpl) AppSystemService.getService("MESSAGE");
        service.getCollectionTask(service.getCollectionUnUploadIds(), null).run();
        assertTrue(CollectionScanTest.stored("JT5000000000542").contains("\"proxyAddress\":\"青浦徐泾镇徐盈路99号\""));
    }

    static DeleteRecordBean entry(String no) {
        List<DeleteRecordBean> out = new ArrayList<>();
        DeleteRecordUtils.loadDeleteHistory((map, list) -> {
            for (DeleteRecordBean bean : list) {
                if (bean.getId() != null && no.equals(bean.getNo())) {
                    out.add(bean);
                }
            }
        }, "collection_scan", 0, 50, null);
        AppDriver.settle();
        return out.get(0);
    }

    @Test
    public void aDeletedRowIsRestoredUnlessTheWaybillIsStoredAgain() {
        Activity scan = CollectionSteps.open("揽收扫描");
        CollectionSteps.typeInto(scan, R.id.iev_collection_address, "青浦华新镇代理点");
        ((EditText) scan.findViewById(R.id.et_collection_phone)).setText("13911112222");
        AppDriver.scanBroadcast("JT5000000000551");
        AppDriver.scanBroadcast("JT5000000000552");
        scan.findViewById(R.id.tv_expand_all).performClick();
        ((CheckBox) scan.findViewById(R.id.cb_operation_select_all)).setChecked(true);
        scan.findViewById(R.id.tv_operation_delete).performClick();
        AppDriver.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        AppDriver.settle();
        assertEquals("已扫描0件", CollectionSteps.count(scan));
        assertTrue(CollectionSteps.row("JT5000000000551").getHasDelete());

        assertTrue(DeleteRecordUtils.restoreData(entry("JT5000000000551")));
        assertFalse(CollectionSteps.row("JT5000000000551").getHasDelete());

        AppDriver.scanBroadcast("JT5000000000552");
        assertFalse(DeleteRecordUtils.restoreData(entry("JT5000000000552")));
        assertEquals("此记录已存在，无法恢复", CollectionSteps.toast());
        assertEquals("已扫描1件", CollectionSteps.count(scan));
    }
}
