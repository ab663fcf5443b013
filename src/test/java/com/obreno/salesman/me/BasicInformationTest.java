package com.obreno.salesman.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obreno.salesman.AppDriver;
import com.obreno.salesman.HostRunner;
import com.obreno.salesman.R;
import com.obreno.salesman.base.utils.DataSave;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.ui.settings.activity.BasicInformationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Basic information: device and site codes, the version, and the log and database backup upload. */
@RunWith(HostRunner.class)
@Config(shadows = ShadowInetAddresses.class)
public class BasicInformationTest {

    /** Opens basic information from the settings of that type's centre. */
    static Activity basicInformation(Activity centre) {
        Activity settings = SettingsTest.open(centre, R.id.rl_system_setting);
        Activity basic = SettingsTest.open(settings, R.id.basic_information_rl);
        assertTrue(basic instanceof BasicInformationActivity);
        return basic;
    }

    /** Types into the latest code dialog and confirms it. */
    static void enterCode(String expectedTitle, String code) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(expectedTitle, ((TextView) d.findViewById(R.id.title)).getText().toString());
        ((EditText) d.findViewById(R.id.device_code)).setText(code);
        d.findViewById(R.id.tv_confirm).performClick();
    }

    /** The names in the zip file the stand-in server keeps under that object key. */
    static List<String> zipEntries(String key) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + HostRunner.SERVER.port() + "/" + key).openConnection();
        c.setRequestProperty("Authorization", "OSS reader:check");
        List<String> names = new ArrayList<>();
        try (ZipInputStream zip = new ZipInputStream(c.getInputStream())) {
            for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
                names.add(e.getName());
            }
        }
        return names;
    }

    @Test
    public void theCodesAreSavedAndTheLogBackupGoesToCloudStorage() throws Exception {
        Activity home = AppDriver.login(AppDriver.launch(), "10001", "123456");
        Activity basic = basicInformation(SettingsTest.open(home, R.id.fl_user));
        assertEquals(View.GONE, basic.findViewById(R.id.sitecode_ll).getVisibility());
        assertEquals("V1.0-100", ((TextView) basic.findViewById(R.id.tv_version)).getText().toString());
        assertEquals(U.generateUniqueDeviceId(), ((TextView) basic.findViewById(R.id.tv_deviceId)).getText().toString());

        SettingsTest.click(basic, R.id.deviceCode_settings_ll);
        enterCode("巴枪编号编辑", "PDA01");
        assertEquals("PDA01", new DataSave(basic).getDeviceCode());
        assertEquals("PDA01", ((TextView) basic.findViewById(R.id.tv_deviceCode_settings)).getText().toString());

        SettingsTest.click(basic, R.id.rl_version_info);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        // the upload row shows after a long press on the version
        assertEquals(View.GONE, basic.findViewById(R.id.ll_upload_log).getVisibility());
        basic.findViewById(R.id.rl_version_info).performLongClick();
        assertEquals(View.VISIBLE, basic.findViewById(R.id.ll_upload_log).getVisibility());
        SettingsTest.click(basic, R.id.ll_upload_log);
        for (int i = 0; i < 10 && !"上传成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            AppDriver.settle();
        }
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        String key = "10001-1.0-" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "-log.zip";
        List<String> stored = HostRunner.SERVER.stored("logBackup");
        assertTrue(stored.toString(), stored.stream().anyMatch(r -> r.contains("\"key\":\"" + key + "\"")));
        List<String> entries = zipEntries(key);
        assertTrue(entries.toString(), entries.stream().anyMatch(n -> n.endsWith("obreno.db")));
    }

    @Test
    public void theSiteCodeIsEditedInTheManagerSettings() {
        Activity basic = basicInformation(UserCentreTest.adminCentre("ADMIN_PASSWORD_PLACEHOLDER"));
        assertEquals(View.VISIBLE, basic.findViewById(R.id.sitecode_ll).getVisibility());
        SettingsTest.click(basic, R.id.sitecode_ll);
        enterCode("网点编号编辑", "310001");
        assertEquals("310001", new DataSave(basic).getSiteCode());
        assertEquals("310001", ((TextView) basic.findViewById(R.id.tv_site_code)).getText().toString());
    }
}
