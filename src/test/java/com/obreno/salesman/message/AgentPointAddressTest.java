package com.obreno.salesman.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obreno.salesman.AppDriver;
import com.obreno.salesman.HostRunner;
import com.obreno.salesman.R;
import com.obreno.salesman.base.view.CustomBottomSheet;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.message.greendao.bean.CollectionAddressScanCodo;
import com.obreno.salesman.message.greendao.gen.CollectionAddressScanCodoDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The agent-point address book (add, edit, delete, search), and the agent-point list and details of the collection scan. */
@RunWith(HostRunner.class)
public class AgentPointAddressTest {

    static CollectionAddressScanCodo stored(String address) {
        DaoManager.getInstance().getDaoSession().clear();
        return DaoManager.getInstance().getDaoSession().getCollectionAddressScanCodoDao().queryBuilder()
                .where(CollectionAddressScanCodoDao.Properties.ProxyAddress.eq(address)).unique();
    }

    /** Fills the add/edit screen and taps 确定. */
    static void fill(Activity edit, String remark, String address, String phone) {
        ((InputEditView) edit.findViewById(R.id.iev_collection_remark)).getEtContent().setText(remark);
        ((InputEditView) edit.findViewById(R.id.iev_collection_address)).getEtContent().setText(address);
        ((EditText) edit.findViewById(R.id.et_collection_phone)).setText(phone);
        edit.findViewById(R.id.btn_confirm).performClick();
        AppDriver.settle();
    }

    /** Opens the address book from the home grid's 本地数据 screen. */
    static Activity openBook(Activity home) {
        Activity local = AppDriver.openModule(home, "本地数据");
        local.findViewById(R.id.rl_collect_address).performClick();
        AppDriver.settle();
        return AppDriver.startNext(local).get();
    }

    @Test
    public void addressBookAddEditDeleteAndSearch() {
        Activity home = AppDriver.login(AppDriver.launch(), "10001", "123456");
        Activity book = openBook(home);
        RecyclerView rows = book.findViewById(R.id.rv_address);

        book.findViewById(R.id.tv_add).performClick();
        AppDriver.settle();
        ActivityController<? extends Activity> add = AppDriver.startNext(book);
        fill(add.get(), "王五", "青浦华新镇华志路1号代理点", "1391111");
        assertEquals("请输入正确的代理点电话", CollectionSteps.toast());
        ((CheckBox) add.get().findViewById(R.id.cb_selected)).setChecked(true);
        fill(add.get(), "王五", "青浦华新镇华志路1号代理点", "13911113333");
        AppDriver.returnResult(book, add);

        book.findViewById(R.id.tv_add).performClick();
        AppDriver.settle();
        add = AppDriver.startNext(book);
        fill(add.get(), "赵六", "青浦赵巷镇代理点", "13911114444");
        AppDriver.returnResult(book, add);
        assertNotNull(CollectionSteps.rowWith(rows, "青浦赵巷镇代理点"));
        assertTrue(stored("青浦华新镇华志路1号代理点").getIsSelected());

        // edit the first
        CollectionSteps.rowWith(rows, "青浦华新镇华志路1号代理点").findViewById(R.id.tv_edit).performClick();
        AppDriver.settle();
        ActivityController<? extends Activity> edit = AppDriver.startNext(book);
        assertEquals("13911113333", ((EditText) edit.get().findViewById(R.id.et_collection_phone)).getText().toString());
        fill(edit.get(), "王五", "青浦华新镇华志路8号代理点", "13911113333");
        AppDriver.returnResult(book, edit);
        assertNull(stored("青浦华新镇华志路1号代理点"));
        assertEquals("13911113333", stored("青浦华新镇华志路8号代理点").getProxyPhone());

        // delete the second
        CollectionSteps.rowWith(rows, "青浦赵巷镇代理点").findViewById(R.id.tv_edit).performClick();
        AppDriver.settle();
        edit = AppDriver.startNext(book);
        edit.get().findViewById(R.id.tv_right_title_name).performClick();
        AppDriver.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        AppDriver.settle();
        AppDriver.returnResult(book, edit);
        assertNull(stored("青浦赵巷镇代理点"));

        // search: typing part of an address on the collection scan offers the stored one
        Activity scan = AppDriver.openModule(home, "揽收扫描");
        CollectionSteps.typeInto(scan, R.id.iev_collection_address, "华志路");
        android.view.View popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView list = popup instanceof ListView ? (ListView) popup : (ListView) ((android.view.ViewGroup) popup).getChildAt(0);
        CollectionSteps.layout(list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        AppDriver.settle();
        assertEquals("青浦华新镇华志路8号代理点", ((InputEditView) scan.findViewById(R.id.iev_collection_address)).getContent().toString());
        assertEquals("13911113333", ((EditText) scan.findViewById(R.id.et_collection_phone)).getText().toString());
    }

    @Test
    public void phoneTypeSheetOfARebuiltScreenCloses() {
        Activity book = openBook(AppDriver.login(AppDriver.launch(), "10001", "123456"));
        book.findViewById(R.id.tv_add).performClick();
        AppDriver.settle();
        ActivityController<? extends Activity> add = AppDriver.startNext(book);
        String tag = CustomBottomSheet.class.getCanonicalName();
        add.get().findViewById(R.id.tv_phone_select).performClick();
        AppDriver.settle();
        assertNotNull(((FragmentActivity) add.get()).getSupportFragmentManager().findFragmentByTag(tag));

        add.recreate();
        AppDriver.settle();
        assertNull(((FragmentActivity) add.get()).getSupportFragmentManager().findFragmentByTag(tag));
    }
}
