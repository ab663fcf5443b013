/*
 * Reads the logged-in staff number and network code from the login plugin's "share_data"
 * preferences, where "loginData" holds a JSON string. The values are cached in static fields,
 * first loaded when the class initializes. Each getter loads again while its value is still empty,
 * for example before the user has logged in.
 */
package com.obreno.salesman.host.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.qihoo360.replugin.RePlugin;

import org.json.JSONObject;

public class LoginManagerProxy {

    private static SharedPreferences loginSp;
    private static String staffNo;
    private static String networkCode;

    static {
        loadData();
    }

    private static void loadData() {
        try {
            // Uses the plugin's context so that its private preferences are read, not the host's.
            Context plugin = RePlugin.fetchContext("com.obreno.salesman.plugin");
            loginSp = plugin.getSharedPreferences("share_data", Context.MODE_PRIVATE);
            String loginData = loginSp.getString("loginData", "");
            // When no login data is stored the fields keep their old values, which are null before
            // any successful load.
            if (!TextUtils.isEmpty(loginData)) {
                JSONObject jsonObject = new JSONObject(loginData);
                // optString returns "" for a missing key, so the getter reloads again on its next
                // call.
                staffNo = jsonObject.optString("staffNo");
                networkCode = jsonObject.optString("networkCode");
            }
        } catch (Exception e) {
            // Any failure, such as a missing plugin context or bad JSON, leaves both values empty,
            // so the next getter call retries.
            staffNo = "";
            networkCode = "";
        }
    }

    public static String getStaffNo() {
        if (TextUtils.isEmpty(staffNo)) {
            loadData();
        }
        return staffNo;
    }

    public static String getNetworkCode() {
        if (TextUtils.isEmpty(networkCode)) {
            loadData();
        }
        return networkCode;
    }
}
