package com.obreno.salesman.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.obreno.salesman.base.utils.U;

/**
 * Device identity of the PDA, as the version check sends it.
 */
public class PdaInfoUtils {

    private PdaInfoUtils() {
    }

    /**
     * Hands the PDA's IMEI to the listener: the one saved earlier, else the phone's device id when
     * READ_PHONE_STATE is granted, else the app's own device id; the value found is saved.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static void getPdaImei(Activity activity, OnImeiListener listener) {
        String imei = U.getPdaImei();
        if (TextUtils.isEmpty(imei)) {
            TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null && ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                try {
                    imei = tm.getDeviceId();
                } catch (SecurityException e) {
                    imei = null;
                }
            }
            if (TextUtils.isEmpty(imei)) {
                imei = U.generateUniqueDeviceId();
            }
            U.savePdaImei(imei);
        }
        listener.onImei(imei);
    }

    /**
     * Receives the IMEI.
     */
    public interface OnImeiListener {
        void onImei(String imei);
    }
}
