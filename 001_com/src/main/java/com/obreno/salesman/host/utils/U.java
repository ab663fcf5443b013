/*
 * Small host helpers: opening the plugin's login screen through RePlugin, deriving a device
 * identifier hash, and testing whether the app's process is in the foreground.
 */
package com.obreno.salesman.host.utils;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.qihoo360.replugin.RePlugin;

import java.util.List;

public class U {

    public static boolean openPlugin(Context context) {
        boolean b = RePlugin.startActivity(context,
                RePlugin.createIntent("com.obreno.salesman.plugin", "in_pro_".contains("in_") ? "com.obreno.salesman.ui.login.view.activity.LoginActivity" : "com.obreno.salesman.login.view.activity.LoginActivity"));
        Log.e("------------", "openPlugin: " + b);
        return b;
    }

    /**
     * Concatenates the telephony device id, the Android ID and the Wi-Fi MAC address in that
     * order, skipping any null part, then returns the lowercase MD5 hex of the result.
     */
    public static String generateUniqueDeviceId(Context activity) {
        String deviceId = "";
        String androidId = "";
        String macAddress = "";
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // The telephony id is read only when READ_PHONE_STATE is granted; otherwise that part
        // stays "".
        if (telephonyManager != null && ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            deviceId = telephonyManager.getDeviceId();
        }

        ContentResolver contentResolver = activity.getContentResolver();
        if (contentResolver != null) {
            androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID);
        }

        WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            macAddress = wifiManager.getConnectionInfo().getMacAddress();
        }

        StringBuilder DeviceStr = new StringBuilder();
        if (deviceId != null) {
            DeviceStr.append(deviceId);
        }
        if (androidId != null) {
            DeviceStr.append(androidId);
        }
        if (macAddress != null) {
            DeviceStr.append(macAddress);
        }
        // Even when every source is empty, a 32-character hash is still returned, so callers never
        // get an empty id.
        return MD5.MD5Encode(DeviceStr.toString());
    }

    public static boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // A null process list, or no process named after this package, counts as foreground and
        // returns false.
        if (appProcesses == null) return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                // Any importance other than IMPORTANCE_FOREGROUND, including visible or service,
                // counts as background.
                if (appProcess.importance != (ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }
}
