package com.obreno.salesman.basicdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.obreno.salesman.AppDriver;
import com.obreno.salesman.HostRunner;
import com.obreno.salesman.R;
import com.obreno.salesman.base.service.ITask;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.basicdata.impl.BasicDataInitProtocolImpl;
import com.obreno.salesman.basicdata.impl.MaterialProtocolImpl;
import com.obreno.salesman.basicdata.model.AppMaterialVOListBean;
import com.obreno.salesman.basicdata.model.TownShipModel;
import com.obreno.salesman.basicdata.view.Activity.SelectTownShipActivity;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IArrearsNetworkProtocol;
import com.obreno.salesman.protocol.IBasicDataInitProtocol;
import com.obreno.salesman.ui.main.view.Activity.InfieldMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Material prices and networks in arrears where the app's config loads them; the township list and its picker. */
@RunWith(HostRunner.class)
public class MaterialArrearsTownshipTest {

    @Before
    public void setUp() throws Exception {
        BasicSteps.newProcess();
    }

    /** Runs the basic-data module's periodic tasks as the upload service does. */
    private static void runTasks() {
        for (ITask task : ((BasicDataInitProtocolImpl) AppSystemService.getService("BASIC_DATA_INIT_SERVICE")).getUploadTasks()) {
            task.run();
        }
        AppDriver.settle();
    }

    private static List<String> materials() {
        List<String> out = new ArrayList<>();
        for (AppMaterialVOListBean bean : new MaterialProtocolImpl().loadAll()) {
            out.add(bean.getMaterialCode() + " " + bean.getMaterialName() + " " + bean.getSalesPrice());
        }
        return out;
    }

    @Test
    public void materialsAndArrearsNetworksDownloadWhereTheConfigSwitchesThemOn() {
        BasicSteps.home("10001");
        IArrearsNetworkProtocol arrears = (IArrearsNetworkProtocol) AppSystemService.getService("ARREARS_NETWORK_SERVICE");
        runTasks();
        assertTrue("the home screen's config leaves them out", materials().isEmpty());
        assertFalse(arrears.isArrearsNetwork("330002"));

        ((BasicDataInitProtocolImpl) AppSystemService.getService("BASIC_DATA_INIT_SERVICE")).preBasicDataInit(
                IBasicDataInitProtocol.Config.ConfigBuilder.aConfig()
                        .withIsLoadCustomer(true).withIsLoadNetwork(true).withIsLoadQuestion(true)
                        .withIsLoadStaff(true).withIsLoadVehicle(true)
                        .withIsLoadMaterial(true).withIsLoadArrearsNetwork(true).build());
        // the start-up fill it begins rewrites the stored login (the user's phone): the service's
        // next period comes after it
        AppDriver.settle();
        runTasks();
        BasicSteps.await(() -> !materials().isEmpty());

        assertEquals("[M001 文件封 1.00, M002 中号纸箱 3.50]", materials().toString());
        assertTrue(arrears.isArrearsNetwork("330002"));
        assertFalse(arrears.isArrearsNetwork("310001"));
    }

    /** The picker's rows as shown. */
    private static List<String> rows(Activity picker) {
        RecyclerView list = BasicSteps.laidOut(picker.findViewById(R.id.recycler_view));
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(android.R.id.text1)).getText().toString());
        }
        return out;
    }

    private static void search(Activity picker, String keyword) {
        ((EditText) picker.findViewById(R.id.et_keywork)).setText(keyword);
        AppDriver.settle();
    }

    @Test
    public void townshipPickerFillsTheDeliveryScan() {
        ActivityController<InfieldMainActivity> home = BasicSteps.home("10001");
        assertEquals("the home screen stored the user's network's townships", 2, BasicSteps.db().getTownShipModelDao().count());
        Activity delivery = AppDriver.openModule(home.get(), "出仓扫描");

        ((CheckBox) delivery.findViewById(R.id.cb_township)).setChecked(true);
        AppDriver.settle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirm.findViewById(R.id.tv_msg)).getText().toString().startsWith("请确认您出仓的快件是否均为特殊乡镇件"));
        confirm.findViewById(R.id.btn_sure).performClick();
        AppDriver.settle();
        InputEditView field = delivery.findViewById(R.id.iev_township);
        assertEquals(View.VISIBLE, field.getVisibility());

        field.performClick();
        AppDriver.settle();
        Intent request = shadowOf(delivery).peekNextStartedActivity();
        Activity picker = AppDriver.follow(delivery);
        assertEquals("[金泽镇（偏远乡镇，派送时效加1天）, 练塘镇（偏远乡镇，派送时效加1天）]", rows(picker).toString());
        search(picker, "双浦");
        assertTrue("a township of another network", rows(picker).isEmpty());
        search(picker, "练塘");
        assertEquals("[练塘镇（偏远乡镇，派送时效加1天）]", rows(picker).toString());

        BasicSteps.laidOut(picker.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("310118102", ((TownShipModel) result.getSerializableExtra("data")).getTownshipId());
        shadowOf(delivery).receiveResult(request, Activity.RESULT_OK, result);
        AppDriver.settle();
        assertEquals("练塘镇（偏远乡镇，派送时效加1天）", field.getContent().toString());
    }

    @Test
    public void cancellingTheTownshipConfirmationUnticksIt() {
        Activity delivery = AppDriver.openModule(BasicSteps.home("10001").get(), "出仓扫描");
        CheckBox box = delivery.findViewById(R.id.cb_township);
        box.setChecked(true);
        AppDriver.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancle).performClick();
        AppDriver.settle();
        assertFalse(box.isChecked());
        assertEquals(View.GONE, delivery.findViewById(R.id.iev_township).getVisibility());
    }

    @Test
    public void pickerShowsTheStoredTownshipsWhenTheServerRefuses() throws Exception {
        BasicSteps.home("10001");
        BasicSteps.db().getTownShipModelDao().insert(new TownShipModel(9L, "1001", "1", "16:00", "310118109", "青浦区朱家角镇", "朱家角镇"));
        BasicSteps.expireToken();

        Activity picker = Robolectric.buildActivity(SelectTownShipActivity.class).setup().get();
        AppDriver.settle();
        assertEquals(3, rows(picker).size());
        assertTrue(rows(picker).contains("朱家角镇"));
    }
}
