package com.obreno.salesman.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.obreno.salesman.AppDriver;
import com.obreno.salesman.HostRunner;
import com.obreno.salesman.R;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.ui.login.view.activity.LoginActivity;
import com.obreno.salesman.ui.main.model.Module;
import com.obreno.salesman.ui.main.view.Activity.InfieldMainActivity;
import com.obreno.salesman.ui.main.view.Adapter.InfieldMainAdapter;
import com.obreno.salesman.ui.me.view.Activity.ChangePasswordActivity;
import com.obreno.salesman.ui.network.view.Activity.ArrivalScanActivity;
import com.obreno.salesman.ui.task.view.Activity.InfieldOfflineRecordsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The start: the login screen, the server's login, and the home grid it opens for each role. */
@RunWith(HostRunner.class)
public class LoginTest {

    /** The home grid's module names, in order. */
    static List<String> moduleNames(Activity home) {
        List<String> names = new ArrayList<>();
        for (Module m : modules(home)) {
            names.add(m.name);
        }
        return names;
    }

    static List<Module> modules(Activity home) {
        RecyclerView grid = home.findViewById(R.id.recycler_view);
        InfieldMainAdapter adapter = (InfieldMainAdapter) grid.getAdapter();
        List<Module> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            out.add(adapter.get(i));
        }
        return out;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aSeededUserLogsInToTheHomeGridWithNameNetworkAndModules() {
        Activity login = AppDriver.launch();
        assertTrue(login instanceof LoginActivity);
        Activity home = AppDriver.login(login, "10001", "123456");
        assertTrue(String.valueOf(home), home instanceof InfieldMainActivity);
        assertEquals("您好，张伟", text(home, R.id.tv_user_name));
        assertEquals("上海青浦网点", text(home, R.id.tv_network_name));
        List<String> names = moduleNames(home);
        assertTrue(names.toString(), names.contains("到件扫描") && names.contains("二级到一级") && names.contains("入仓扫描"));
        List<Module> modules = modules(home);
        assertEquals(InfieldOfflineRecordsActivity.class, modules.get(modules.size() - 1).clazz);
        Module level2 = modules.get(names.indexOf("二级到一级"));
        assertEquals(91, level2.bundle.getInt(ArrivalScanActivity.INTENT_ARRIVAL_CODE));
        assertEquals("10001", LoginManager.get().getStaffNo());
        assertFalse(LoginManager.get().isDispatch());
    }

    @Test
    public void aDispatchCentreUserGetsTheCentreGrid() {
        Activity home = AppDriver.login(AppDriver.launch(), "10002", "123456");
        assertEquals("上海转运中心", text(home, R.id.tv_network_name));
        assertTrue(LoginManager.get().isDispatch());
        List<String> names = moduleNames(home);
        assertTrue(names.toString(), names.contains("中心到件") && names.contains("卸车扫描") && names.contains("航空到件扫描"));
        assertFalse(names.contains("二级到一级"));
        List<Module> modules = modules(home);
        assertEquals(90, modules.get(names.indexOf("中心到件")).bundle.getInt(ArrivalScanActivity.INTENT_ARRIVAL_CODE));
        assertEquals(InfieldOfflineRecordsActivity.class, modules.get(modules.size() - 1).clazz);
    }

    @Test
    public void aWrongPasswordOrAnEmptyFieldShowsTheMessageAndStays() {
        Activity login = AppDriver.launch();
        assertNull(AppDriver.login(login, "", "123456"));
        assertEquals("请输入工号", ShadowToast.getTextOfLatestToast());
        assertNull(AppDriver.login(login, "10001", ""));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertNull(AppDriver.login(login, "10001", "654321"));
        assertEquals("密码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertNull(AppDriver.login(login, "19999", "123456"));
        assertEquals("账号不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(LoginManager.get().isLogin());
    }

    @Test
    public void aUserOnTheDefaultPasswordIsSentToChangeItAndBackLogsOut() {
        Activity change = AppDriver.login(AppDriver.launch(), "10003", "123456");
        assertTrue(String.valueOf(change), change instanceof ChangePasswordActivity);
        assertEquals("当前为初始密码，请修改密码", ShadowToast.getTextOfLatestToast());
        assertEquals(2, LoginManager.get().getStatus());
        change.onBackPressed();
        AppDriver.settle();
        assertTrue(AppDriver.follow(change) instanceof LoginActivity);
        assertFalse(LoginManager.get().isLogin());
    }

    @Test
    public void theLauncherSkipsToHomeWhileLoggedInAndShowsTheRememberedPasswordOnlyWhenAsked() {
        Activity login = AppDriver.launch();
        Activity home = AppDriver.login(login, "10001", "123456");
        Activity again = AppDriver.launch();
        assertTrue(again.isFinishing());
        assertTrue(AppDriver.follow(again) instanceof InfieldMainActivity);

        LoginManager.get().logout(home);
        AppDriver.settle();
        Activity back = AppDriver.launch();
        assertEquals("10001", text(back, R.id.et_account));
        assertEquals("", text(back, R.id.et_password));
        ((CheckBox) back.findViewById(R.id.cb_remember_password)).setChecked(true);
        home = AppDriver.login(back, "10001", "123456");
        LoginManager.get().logout(home);
        AppDriver.settle();
        Activity remembered = AppDriver.launch();
        assertEquals("123456", ((EditText) remembered.findViewById(R.id.et_password)).getText().toString());
        assertTrue(((CheckBox) remembered.findViewById(R.id.cb_remember_password)).isChecked());
    }
}
