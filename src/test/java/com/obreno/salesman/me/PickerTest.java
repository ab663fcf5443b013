package com.obreno.salesman.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obreno.salesman.AppDriver;
import com.obreno.salesman.HostRunner;
import com.obreno.salesman.R;
import com.obreno.salesman.base.ui.activity.SelectNetWorkActivity;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.basicdata.model.gen.DaoSession;
import com.obreno.salesman.basicdata.util.DaoManager;
import com.obreno.salesman.protocol.entity.INetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** The picker the scan screens open for a network, staff member, customer, sign type or problem type. */
@RunWith(HostRunner.class)
public class PickerTest {

    /** Logs in, waits for the basic data the home screen downloads, and opens the module. */
    static Activity module(String name) {
        Activity home = AppDriver.login(AppDriver.launch(), "10001", "123456");
        DaoSession data = DaoManager.getInstance().getDaoSession();
        for (int i = 0; i < 10 && (data.getNetworkBeanDao().count() == 0 || data.getStaffDao().count() == 0
                || data.getCustomerDao().count() == 0 || data.getAppSignTypeVOListBeanDao().count() == 0); i++) {
            AppDriver.settle();
        }
        return AppDriver.openModule(home, name);
    }

    /** The picker the screen started for its result, as the user sees it once its list has loaded. */
    static Activity picker(Activity screen, ShadowActivity.IntentForResult[] request) {
        AppDriver.settle();
        request[0] = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SelectNetWorkActivity.class.getName(), request[0].intent.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(SelectNetWorkActivity.class, request[0].intent).setup().get();
        AppDriver.settle();
        return picker;
    }

    /** The names the picker lists (its letter headers left out). */
    static List<String> names(Activity picker) {
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 100000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_cn_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** Taps the listed entry of that name and hands the picker's result back to the screen. */
    static INetworkInfo choose(Activity picker, String name, Activity screen, ShadowActivity.IntentForResult request) {
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        names(picker);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_cn_name);
            if (text != null && name.equals(text.getText().toString())) {
                list.getChildAt(i).performClick();
                assertTrue(picker.isFinishing());
                Intent result = shadowOf(picker).getResultIntent();
                shadowOf(screen).receiveResult(request.intent, shadowOf(picker).getResultCode(), result);
                AppDriver.settle();
                return (INetworkInfo) result.getSerializableExtra("data");
            }
        }
        throw new AssertionError("no entry " + name + " in " + names(picker));
    }

    static String field(Activity screen, int id) {
        return ((InputEditView) screen.findViewById(id)).getContent().toString();
    }

    @Test
    public void theArrivalScanPicksThePreviousNetworkFromTheNetworkList() {
        Activity arrival = module("到件扫描");
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        arrival.findViewById(R.id.iev_one).findViewById(R.id.iv_right).performClick();
        Activity picker = picker(arrival, request);
        assertEquals("network", request[0].intent.getStringExtra("type"));
        List<String> names = names(picker);
        assertTrue(names.toString(), names.contains("上海转运中心") && names.contains("苏州吴中网点"));
        // the search narrows the list; nothing matches an unknown name
        ((EditText) picker.findViewById(R.id.search_view).findViewById(R.id.et_keywork)).setText("苏州");
        AppDriver.settle();
        assertFalse(names(picker).toString(), names(picker).contains("上海转运中心"));
        assertTrue(names(picker).contains("苏州转运中心"));
        INetworkInfo chosen = choose(picker, "苏州转运中心", arrival, request[0]);
        assertEquals("320901", chosen.getCode());
        assertEquals("苏州转运中心", field(arrival, R.id.iev_one));
    }

    @Test
    public void theStorageScanPicksTheStaffMemberOfTheNetwork() {
        Activity storage = module("入仓扫描");
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        storage.findViewById(R.id.iev_one).findViewById(R.id.iv_right).performClick();
        Activity picker = picker(storage, request);
        assertEquals("staff", request[0].intent.getStringExtra("type"));
        List<String> names = names(picker);
        assertTrue(names.toString(), names.contains("赵敏"));
        assertFalse(names.toString(), names.contains("陈磊"));
        choose(picker, "赵敏", storage, request[0]);
        assertEquals("赵敏(10004)", field(storage, R.id.iev_one));
    }

    @Test
    public void theCustomerReceivingScanPicksTheSendingCustomer() {
        Activity screen = module("协议客户收件扫描");
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        screen.findViewById(R.id.iev_sender).performClick();
        Activity picker = picker(screen, request);
        assertEquals("custom", request[0].intent.getStringExtra("type"));
        assertTrue(names(picker).toString(), names(picker).contains("上海明达贸易有限公司"));
        choose(picker, "上海明达贸易有限公司", screen, request[0]);
        assertEquals("上海明达贸易有限公司", field(screen, R.id.iev_sender));
    }

    @Test
    public void theReturnSignScanPicksTheSignType() {
        Activity screen = module("退件签收扫描");
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        ((InputEditView) screen.findViewById(R.id.iev_one)).getEtContent().performClick();
        Activity picker = picker(screen, request);
        assertEquals("signType", request[0].intent.getStringExtra("type"));
        List<String> names = names(picker);
        assertTrue(names.toString(), names.contains("本人签收") && names.contains("快递柜签收"));
        choose(picker, "他人代签", screen, request[0]);
        assertEquals("他人代签", field(screen, R.id.iev_one));
    }

    /** No screen opens the problem-type list: it is started as the picker's extras describe it. */
    @Test
    public void theProblemTypeListHoldsTheProblemPiecesOfTheAskedTypes() {
        Activity screen = module("问题件扫描");
        Intent intent = new Intent(screen, SelectNetWorkActivity.class);
        intent.putExtra(SelectNetWorkActivity.EXTRA_TYPE, SelectNetWorkActivity.TYPE_QUESTION);
        intent.putExtra(SelectNetWorkActivity.EXTRA_QUESTION_DATA_TYPE, new int[]{1, 2});
        screen.startActivityForResult(intent, 7);
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        Activity picker = picker(screen, request);
        List<String> names = names(picker);
        assertTrue(names.toString(), names.contains("客户拒寄") && names.contains("外包装破损"));
        assertFalse(names.toString(), names.contains("地址不详") || names.contains("收件人拒收"));
        assertEquals("A01", choose(picker, "破损", screen, request[0]).getCode());
    }
}
