/*
 * Collects static helpers used across the app: scan-feedback sounds and vibration, money and date
 * formatting, format checks for ID cards, plates, waybill and package numbers, device identity,
 * clock checks against the login time, and a few stored device values. The static block binds
 * eight sound keys to raw resources in SoundVibratorManager when the class loads, so every play
 * method only passes its key. Waybill and package checks apply a regex first and then pass the
 * string to a native checker in JNITest, choosing the production or UAT entry point from
 * RePluginSupport.BuildConfig. playTime is shared state: scan and beep tips stamp it and the
 * repeat tip reads it to stay quiet for 500 ms.
 */
package com.obreno.salesman.base.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.wifi.WifiManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;

import com.baidu.android.common.security.MD5Util;
import com.obreno.jmsproject.base.JNITest;
import com.obreno.salesman.base.BaseApplication;
import com.obreno.salesman.base.R;
import com.obreno.salesman.base.RePluginSupport;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.view.CustomDialog;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class U {
    static Random random = new Random();

    /**
     * Checks only the shape of an ID number, as a whole-string match: the first branch takes 15
     * digits (a leading 1-9, seven digits, two month digits, two day digits, three digits), the
     * second takes 18 characters ending in a digit or X. No checksum digit is computed, so a
     * well-formed number with a wrong final digit still passes.
     */
    public static boolean verifyIdcard(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return false;
        }
        if (!idCard.matches("[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$|^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X)")) {
            return false;
        }
        return true;
    }

    /**
     * Sound keys bound to raw resources in the static block below; each play method passes one of
     * them to SoundVibratorManager.
     */
    public static final int KEY_SOUND_ERROR = 2;
    public static final int KEY_SOUND_REPEAT = 3;
    public static final int KEY_SOUND_SUCCESS = 4;
    public static final int KEY_SOUND_VOICE = 5;
    public static final int KEY_SOUND_ARRIVAL_PAY = 6;
    public static final int KEY_PACK_ERROR = 7;
    public static final int KEY_INTERCEPT_ERROR = 8;
    public static final int KEY_SOUND_SCAN = 1;

    static {
        // Runs once when U is first loaded, so the sounds are registered before any play method is
        // called; initSounds is called before the eight addSound calls.
        SoundVibratorManager.getInstance().initSounds();
        SoundVibratorManager.getInstance().addSound(KEY_SOUND_SCAN, R.raw.scan_new);
        SoundVibratorManager.getInstance().addSound(KEY_SOUND_ERROR, R.raw.scan_wrong);
        SoundVibratorManager.getInstance().addSound(KEY_SOUND_REPEAT, R.raw.repeat);
        SoundVibratorManager.getInstance().addSound(KEY_SOUND_SUCCESS, R.raw.beep);
        SoundVibratorManager.getInstance().addSound(KEY_SOUND_VOICE, R.raw.voice);
        SoundVibratorManager.getInstance().addSound(KEY_SOUND_ARRIVAL_PAY, R.raw.arrival_pay);
        SoundVibratorManager.getInstance().addSound(KEY_PACK_ERROR, R.raw.packerror);
        SoundVibratorManager.getInstance().addSound(KEY_INTERCEPT_ERROR, R.raw.intercept);
    }

    /**
     * Error feedback is sound plus a 200 ms vibration; playIntercept does the same with the
     * intercept sound, while the other tips are sound only.
     */
    public static void playErrorTip() {
        SoundVibratorManager.getInstance().playSound(KEY_SOUND_ERROR);
        vibrate();
    }


    public static void playIntercept() {
        SoundVibratorManager.getInstance().playSound(KEY_INTERCEPT_ERROR);
        vibrate();
    }


    /**
     * Time in millis of the last scan or beep tip, 0 when none is pending; playScanTip and
     * playBeedTip set it, playRepeatTip reads and clears it.
     */
    static long playTime = 0L;

    /**
     * Plays the repeat sound unless a scan or beep tip was stamped 500 ms or less ago: a scan at
     * t=1000 then a repeat at t=1300 stays silent (300 ≤ 500), at t=1600 it plays (600 > 500). A
     * silent call leaves playTime as it is; a call that plays resets it to 0, so the next repeat
     * plays at once unless a new scan or beep comes first.
     */
    public static void playRepeatTip() {//500毫秒内只会提示一次
        if (playTime == 0L || System.currentTimeMillis() - playTime > 500L) {

            SoundVibratorManager.getInstance().playSound(KEY_SOUND_REPEAT);
            playTime = 0L;
        }
    }

    public static void playScanTip() {
        // Stamped before playing so that a repeat tip arriving within 500 ms of this scan is
        // suppressed.
        playTime = System.currentTimeMillis();

        SoundVibratorManager.getInstance().playSound(KEY_SOUND_SCAN);
    }

    public static void playBeedTip() {
        playTime = System.currentTimeMillis();

        SoundVibratorManager.getInstance().playSound(KEY_SOUND_SUCCESS);
    }

    static Vibrator vibrator;

    /**
     * The Vibrator is fetched from the application on first use and then reused; each call
     * vibrates for 200 ms.
     */
    public static void vibrate() {
        if (vibrator == null) {
            vibrator = (Vibrator) BaseApplication.get().getSystemService(Context.VIBRATOR_SERVICE);
        }
        vibrator.vibrate(200);
    }


    public static void playVoiceTip() {
        SoundVibratorManager.getInstance().playSound(KEY_SOUND_VOICE);
    }

    public static void playArrivalPayTip() {
        SoundVibratorManager.getInstance().playSound(KEY_SOUND_ARRIVAL_PAY);
    }

    public static void playPackerrorip() {
        SoundVibratorManager.getInstance().playSound(KEY_PACK_ERROR);
    }

    /**
     * Cache filled by getContext(); stays null until the reflective lookup succeeds once.
     */
    private static Context CONTEXT_INSTANCE;

    /**
     * Null or empty input gives an empty string; otherwise the value is printed with exactly two
     * decimals, e.g. "12.5" becomes "12.50". A non-numeric string makes Double.valueOf throw
     * NumberFormatException.
     */
    public static String formatMoney(String money) {
        if (TextUtils.isEmpty(money)) {
            return "";
        }
        return new DecimalFormat("0.00").format(Double.valueOf(money));
    }

    /**
     * Unlike formatMoney, empty or null input gives "0.00" instead of ""; non-numeric text still
     * throws from Double.parseDouble.
     */
    public static String formatMoneyDefault(String money) {
        if (TextUtils.isEmpty(money)) {
            return "0.00";
        }
        return formatMoneyDefault(Double.parseDouble(money));
    }

    public static String formatMoneyDefault(double money) {
        // The 0.00 pattern keeps at least one integer digit and exactly two decimals, so 0.5
        // becomes "0.50" and 3 becomes "3.00".
        return new DecimalFormat("0.00").format(money);
    }

    public static boolean isCarNo(String carNo) {
        //验证车牌
        String carRegex = "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}(?:(?![A-Z]{4})[A-Z0-9]){4}[A-Z0-9挂学警港澳]{1}$";
        String carInput = carNo;
        Pattern carInputPat = Pattern.compile(carRegex);
        Matcher carInputMat = carInputPat.matcher(carInput);
        return carInputMat.matches();
    }

    public static boolean verifyWaybillNo(String waybillNo) {
        // Convenience form that never shows a toast.
        return verifyWaybillNo(waybillNo, false);
    }


    public static boolean verifyPkgNo(String pkgNo) {
        if (TextUtils.isEmpty(pkgNo)) {
            return false;
        }
        // Needs at least 13 word characters or hyphens; only the first 13 go to the native checker
        // in mode 2, e.g. "ABC1234567890XYZ" is checked as "ABC1234567890".
        boolean isSuc = pkgNo.matches("([\\w-]{13,})");
        if (isSuc) {
            try {
                if (pkgNo.length() > 13) {
                    pkgNo = pkgNo.substring(0, 13);
                }
                boolean isSuccess;

                if (RePluginSupport.BuildConfig.isPro()) {
                    isSuccess = JNITest.getJniProString(pkgNo, 2) == 0;
                } else {
                    isSuccess = JNITest.getJniUATString(pkgNo, 2) == 0;
                }
                if (isSuccess) {
                    isSuc = true;
                } else {
                    isSuc = false;
                }
            } catch (Exception e) {
            }

        }
        return isSuc;
    }

    public static boolean verifyWaybillNo(String waybillNo, boolean showToast) {//验证运单号（校验号）
        if (TextUtils.isEmpty(waybillNo)) {
            return false;
        }
        // The regex runs first; only a match reaches the native checks, where mode 1 is tried and
        // mode 8 only if mode 1 fails, and either one passing accepts the number.
        boolean isSuc = waybillNo.matches(Constant.SCAN_WAYBILL_REGULAR);
        try {
            if (isSuc) {
                boolean isSuccess1;
                if (RePluginSupport.BuildConfig.isPro()) {
                    isSuccess1 = JNITest.getJniProString(waybillNo, 1) == 0;
                } else {
                    isSuccess1 = JNITest.getJniUATString(waybillNo, 1) == 0;
                }
                boolean isSuccess2 = false;
                if (!isSuccess1) {
                    if (RePluginSupport.BuildConfig.isPro()) {
                        isSuccess2 = JNITest.getJniProString(waybillNo, 8) == 0;
                    } else {
                        isSuccess2 = JNITest.getJniUATString(waybillNo, 8) == 0;
                    }
                }
                if (isSuccess1 || isSuccess2) {
                    isSuc = true;
                } else {
                    isSuc = false;
                }
            }

            // A rejected number shows the waybill error string only when showToast is true; an
            // exception anywhere above returns false with no toast.
            if (!isSuc && showToast) {
                ToastUtils.showTextToast(BaseApplication.getContext().getString(R.string.waybill_code_error));
            }
            return isSuc;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean verifyNationalWaybillNo(String waybillNo) {//验证国内快递单号（校验号）
        if (TextUtils.isEmpty(waybillNo)) {
            return false;
        }
        // Runs only the mode-8 native check, with no regex step; unlike the other checks, an
        // exception from the native call is not caught here.
        if (RePluginSupport.BuildConfig.isPro()) {
            return JNITest.getJniProString(waybillNo, 8) == 0;
        } else {
            return JNITest.getJniUATString(waybillNo, 8) == 0;
        }
    }


    public static String date() {
        // Current local time as yyyy-MM-dd HH:mm:ss; day() gives only the date part.
        return DateFormat.format(FORMAT_YYYY, new Date()).toString();
    }

    /**
     * Not final, and read at call time by the date helpers, checkTime and
     * checkLoginTimeErrorRange, so reassigning them changes all of those.
     */
    public static String FORMAT_YYYY = "yyyy-MM-dd HH:mm:ss";
    public static String FORMAT_YYYY_MM_DD = "yyyy-MM-dd";


    public static String day() {
        return DateFormat.format(FORMAT_YYYY_MM_DD, new Date()).toString();
    }

    public static Date currentFullDate() {
        return currentFullDate(Calendar.getInstance());
    }

    public static Date currentFullDate(Calendar calendar) {

        // Changes the passed calendar in place to 23:59:59 of its own day and returns that
        // instant; milliseconds are untouched, so 10:15:30.250 becomes 23:59:59.250.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
        return calendar.getTime();
    }

    public static String currentFullDateStr() {
        return DateFormat.format(FORMAT_YYYY, currentFullDate()).toString();
    }

    public static String getZeroDateStr() {
        return DateFormat.format(FORMAT_YYYY, getZeroDate()).toString();
    }

    public static Date getZeroDate() {
        return getZeroDate(Calendar.getInstance());
    }

    public static Date getZeroDate(Calendar calendar) {
        // Moves the given calendar in place to 00:00:00 of its day; as in currentFullDate,
        // milliseconds are not cleared.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTime();
    }

    // ---------------------------------- format ---------------------------------------------

    /**
     * 日期格式自定义
     */
    public static Date formatDate(String pattern, String text) {
        // Parses in the device's default time zone; on failure it logs and returns null, so
        // callers that call getTime() on the result throw for text that does not fit the pattern.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            return sdf.parse(text);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取两个日期相差的小时数
     */
    public static int calcDistanceTime(Date fDate, Date oDate) {
        int days = 0;
        long intervalMilli = fDate.getTime() - oDate.getTime();
        if (fDate.getTime() < oDate.getTime()) {
            intervalMilli = oDate.getTime() - fDate.getTime();
        }
        // The earlier swap makes the interval positive whichever date comes first, and integer
        // division truncates, so 2 h 59 min gives 2.
        days = (int) (intervalMilli / (1000L * 60 * 60));
        return days;
    }


    /**
     * 日期格式
     */
    public static String formatDate(String pattern, Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        // Always formats in Asia/Shanghai time, while formatDate(pattern, text) parses in the
        // device zone.
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return sdf.format(date);
    }

    public static String date(String type) {
        return DateFormat.format(type, new Date()).toString();
    }

    public static String list_id_date() {
        // 17 digits down to the millisecond; two calls in the same millisecond return the same
        // string.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
    }

    public static String getScanPda() {
        // Same value as generateUniqueDeviceId(), recomputed on every call.
        String pda = generateUniqueDeviceId();
        return pda;
    }

    public static String nextId() {
        IDGenerate idGenerate = new IDGenerate();
        String random = idGenerate.generate();
        return random;
    }

    public static int getVersionCode(Context context) {
        PackageManager manager = context.getPackageManager();
        // Stays 0 when the package lookup fails.
        int versionCode = 0;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        // Stays "0.0.0" when the package lookup fails.
        String versionName = "0.0.0";
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }


    /**
     * 去掉字符串中的空格,并且去空格
     *
     * @return String
     */
    public static String replaceBlank(String st) {
        String dest = "";
        if (st != null) {
            // \s already covers tab, CR and LF, so every whitespace character is removed, e.g. " a
            // b\n" becomes "ab"; null input gives "".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(st);
            dest = m.replaceAll("");
        }
        return dest;
    }

    /**
     * 判断是否是扫描的数据
     */
    public static boolean verifyScan(String number) {
        // Whole-string match of 15 or more ASCII letters or digits; a 14-character code, or one
        // containing a hyphen, fails.
        Pattern p = Pattern.compile("[A-Za-z0-9]{15,}");
        Matcher m = p.matcher(number);
        return m.matches();
    }

    public static boolean verifyEnAndNum(String number) {
        // At least one ASCII letter or digit and nothing else, so the empty string fails.
        Pattern p = Pattern.compile("^[A-Za-z0-9]+$");
        Matcher m = p.matcher(number);
        return m.matches();
    }

    /**
     * 密码
     * 验证密码为8到16位且含有英文字母
     */
    public static boolean verifyPass(String passwordStr) {
        // The first lookahead rejects strings with no ASCII letter and .{8,16} sets the length,
        // e.g. "12345678" fails while "abc12345" passes.
        return passwordStr.matches("(?![^a-zA-Z]+$)(?!\\\\D+$).{8,16}$");
    }

    /**
     * Joins the IMEI (read only when READ_PHONE_STATE is granted), ANDROID_ID and the Wi-Fi MAC,
     * dropping any null part, and returns the MD5 of the joined text from MD5Utils, so the result
     * stays the same while those three values stay the same.
     */
    public static String generateUniqueDeviceId() {
        Context context = BaseApplication.getContext();
        String imei = "";
        String androidId = "";
        String mac = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if ((tm != null && ActivityCompat.checkSelfPermission(context,
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            imei = tm.getDeviceId();
        }
        ContentResolver cr = context.getContentResolver();
        if (cr != null) {
            androidId = Settings.Secure.getString(cr, Settings.Secure.ANDROID_ID);
        }
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);  //wifi管理
        if (wifi != null) {
            mac = wifi.getConnectionInfo().getMacAddress();
        }
        StringBuilder m_szLongID = new StringBuilder();
        if (imei != null) {
            m_szLongID.append(imei);
        }
        if (androidId != null) {
            m_szLongID.append(androidId);
        }
        if (mac != null) {
            m_szLongID.append(mac);
        }
        String md5 = MD5Utils.MD5Encode(m_szLongID.toString());
        return md5;
    }


    //检查当前手机时间是否异常。如果异常，则提示并退出。
    public static void checkTime() {
        // Nothing to check when no one is logged in, since the comparison needs the stored login
        // time.
        if (!LoginManager.get().isLogin()) {
            return;
        }
        // Work runs on an io thread and the result is handled on the main thread, where a dialog
        // can be shown. A device zone other than Shanghai, Hong Kong or Taipei counts as invalid;
        // otherwise the clock is invalid only when it is earlier than the login time. Any
        // exception, such as an unparsable login time, counts as valid and so shows no dialog.
        Observable.create(subscriber -> {
            boolean timeValid = false;
            try {
                long loginTimeLong = formatDate(FORMAT_YYYY, LoginManager.get().getLoginTime()).getTime();
                if (TimeZone.getDefault() != null) {
                    String id = TimeZone.getDefault().getID();
                    if (!"Asia/Shanghai".equals(id) && !"Asia/Hong_Kong".equals(id) && !"Asia/Taipei".equals(id)) {
                        subscriber.onNext(false);
                        return;
                    }
                }
                // Round-tripping now through the pattern drops the milliseconds, so both sides
                // compare to the second; the format uses Asia/Shanghai and the parse uses the
                // device zone, which give the same instant for the three accepted zones.
                long currentTimeLong = formatDate(FORMAT_YYYY, formatDate(FORMAT_YYYY, new Date())).getTime();
                timeValid = currentTimeLong >= loginTimeLong;
            } catch (Exception e) {
                timeValid = true;
            }
            subscriber.onNext(timeValid);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(isTimeValid -> {
            if (!(boolean) isTimeValid) {
                //app本机时间异常的话，直接提示并退出。
                Activity topActivity = ActivityManager.getTopActivity();
                // The dialog needs a live activity, so nothing is shown when none is on top or it
                // is finishing.
                if (topActivity == null || topActivity.isFinishing()) {
                    return;
                }
                // A non-cancelable dialog with the cancel button and divider hidden; confirming
                // logs out and then opens the date settings.
                new CustomDialog.Builder(topActivity).view(R.layout.dialog_tip_common)
                        .setTextViewStr(R.id.tv_msg, topActivity.getResources().getString(R.string.time_error))
                        .setVisibility(R.id.btn_cancle, View.GONE).setVisibility(R.id.view_line, View.GONE)
                        .setCancelable(false)
                        .addViewOnclick(R.id.btn_sure, view -> {
                            view.dismiss();

                            LoginManager.get().logout(topActivity);
                            IntentUtils.goDateSettings(topActivity.getApplicationContext());
                        }).build().show();
            }
        });
    }

    //检查本地时间与给定时间相差是否在5分钟以内
    public static boolean checkLoginTimeErrorRange(String loginTime) {
        // Empty input, or a device zone outside the three accepted ones, fails. Otherwise both
        // times are compared to the second: login 10:00:00 with now 10:04:59 passes (299000 <
        // 300000 ms), while 10:05:00 fails. A login time that does not parse makes formatDate
        // return null and the getTime call throws.
        if (TextUtils.isEmpty(loginTime)) {
            return false;
        }
        if (TimeZone.getDefault() != null) {
            String id = TimeZone.getDefault().getID();
            if (!"Asia/Shanghai".equals(id) && !"Asia/Hong_Kong".equals(id) && !"Asia/Taipei".equals(id)) {
                return false;
            }
        }
        Date loginTimeDate = formatDate(FORMAT_YYYY, loginTime);
        Date currentDate = formatDate(FORMAT_YYYY, formatDate(FORMAT_YYYY, new Date()));
        long differenceTime = Math.abs(loginTimeDate.getTime() - currentDate.getTime());
        return differenceTime < 5 * 60 * 1000L;
    }

    public static String getSignature(Context context) {
        try {
            // Hashes the bytes of the first signing certificate; any failure, including a package
            // with no signatures, returns null.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            byte[] cert = signatures[0].toByteArray();
            return MD5Util.toMd5(cert, true);
        } catch (Exception e) {
        }
        return null;
    }

    public static void saveSN(String sn) {
        // SN and PDA_IMEI are kept in shared preferences under these keys; the getters return ""
        // when nothing was saved.
        SharePreferenceUitls.put(BaseApplication.getContext(), "SN", sn);
    }

    public static String getSN() {
        return (String) SharePreferenceUitls.get(BaseApplication.getContext(), "SN", "");
    }

    public static void savePdaImei(String deviceId) {
        SharePreferenceUitls.put(BaseApplication.getContext(), "PDA_IMEI", deviceId);
    }

    public static String getPdaImei() {
        return (String) SharePreferenceUitls.get(BaseApplication.getContext(), "PDA_IMEI", "");
    }

    public static Context getContext() {
        // 获取application的context
        if (CONTEXT_INSTANCE == null) {
            // Double-checked lazy lookup of the Application through
            // ActivityThread.currentActivityThread().getApplication() by reflection; if reflection
            // fails it logs, returns null, and the next call tries again.
            synchronized (U.class) {
                if (CONTEXT_INSTANCE == null) {
                    try {
                        Class<?> activityThread = Class.forName("android.app.ActivityThread");
                        Method currentActivityThread = activityThread.getMethod("currentActivityThread");
                        Object object = currentActivityThread.invoke(activityThread);
                        Method getApplication = object.getClass().getMethod("getApplication");
                        CONTEXT_INSTANCE = (Context) getApplication.invoke(object);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return CONTEXT_INSTANCE;
    }

}
