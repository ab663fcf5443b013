package com.obreno.salesman.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.obreno.salesman.AppDriver;
import com.obreno.salesman.HostRunner;
import com.obreno.salesman.R;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.basicdata.view.Activity.DataDownloadUpdateActivity;
import com.obreno.salesman.message.view.Activity.CollectionAddressActivity;
import com.obreno.salesman.ui.login.view.activity.LoginActivity;
import com.obreno.salesman.ui.me.view.Activity.LocalDataActivity;
import com.obreno.salesman.ui.me.view.Activity.ManagerUserCenterActivity;
import com.obreno.salesman.ui.me.view.Activity.UserCenterActivity;
import com.obreno.salesman.ui.settings.activity.SettingsActivity;
import com.obreno.salesman.ui.task.view.Activity.OfflineRecordsFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The user centre from the home grid's user row, the administrator centre, and local data. */
@RunWith(HostRunner.class)
public class UserCentreTest {

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks a row of the screen and returns the screen it started. */
    static Activity open(Activity from, int row) {
        from.findViewById(row).performClick();
        AppDriver.settle();
        return AppDriver.follow(from);
    }

    /** Logs in as the administrator on the login screen. */
    static Activity adminCentre(String password) {
        Activity login = AppDriver.launch();
        AppDriver.type(login, R.id.et_account, "admin");
        AppDriver.type(login, R.id.et_password, password);
        login.findViewById(R.id.btn_login).performClick();
        AppDriver.settle();
        return AppDriver.follow(login);
    }

    @Test
    public void theUserCentreShowsTheUserAndOpensItsEntries() {
        Activity home = AppDriver.login(AppDriver.launch(), "10001", "123456");
        Activity centre = open(home, R.id.fl_user);
        assertTrue(centre instanceof UserCenterActivity);
        assertEquals("张伟", text(centre, R.id.tv_name));
        assertEquals("10001", text(centre, R.id.tv_network_code));
        assertEquals("上海青浦网点", text(centre, R.id.tv_network_name));
        assertEquals("V1.0-100", text(centre, R.id.tv_version));
        assertTrue(text(centre, R.id.pad_id).startsWith("设备编号："));

        Activity records = open(centre, R.id.rl_intercept);
        assertTrue(records instanceof OfflineRecordsFragmentActivity);
        assertEquals("intercept", records.getIntent().getStringExtra("Bundle"));
        assertTrue(open(centre, R.id.rl_basic_data) instanceof DataDownloadUpdateActivity);
        assertTrue(open(centre, R.id.rl_basic_collection_address) instanceof CollectionAddressActivity);
        Activity settings = open(centre, R.id.rl_system_setting);
        assertTrue(settings instanceof SettingsActivity);
        assertEquals("user", settings.getIntent().getStringExtra("settingType"));
        // the bill row has no screen
        centre.findViewById(R.id.rl_bill_data).performClick();
        AppDriver.settle();
        assertNull(AppDriver.follow(centre));
    }

    @Test
    public void localDataOpensTheAgentPointAddressBook() {
        Activity home = AppDriver.login(AppDriver.launch(), "10001", "123456");
        Activity local = AppDriver.openModule(home, "本地数据");
        assertTrue(local instanceof LocalDataActivity);
        Activity book = open(local, R.id.rl_collect_address);
        assertTrue(String.valueOf(book), book instanceof CollectionAddressActivity);
    }

    @Test
    public void theAdministratorCentreOpensForTheAdministratorLoginAndKeepsItsPasswordToLeave() {
        Activity refused = adminCentre("123456");
        assertNull(refused);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        Activity admin = adminCentre("ADMIN_PASSWORD_PLACEHOLDER");
        assertTrue(String.valueOf(admin), admin instanceof ManagerUserCenterActivity);
        assertEquals("管理员", text(admin, R.id.tv_name));
        assertEquals("000000", text(admin, R.id.tv_network_code));
        assertEquals("管理员账号", text(admin, R.id.tv_network_name));
        assertFalse(LoginManager.get().isLogin());
        Activity settings = open(admin, R.id.rl_system_setting);
        assertEquals("manager", settings.getIntent().getStringExtra("settingType"));

        // back asks for the administrator password; a wrong one keeps the dialog and the screen
        admin.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_password)).setText("admin");
        dialog.findViewById(R.id.btn_sure).performClick();
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertFalse(admin.isFinishing());
        dialog.findViewById(R.id.btn_cancle).performClick();
        assertFalse(dialog.isShowing());

        // logging out goes back to the login screen without the server
        admin.findViewById(R.id.btn_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        AppDriver.settle();
        Intent next = org.robolectric.Shadows.shadowOf(admin).getNextStartedActivity();
        while (next != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = org.robolectric.Shadows.shadowOf(admin).getNextStartedActivity();
        }
        assertTrue(next != null);
        assertTrue(admin.isFinishing());
    }
}
