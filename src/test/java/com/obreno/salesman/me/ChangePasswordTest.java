package com.obreno.salesman.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obreno.salesman.AppDriver;
import com.obreno.salesman.HostRunner;
import com.obreno.salesman.R;
import com.obreno.salesman.base.utils.DataSave;
import com.obreno.salesman.base.utils.MD5Utils;
import com.obreno.salesman.base.utils.SharePreferenceUitls;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.ui.main.view.Activity.InfieldMainActivity;
import com.obreno.salesman.ui.me.view.Activity.ChangePasswordActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** Changing the password: the screen's rules, then the server's call with the hashed passwords. */
@RunWith(HostRunner.class)
public class ChangePasswordTest {
    private static final String NEW_PASSWORD = "abc12345";
    private String changed;

    /** POSTs a JSON body to the stand-in server and returns the answer's text. */
    static String post(String path, String json, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + HostRunner.SERVER.port() + "/bc/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            c.setRequestProperty("authToken", token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /** The server's login answer for a staff number and a plain password. */
    static String serverLogin(String staffNo, String password) throws Exception {
        return post("login", "{\"account\":\"" + staffNo + "\",\"password\":\"" + MD5Utils.MD5Encode(password) + "\"}", null);
    }

    /** Puts the seeded password back at the server, for the tests that log in after this one. */
    @After
    public void restoreSeededPassword() throws Exception {
        if (changed == null) {
            return;
        }
        String token = serverLogin(changed, NEW_PASSWORD).replaceAll("^.*\"token\":\"([^\"]+)\".*$", "$1");
        post("changePassword", "{\"oldPassword\":\"" + MD5Utils.MD5Encode(NEW_PASSWORD) + "\",\"password\":\""
                + MD5Utils.MD5Encode("123456") + "\"}", token);
    }

    static void fill(Activity screen, String old, String now, String confirm) {
        ((InputEditView) screen.findViewById(R.id.iev_old_password)).getEtContent().setText(old);
        ((InputEditView) screen.findViewById(R.id.iev_new_password)).getEtContent().setText(now);
        ((InputEditView) screen.findViewById(R.id.iev_confirm_password)).getEtContent().setText(confirm);
        screen.findViewById(R.id.btn_confirm).performClick();
        AppDriver.settle();
    }

    @Test
    public void theNewPasswordKeepsTheRulesAndTheServerTakesItHashed() throws Exception {
        Activity home = AppDriver.login(AppDriver.launch(), "10001", "123456");
        Activity centre = SettingsTest.open(home, R.id.fl_user);
        Activity settings = SettingsTest.open(centre, R.id.rl_system_setting);
        Activity screen = SettingsTest.open(settings, R.id.change_pass_rl);
        assertTrue(screen instanceof ChangePasswordActivity);

        fill(screen, "123456", NEW_PASSWORD, "abc12346");
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        fill(screen, "123456", "abc1234", "abc1234");
        assertEquals("密码须为8-16位，且包含字母和数字", ShadowToast.getTextOfLatestToast());
        fill(screen, "123456", "12345678", "12345678");
        assertEquals("密码须为8-16位，且包含字母和数字", ShadowToast.getTextOfLatestToast());
        fill(screen, "123456", "abcdefghijklmnopq", "abcdefghijklmnopq");
        assertEquals("密码须为8-16位，且包含字母和数字", ShadowToast.getTextOfLatestToast());
        assertTrue(serverLogin("10001", "123456").startsWith("{\"code\":1,"));

        fill(screen, "000000", NEW_PASSWORD, NEW_PASSWORD);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.findViewById(R.id.btn_confirm).isEnabled());

        fill(screen, "123456", NEW_PASSWORD, NEW_PASSWORD);
        changed = "10001";
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(NEW_PASSWORD, SharePreferenceUitls.get(screen, "password", ""));
        assertTrue(new DataSave(screen).getPassWordStuta());
        assertTrue(serverLogin("10001", NEW_PASSWORD).startsWith("{\"code\":1,"));
        assertTrue(serverLogin("10001", "123456").contains("密码错误"));
        assertTrue(AppDriver.follow(screen) instanceof InfieldMainActivity);
    }

    @Test
    public void aUserOnTheDefaultPasswordChangesItAndGoesHome() throws Exception {
        Activity screen = AppDriver.login(AppDriver.launch(), "10003", "123456");
        assertTrue(screen instanceof ChangePasswordActivity);
        fill(screen, "123456", NEW_PASSWORD, NEW_PASSWORD);
        changed = "10003";
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.follow(screen) instanceof InfieldMainActivity);
        // a changed password is no longer the default one
        assertTrue(serverLogin("10003", NEW_PASSWORD).contains("\"status\":1"));
    }
}
