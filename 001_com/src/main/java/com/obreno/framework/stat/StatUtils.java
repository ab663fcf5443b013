/*
 * Turns events into stored log rows. init, called from ActivityWatch.watch, supplies the context,
 * database helper, app name and extras that every later call reads, so it must run first. saveLog
 * starts the upload schedule and then, on a pool thread, builds a row of the form {source, common,
 * event}, where common holds device, app, location and network details plus every extras entry,
 * and inserts it locally. readLog and deleteByUpload pass straight through to the helper for
 * Report.
 */
package com.obreno.framework.stat;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class StatUtils {
    private Context context;
    private LogSQLiteOpenHelper helper;
    private Bundle extras;
    /**
     * Eager singleton whose fields stay null until init.
     */
    private static StatUtils INSTANCE = new StatUtils();
    private String name;

    public static StatUtils get() {
        return INSTANCE;
    }

    public void init(Context context,String appName,Bundle extras) {
        this.helper = new LogSQLiteOpenHelper(context);
        this.context = context;
        // The bundle is kept by reference, so later changes to it show up in rows built
        // afterwards.
        this.extras = extras;
        this.name = appName;

    }


    /**
     * Fields are added in order; the first exception stops collection and is printed, keeping what
     * came before, so a failed package lookup leaves out app_version, screen size, location and
     * network.
     */
    private JSONObject collectSystemInfo(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("os_system", 1);
            jsonObject.put("os_version", Build.VERSION.RELEASE);//系统版本
            jsonObject.put("model", Build.MODEL);//型号
            jsonObject.put("mpc", getMpcName(context));//运营商
            jsonObject.put("imei", getIMEI(context));
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            jsonObject.put("app_version", packageInfo.versionName);//app版本
            jsonObject.put("screen_height", displayMetrics.heightPixels);//手机屏幕高度
            jsonObject.put("screen_width", displayMetrics.widthPixels);//手机屏幕宽度
            putLocation(context, jsonObject);//经纬度
            int networkState = IntenetUtil.getNetworkState(context);
            // Network state 0 counts as offline; any other value counts as online.
            jsonObject.put("is_online", networkState == 0 ? 0 : 1);//是否联网
            String state = "其他";
            // Codes not listed keep the default label, 0 included.
            switch (networkState) {
                case 1:
                case 7:
                    state = "wifi";
                    break;
                case 3:
                    state = "3G";
                    break;
                case 2:
                    state = "2G";
                    break;
                case 4:
                    state = "5G";//4G ->5G
                    break;
            }
            jsonObject.put("network_type", state);//网络类型

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    private void putLocation(Context context, JSONObject jsonObject) throws JSONException {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Without either location permission, both coordinates are written as "0".
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            jsonObject.put("latitude", "0");
            jsonObject.put("longitude", "0");
            return;
        }
        // Only the cached GPS fix is used; with no fix both coordinates stay 0 and are written as
        // "0.0".
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        double longitude = 0;
        double latitude = 0;
        if (location != null) {
            latitude = location.getLatitude(); //纬度
            longitude = location.getLongitude(); //经度
        }
        jsonObject.put("latitude", String.valueOf(latitude));
        jsonObject.put("longitude", String.valueOf(longitude));
    }


    /**
     * Calling checkUpload first schedules the repeating upload on the first log; if execute
     * created the pool first, checkUpload would see a live pool and skip scheduling.
     */
    public void saveLog(EventConfig.Event event) {
        Report.checkUpload();
        Task.get().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        // Any failure while building or inserting is swallowed and the event is
                        // not stored.
                        try {
                            JSONObject log = new JSONObject();
                            log.put("source", name);
                            // System info is collected on the pool thread at write time, not when
                            // saveLog was called.
                            JSONObject proper = collectSystemInfo(context);
                            if (extras != null) {
                                Set<String> keys = extras.keySet();
                                for (String key : keys) {
                                    // Extras go in after system info, so an extras key with the
                                    // same name, such as model, replaces the collected value.
                                    proper.put(key, extras.get(key));
                                }
                            }
                            log.put("common", proper);
                            log.put("event", event.toJSONObject());
                            helper.insert(log.toString());
                        } catch (Exception e) {
                        }
                    }
                }
        );
    }

    public Map<Long,String> readLog() {
        return helper.readLog();
    }

    public void deleteByUpload(List<Long> ids) {
        helper.deleteByUpload(ids);
    }

    String getMpcName(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without phone-state permission the carrier name is empty.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        // The operator code is matched against three fixed lists; any other code, or none, gives
        // an empty string.
        String IMSI = telephonyManager.getNetworkOperator();
        if ("46001".equals(IMSI) || "46006".equals(IMSI) || "46009".equals(IMSI)) {
            return "中国联通";
        } else if ("46000".equals(IMSI) || "46002".equals(IMSI) || "46004".equals(IMSI) || "46007".equals(IMSI)) {
            return "中国移动";
        } else if ("46003".equals(IMSI) || "46005".equals(IMSI) || "46011".equals(IMSI)) {
            return "中国电信";
        }
        return "";
    }

    String getIMEI(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Without permission a fixed string of zeros is reported; with it, the SIM serial
            // number is returned.
            return "00000000000";
        }
        return manager.getSimSerialNumber();
    }
    /**
     * Same second-precision format that ActivityWatch uses for visit times.
     */
    public static String createDate(){
        String dateTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();
        return dateTime;
    }
}
