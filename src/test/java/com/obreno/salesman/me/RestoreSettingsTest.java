package com.obreno.salesman.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.AppDriver;
import com.obreno.salesman.HostRunner;
import com.obreno.salesman.R;
import com.obreno.salesman.base.utils.SharePreferenceUitls;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.greendao.bean.ArrialScanBillCode;
import com.obreno.salesman.greendao.gen.ArrialScanBillCodeDao;
import com.obreno.salesman.ui.login.view.activity.LoginActivity;
import com.obreno.salesman.ui.settings.activity.RestoreSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Restoring the settings and wiping the database, from the administrator's settings. */
@RunWith(HostRunner.class)
public class RestoreSettingsTest {

    /** Logs in and out once with the password remembered, leaves a scan row, then opens restore as the administrator. */
    static Activity restoreScreen() {
        Activity login = AppDriver.launch();
        ((android.widget.CheckBox) login.findViewById(R.id.cb_remember_password)).setChecked(true);
        Activity home = AppDriver.login(login, "10001", "123456");
        com.obreno.salesman.base.login.LoginManager.get().logout(home);
        AppDriver.settle();
        ArrialScanBillCode row = new ArrialScanBillCode();
        row.setWaybillId("JT1000000000001");
        row.setUserId("20001");
        row.setScanTime(U.date());
        AppApplication.get().getDaoSession().getArrialScanBillCodeDao().insert(row);
        Activity admin = UserCentreTest.adminCentre("ADMIN_PASSWORD_PLACEHOLDER");
        Activity settings = SettingsTest.open(admin, R.id.rl_system_setting);
        Activity restore = SettingsTest.open(settings, R.id.restore_settings_rl);
        assertTrue(restore instanceof RestoreSettingsActivity);
        return restore;
    }

    static ArrialScanBillCodeDao arrivals() {
        return AppApplication.get().getDaoSession().getArrialScanBillCodeDao();
    }

    static String message(Dialog d) {
        return ((TextView) d.findViewById(R.id.tv_msg)).getText().toString();
    }

    @Test
    public void restoreClearsTheSavedLoginAndGoesBackToTheLoginScreen() {
        Activity restore = restoreScreen();
        assertEquals("123456", SharePreferenceUitls.get(restore, "password", ""));
        SettingsTest.click(restore, R.id.restore_ll);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认将设备还原至出厂预设？\n重置登录用户和网点编号", message(confirm));
        confirm.findViewById(R.id.btn_sure).performClick();
        AppDriver.settle();
        assertEquals("", SharePreferenceUitls.get(restore, "userName", "x"));
        assertEquals("", SharePreferenceUitls.get(restore, "password", "x"));
        assertEquals(false, SharePreferenceUitls.get(restore, "remember_password", true));
        assertEquals(1, arrivals().count());
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        Activity login = AppDriver.follow(restore);
        assertTrue(login instanceof LoginActivity);
        assertEquals("", ((EditText) login.findViewById(R.id.et_account)).getText().toString());
    }

    @Test
    public void theDatabaseWipeAsksItsPasswordThenEmptiesTheTables() {
        Activity restore = restoreScreen();
        SettingsTest.click(restore, R.id.clean_ll);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认将设备还原至出厂预设？\n重置所有数据", message(confirm));
        confirm.findViewById(R.id.btn_sure).performClick();
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.et_msg)).setText("123456");
        password.findViewById(R.id.btn_sure).performClick();
        assertEquals("请输入正确的权限密码", ShadowToast.getTextOfLatestToast());
        assertTrue(password.isShowing());
        assertEquals(1, arrivals().count());
        assertEquals("123456", SharePreferenceUitls.get(restore, "password", ""));

        ((EditText) password.findViewById(R.id.et_msg)).setText("PLACEHOLDER_PASSWORD");
        password.findViewById(R.id.btn_sure).performClick();
        AppDriver.settle();
        assertFalse(password.isShowing());
        assertEquals(0, arrivals().count());
        assertEquals("", SharePreferenceUitls.get(restore, "password", "x"));
        assertTrue(AppDriver.follow(restore) instanceof LoginActivity);
    }
}
