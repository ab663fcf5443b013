package com.obreno.salesman.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.obreno.salesman.AppDriver;
import com.obreno.salesman.HostRunner;
import com.obreno.salesman.R;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.utils.DataSave;
import com.obreno.salesman.base.utils.Scanner;
import com.obreno.salesman.ui.login.view.activity.LoginActivity;
import com.obreno.salesman.ui.me.view.Activity.ChangePasswordActivity;
import com.obreno.salesman.ui.settings.activity.BasicInformationActivity;
import com.obreno.salesman.ui.settings.activity.RestoreSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen in its three types (user, manager, login): its rows, switches and dialogs. */
@RunWith(HostRunner.class)
public class SettingsTest {

    static Activity open(Activity from, int row) {
        from.findViewById(row).performClick();
        AppDriver.settle();
        return AppDriver.follow(from);
    }

    /** Taps a row; the looper runs before the next tap (ButterKnife ignores a tap until then). */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        AppDriver.settle();
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Sets the number of the latest number dialog and confirms it. */
    static void enterNumber(String value) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.tv_time)).setText(value);
        d.findViewById(R.id.tv_confirm).performClick();
    }

    static Activity userSettings() {
        Activity home = AppDriver.login(AppDriver.launch(), "10001", "123456");
        Activity centre = open(home, R.id.fl_user);
        return open(centre, R.id.rl_system_setting);
    }

    @Test
    public void userSettingsSaveTheScannerSwitchesAndTheNumberDialogs() {
        Activity settings = userSettings();
        assertTrue(shown(settings, R.id.basic_information_rl) && shown(settings, R.id.change_pass_rl) && shown(settings, R.id.continuous_scan_rl));
        assertFalse(shown(settings, R.id.gps_rl) || shown(settings, R.id.restore_settings_rl) || shown(settings, R.id.deviceCode_settings_rl));
        assertEquals("user", new DataSave(settings).getSettingsType());

        ((Switch) settings.findViewById(R.id.continuous_switch)).performClick();
        assertEquals("连续扫描已打开", ShadowToast.getTextOfLatestToast());
        assertTrue(Scanner.get().isContinuousScan());
        ((Switch) settings.findViewById(R.id.vibrate_switch)).performClick();
        assertTrue(Scanner.get().getVibrate());
        ((Switch) settings.findViewById(R.id.sound_switch)).performClick();
        assertTrue(Scanner.get().isOpenScannerSound());
        ((Switch) settings.findViewById(R.id.continuous_switch)).performClick();
        assertEquals("连续扫描已关闭", ShadowToast.getTextOfLatestToast());
        assertFalse(Scanner.get().isContinuousScan());

        assertEquals("300", ((TextView) settings.findViewById(R.id.tv_pack_limit)).getText().toString());
        click(settings, R.id.pack_limit_ll);
        enterNumber("5000");
        assertEquals("1000", new DataSave(settings).getPackLimit());
        assertEquals("1000", ((TextView) settings.findViewById(R.id.tv_pack_limit)).getText().toString());

        click(settings, R.id.scan_interval_ll);
        enterNumber("1234");
        assertEquals(1230, Scanner.get().getScanIntervalTime());
        assertEquals("1230", ((TextView) settings.findViewById(R.id.tv_scan_interval)).getText().toString());
        click(settings, R.id.scan_interval_ll);
        enterNumber("0");
        assertEquals("最小值为1", ShadowToast.getTextOfLatestToast());
        assertEquals(1230, Scanner.get().getScanIntervalTime());

        assertTrue(open(settings, R.id.change_pass_rl) instanceof ChangePasswordActivity);
        assertTrue(open(settings, R.id.basic_information_rl) instanceof BasicInformationActivity);
    }

    @Test
    public void theScreenAndVolumeDialogsWriteTheSystemSettings() {
        Activity settings = userSettings();
        click(settings, R.id.according_rl);
        Dialog d = ShadowDialog.getLatestDialog();
        ((SeekBar) d.findViewById(R.id.seekbar1)).setProgress(2);
        assertEquals(600000, Settings.System.getInt(settings.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0));
        ((SeekBar) d.findViewById(R.id.seekbar)).setProgress(128);
        assertEquals(128, Settings.System.getInt(settings.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
        assertTrue(((TextView) settings.findViewById(R.id.tv_according)).getText().toString().endsWith("锁屏 10分钟"));

        NotificationManager nm = (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE);
        click(settings, R.id.voice_rl);
        assertEquals("该功能需要免打扰设置权限", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString());
        shadowOf(nm).setNotificationPolicyAccessGranted(true);
        click(settings, R.id.voice_rl);
        Dialog voice = ShadowDialog.getLatestDialog();
        SeekBar bar = voice.findViewById(R.id.seekbar_voice);
        AudioManager audio = (AudioManager) settings.getSystemService(Context.AUDIO_SERVICE);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 3, true);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_SYSTEM));
    }

    @Test
    public void managerAndLoginSettingsShowTheirOwnRows() {
        Activity login = AppDriver.launch();
        Activity loginSettings = open(login, R.id.tv_settings);
        assertEquals("login", loginSettings.getIntent().getStringExtra("settingType"));
        assertFalse(shown(loginSettings, R.id.continuous_scan_rl) || shown(loginSettings, R.id.basic_information_rl)
                || shown(loginSettings, R.id.change_pass_rl) || shown(loginSettings, R.id.restore_settings_rl) || shown(loginSettings, R.id.btn_confirm_rl));
        assertTrue(shown(loginSettings, R.id.deviceCode_settings_rl));
        // the device code keeps letters, digits and Chinese characters only
        click(loginSettings, R.id.deviceCode_settings_rl);
        Dialog d = ShadowDialog.getLatestDialog();
        EditText code = d.findViewById(R.id.device_code);
        code.setText("PDA");
        code.append("-");
        code.append("7");
        assertEquals("PDA7", code.getText().toString());
        d.findViewById(R.id.tv_confirm).performClick();
        assertEquals("PDA7", new DataSave(loginSettings).getDeviceCode());
        assertEquals("PDA7", ((TextView) loginSettings.findViewById(R.id.tv_deviceCode_settings)).getText().toString());

        Activity admin = UserCentreTest.adminCentre("ADMIN_PASSWORD_PLACEHOLDER");
        Activity manager = open(admin, R.id.rl_system_setting);
        assertTrue(shown(manager, R.id.restore_settings_rl) && shown(manager, R.id.gps_rl) && shown(manager, R.id.btn_confirm_rl));
        assertFalse(shown(manager, R.id.deviceCode_settings_rl) || shown(manager, R.id.change_pass_rl));
        assertTrue(open(manager, R.id.restore_settings_rl) instanceof RestoreSettingsActivity);
        click(manager, R.id.btn_confirm);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        AppDriver.settle();
        assertTrue(AppDriver.follow(manager) instanceof LoginActivity);
    }

    @Test
    public void userLogoutFromSettingsEndsTheSessionAtTheServer() throws Exception {
        Activity settings = userSettings();
        String token = LoginManager.get().getToken();
        click(settings, R.id.btn_confirm);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        AppDriver.settle();
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.follow(settings) instanceof LoginActivity);
        assertFalse(LoginManager.get().isLogin());
        assertEquals(135010037, AppDriver.tokenCode(token));
    }
}
