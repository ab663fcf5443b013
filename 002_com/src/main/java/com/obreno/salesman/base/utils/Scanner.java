package com.obreno.salesman.base.utils;

import android.content.Context;
import android.content.Intent;

import com.obreno.salesman.base.BaseApplication;

/**
 * The PDA's built-in laser scanner. Its options (continuous scan, vibrate, the scanner's own
 * beep, the interval between continuous scans) are the user's choices from the settings screen,
 * kept in the app's preferences; scan screens hand them to the device's scanner service by the
 * broadcast "com.android.scanner.service_settings", which also tells it to deliver each code as
 * the broadcast the app listens for ("com.android.server.scannerservice.broadcast", extra
 * "scannerdata", see BaseActivity).
 */
public class Scanner {
    private static final String ACTION_SCANNER_APP_SETTINGS = "com.android.scanner.service_settings";
    private static final String SCAN_ACTION = "com.android.server.scannerservice.broadcast";
    private static final String SCAN_DATA_KEY = "scannerdata";

    private static final String KEY_CONTINUOUS = "scanner_continuous";
    private static final String KEY_VIBRATE = "scanner_vibrate";
    private static final String KEY_SOUND = "scanner_sound";
    private static final String KEY_INTERVAL = "scanner_interval_time";

    /** Milliseconds between two reads in continuous mode when the user chose none. */
    private static final int DEFAULT_INTERVAL = 500;

    private static final Scanner INSTANCE = new Scanner();

    public static Scanner get() {
        return INSTANCE;
    }

    private Scanner() {
    }

    public boolean isContinuousScan() {
        return (Boolean) SharePreferenceUitls.get(context(), KEY_CONTINUOUS, false);
    }

    public void setContinuousScan(boolean continuous) {
        SharePreferenceUitls.put(context(), KEY_CONTINUOUS, continuous);
    }

    public boolean getVibrate() {
        return (Boolean) SharePreferenceUitls.get(context(), KEY_VIBRATE, false);
    }

    public void setVibrate(boolean vibrate) {
        SharePreferenceUitls.put(context(), KEY_VIBRATE, vibrate);
    }

    /**
     * The scanner's own beep; off by default because the app plays its own scan sounds (U.play*).
     */
    public boolean isOpenScannerSound() {
        return (Boolean) SharePreferenceUitls.get(context(), KEY_SOUND, false);
    }

    public void setOpenScannerSound(boolean open) {
        SharePreferenceUitls.put(context(), KEY_SOUND, open);
    }

    public int getScanIntervalTime() {
        return (Integer) SharePreferenceUitls.get(context(), KEY_INTERVAL, DEFAULT_INTERVAL);
    }

    public void setScanIntervalTime(int millis) {
        SharePreferenceUitls.put(context(), KEY_INTERVAL, millis);
    }

    /**
     * Turns the scanner's own beep on or off for now (the stored choice is not changed).
     */
    public void turnOnScanSound(Context context, boolean on) {
        Intent intent = new Intent(ACTION_SCANNER_APP_SETTINGS);
        intent.putExtra("sound_play", on);
        context.sendBroadcast(intent);
    }

    /**
     * Hands every stored option to the scanner service, and has it send the codes as broadcasts
     * to the app. Scan screens call it on each resume, so a change in the settings applies when
     * the user comes back to scanning.
     */
    public void initSystemSetting(Context context) {
        Intent intent = new Intent(ACTION_SCANNER_APP_SETTINGS);
        intent.putExtra("barcode_send_mode", "BROADCAST");
        intent.putExtra("action_barcode_broadcast", SCAN_ACTION);
        intent.putExtra("key_barcode_broadcast", SCAN_DATA_KEY);
        intent.putExtra("scan_continue", isContinuousScan());
        intent.putExtra("viberate", getVibrate());
        intent.putExtra("sound_play", isOpenScannerSound());
        intent.putExtra("interval", getScanIntervalTime());
        context.sendBroadcast(intent);
    }

    private static Context context() {
        return BaseApplication.getContext();
    }
}
