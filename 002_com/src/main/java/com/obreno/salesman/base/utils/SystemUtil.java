package com.obreno.salesman.base.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

/**
 * The device's display settings the settings screen shows and changes: the screen-off timeout
 * and the brightness (0..255) with its manual/automatic mode, in Settings.System. Writing them
 * needs the "modify system settings" grant, which the settings screen asks for first. Also the
 * signature of the installed app, sent with the version check.
 */
public class SystemUtil {
    private final ContentResolver resolver;

    public SystemUtil(Context context) {
        this.resolver = context.getContentResolver();
    }

    /**
     * Milliseconds of inactivity before the screen goes off.
     */
    public int getScreenOffTime() {
        return Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 0);
    }

    public void setScreenOffTime(int millis) {
        Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, millis);
    }

    /**
     * The system brightness, 0..255.
     */
    public int getScreenBrightness() {
        return Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    /**
     * Stores the system brightness and applies it to this window at once.
     */
    public void setScreenBrightness(int brightness, Window window) {
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightness / 255f;
        window.setAttributes(lp);
    }

    /**
     * 0 manual brightness (Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL), 1 automatic.
     */
    public void setScreenMode(int mode) {
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
    }

    /**
     * MD5 (lower-case hex) of the upper-case hex text of the app's first signing certificate, the
     * same form the host computes; "" when the package cannot be read.
     */
    public static String getSignature(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getApplicationContext().getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] cert = signatures[0].toByteArray();
            StringBuilder hex = new StringBuilder(cert.length * 2);
            for (byte b : cert) {
                String h = Integer.toHexString(0xFF & b);
                if (h.length() < 2) {
                    hex.append(0);
                }
                hex.append(h.toUpperCase());
            }
            return MD5Utils.MD5Encode(hex.toString());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
