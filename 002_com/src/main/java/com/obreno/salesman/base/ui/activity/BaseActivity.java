/*
 * Base activity for the app's screens. On creation it warns when there is no network, sets a
 * transparent tinted status bar, registers a receiver for hardware scanner broadcasts and a
 * soft-keyboard listener, and resets a click timer by reflection. Scanner broadcasts are handled
 * only by the top activity, run 50 ms later on the application handler, and only while it is in
 * the foreground. They pass through onScan888Result and filterScan into onScanResult with request
 * code 888. Camera scans started through goScan reach onScanResult either through an immediate
 * QrManager callback or through onActivityResult. Subclasses fill in the empty hooks, and
 * onDestroy undoes the registrations made in onCreate.
 */
package com.obreno.salesman.base.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.qihoo360.replugin.loader.a.PluginAppCompatActivity;
import com.braveno.activityresult.library.Utils;
import com.obreno.salesman.base.BaseApplication;
import com.obreno.salesman.base.R;
import com.obreno.salesman.base.RePluginSupport;
import com.obreno.salesman.base.http.RequestDataErrorInterface;
import com.obreno.salesman.base.scanphotoutils.Capture;
import com.obreno.salesman.base.scanphotoutils.QrManager;
import com.obreno.salesman.base.utils.ActivityManager;
import com.obreno.salesman.base.utils.Constant;
import com.obreno.salesman.base.utils.DataSave;
import com.obreno.salesman.base.utils.DisplayUtils;
import com.obreno.salesman.base.utils.LogUtils;
import com.obreno.salesman.base.utils.MemoryLeakUtil;
import com.obreno.salesman.base.utils.NetStatsUtils;
import com.obreno.salesman.base.utils.SystemBarTintManager;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.utils.reflect.Reflect;
import com.obreno.salesman.base.view.SoftKeyBoardListener;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.conn.ConnectTimeoutException;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class BaseActivity extends PluginAppCompatActivity implements RequestDataErrorInterface, SoftKeyBoardListener.OnSoftKeyBoardChangeListener {

    /**
     * Assigned to this in onCreate, so it is null until then.
     */
    protected Context mContext;
    /**
     * Set in onResume and cleared in onPause; the delayed scan runnable reads it when it runs, so
     * a scan that lands after the activity paused is dropped.
     */
    volatile boolean isForeground;
    /**
     * Touch-tracking state for dispatchTouchEvent: the raw screen point of the last ACTION_DOWN
     * and whether the finger has since moved more than 5 px.
     */
    boolean isMove;
    int downX;
    int downY;
    /**
     * Created lazily by getListId and then kept for the life of this instance.
     */
    private String listId;
    /**
     * Action and extra names for the outgoing scanner-settings broadcasts sent by setContinue and
     * setScanEnabled.
     */
    private final String ACTION_SCANNER_APP_SETTINGS = "com.android.scanner.service_settings";
    private final String TYPE_SCAN_ENABLED = "enabled";
    private final String TYPE_SCAN_CONTINUE = "scan_continue";
    private final String ACTION_SCANNER_ENABLED = "com.android.scanner.ENABLED";
    private String SCANACTION = "com.android.server.scannerservice.broadcast";

    static {
        // Runs once when the class loads, so every activity built on this base can inflate vector
        // drawables from resources through AppCompat.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        RePluginSupport.support(this);
        super.onCreate(savedInstanceState);
        mContext = this;
        if (!NetStatsUtils.isNetworkConnected(getApplicationContext())) {
            ToastUtils.showTextToast(getString(R.string.canNotGetConnected));
        }
        showStatusBarColor(R.color.transparent);
        // Paired with unRegisterScanReciver in onDestroy; a subclass that overrides one must keep
        // the pair balanced, because unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        registerScanReciver();
        SoftKeyBoardListener.setListener(this, this);
        LogUtils.d("ActivityName: " + getClass().getSimpleName());
        // 重置点击计时器
        try {
            // Sets the static lastClickTime field of Utils to 0 through reflection; any failure is
            // only printed, so onCreate still finishes.
            Reflect.on(Utils.class).set("lastClickTime", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void registerScanReciver() {
        IntentFilter filter = new IntentFilter();
        // The jitu scan action is listened for on every brand except "SUPOIN"; the other three
        // actions are always registered.
        if (!"SUPOIN".equals(Build.BRAND)) {
            filter.addAction("com.jt.jitu.scan_receive_scan_action");
        }
        filter.addAction("com.android.server.scannerservice.bababa");
        filter.addAction("com.android.server.scannerservice.broadcast");
        filter.addAction("android.intent.action.SCANRESULT");
        // Highest possible priority, so for ordered broadcasts this receiver is called before
        // lower-priority receivers.
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(scanReceiver, filter);
    }

    protected void unRegisterScanReciver() {
        unregisterReceiver(scanReceiver);
    }

    /**
     * Double-checked locking on this: the first caller generates the id with U.nextId, and every
     * later call returns that same value.
     */
    public String getListId() {
        if (listId == null) {
            synchronized (this) {
                if (listId == null) {
                    listId = U.nextId();
                }
            }
        }
        return listId;
    }

    BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            // Only the activity on top handles a scan; if ActivityManager reports no top activity
            // (null), this instance still handles it.
            Activity topActivity = ActivityManager.getTopActivity();
            if (topActivity != null && topActivity != BaseActivity.this) {
                return;
            }
            // The checks run again inside the runnable because the activity may finish or pause
            // during the 50 ms delay.
            Runnable runnable = () -> {
                if (isFinishing()) {
                    return;
                }
                if (!isForeground) {
                    return;
                }
                if (intent.getAction().equals("com.android.server.scannerservice.bababa")
                            || intent.getAction().equals("com.android.server.scannerservice.broadcast")) {
                    String value = intent.getStringExtra("scannerdata");
                    if (!TextUtils.isEmpty(value) && !value.startsWith("http://")) {
                        // 去除空白字符
                        onScan888Result(U.replaceBlank(value));
                        return; // 其他广播不用通过
                    }
                }
                // This action carries its text in the "value" extra; the null-and-length test
                // rejects the same inputs as TextUtils.isEmpty.
                if (intent.getAction().equals("android.intent.action.SCANRESULT")) {
                    String value = intent.getStringExtra("value");
                    // 长度大于0
                    if (value != null && value.length() > 0 && !value.startsWith("http://")) {
                        // 去除空白字符
                        onScan888Result(U.replaceBlank(value));
                        return; // 其他广播不用通过
                    }
                }
                if (intent.getAction().equals("com.jt.jitu.scan_receive_scan_action")) {
                    String value = intent.getStringExtra("JT_JITU_SCANDATA");
                    if (!TextUtils.isEmpty(value) && !value.startsWith("http://")) {
                        onScan888Result(U.replaceBlank(value));
                    }
                }
            };
            // If the application handler is null, the scan is dropped without notice.
            if (BaseApplication.mHandler != null) {
                BaseApplication.mHandler.postDelayed(runnable, 50);
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Example: a down at (100,200) followed by a move to (104,206) gives |4| > 5 false and |6|
        // > 5 true, so isMove becomes true and the keyboard hides on the up. A later move back
        // within 5 px clears the flag. The event always reaches super, so child views still
        // receive it.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE: //移动
                isMove = Math.abs(ev.getRawX() - downX) > 5 || Math.abs(ev.getRawY() - downY) > 5;
                break;
            case MotionEvent.ACTION_UP://抬起
                if (isMove) {
                    //自动键盘隐藏
                    DisplayUtils.hideKeyboard(ev, getCurrentFocus(), BaseActivity.this);
                    isMove = false;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Empty hook that runs on every onResume, before isForeground is set.
     */
    protected void checkSystemTime() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkSystemTime();
        isForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    protected void onDestroy() {
        // Checks registration first, so subclasses that never registered with EventBus pass
        // through untouched.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unRegisterScanReciver();
        MemoryLeakUtil.fixInputMethodMemoryLeak(this);
        super.onDestroy();
    }

    // 特殊情况，退出操作
    protected void exit() {
        // Finishes every tracked activity and clears the Bluetooth flag, then System.exit(0) ends
        // the process; no code after it runs.
        ActivityManager.finishAll();
        new DataSave(this).setBlueToothState(false);
        System.exit(0);
    }

    /**
     * Shows one error toast for a failed request. A null throwable, a null message, or a toString
     * containing "NullPointerException" or "403" all get the generic anomaly text. The socket,
     * connect and host exceptions are IOException subclasses, so they must be tested before the
     * IOException branch. Status codes match as substrings of toString: new RuntimeException("HTTP
     * 500") shows interface_not. Any other error is shown only if its message contains Chinese
     * characters; otherwise no toast appears.
     */
    @Override
    public void requestDataError(Throwable e) {
        if (e != null) {
            e.printStackTrace();
        }

        if (e != null && e.getMessage() != null && !e.toString().contains("NullPointerException") && !e.toString().contains("403")) {
            if (e instanceof SocketTimeoutException) {
                ToastUtils.showErrorToast(getResources().getString(R.string.responseTimeout));
            } else if (e instanceof ConnectTimeoutException) {
                ToastUtils.showErrorToast(getResources().getString(R.string.requestTimeout));
            } else if (e instanceof UnknownHostException) {
                ToastUtils.showErrorToast("域名解析失败");
            } else if (e instanceof ConnectException) {//连接失败 ConnectException
                ToastUtils.showErrorToast(getString(R.string.str_server_error));
            } else if (e instanceof IOException) {
                ToastUtils.showErrorToast(getResources().getString(R.string.networkError));
            } else if (e instanceof JSONException) {
                ToastUtils.showErrorToast(getResources().getString(R.string.json_error));
            } else if (e.toString().contains("404") || e.toString().contains("500") || e.toString().contains("502")) {
                ToastUtils.showErrorToast(getResources().getString(R.string.interface_not));
            } else {
                if (e instanceof UnknownHostException) {
                    ToastUtils.showErrorToast("域名解析失败");
                    return;
                }
                if (e instanceof ConnectException) {//连接失败 ConnectException
                    ToastUtils.showErrorToast(getString(R.string.str_server_error));
                    return;
                }
                if (!TextUtils.isEmpty(e.getMessage()) && isContainChinese(e.getMessage())) {
                    ToastUtils.showErrorToast(e.getMessage());
                }
            }
        } else {
            ToastUtils.showErrorToast(getResources().getString(R.string.networkAnomaly_sistem_error));
        }
    }

    /**
     * 判断字符串里面是否包含汉字
     *
     * @param inputStr 字符串
     */
    public static boolean isContainChinese(String inputStr) {
        // 设置正则表达式,汉字的unicode为\u4e00-\u9fa5
        String regEx = "[\u4e00-\u9fa5]";
        // 编译正则表达式
        Pattern pattern = Pattern.compile(regEx);
        // find() succeeds on the first match anywhere in the string, so "abc中" gives true and
        // "timeout" gives false. The input must be non-null; requestDataError checks it with
        // TextUtils.isEmpty before calling.
        Matcher matcher = pattern.matcher(inputStr);
        return matcher.find();
    }

    /**
     * Empty hooks that SoftKeyBoardListener, registered in onCreate, calls with the keyboard
     * height.
     */
    @Override
    public void keyBoardShow(int height) {
    }

    @Override
    public void keyBoardHide(int height) {
    }

    /**
     * 设置状态栏背景颜色
     */
    protected void showStatusBarColor(int colorId) {
        // Only on API 19 and later: the translucent flag lets content draw under the status bar,
        // and the tint manager paints colorId behind it. Below API 19 the status bar is left as it
        // is.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true); // 透明状态栏
            // 创建状态栏的管理实例
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            // 激活状态栏设置
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(colorId);
        }
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // OR sets and AND-NOT clears only this flag and leaves the other window flags intact; the
        // attributes take effect only when written back with setAttributes.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Holds a single fragment: a second start from another fragment before a result arrives
     * replaces it. onActivityResult clears it after forwarding the first result, whatever the
     * request code.
     */
    private Fragment resultFragment; // 由Fragment发起的请求，结果转发给该Fragment

    @Override
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode, Bundle options) {
        resultFragment = fragment;
        // Started from the activity, so the result arrives in this class's onActivityResult, which
        // forwards it to resultFragment.
        startActivityForResult(intent, requestCode, options);
    }

    /**
     * 设置扫描连读
     *
     * @param isContinue true 连续扫描 false 非连续扫描
     */
    protected void setContinue(boolean isContinue) {
        // Broadcasts the scanner-settings action with the scan_continue extra set to isContinue.
        sendBroadcast(newIntent().putExtra(TYPE_SCAN_CONTINUE, isContinue));
    }

    /**
     * 设置扫描是否可用
     *
     * @param enable true 启用 false 禁用
     */
    protected void setScanEnabled(boolean enable) {
        Intent intent = new Intent(ACTION_SCANNER_ENABLED);
        intent.putExtra(TYPE_SCAN_ENABLED, enable);
        sendBroadcast(intent);
    }

    private Intent newIntent() {
        return new Intent(ACTION_SCANNER_APP_SETTINGS);
    }

    /**
     * The multi-scan starters always use 1911; single-scan starters pass the caller's request code
     * instead. Hardware scanner results arrive with 888.
     */
    public final int REQUEST_SCAN_MUTI = 1911;
    public final int REQUEST_SCAN_ONE = 1638;

    /**
     * The starters below all end in goScan. They choose "SCAN_MUTI" or "SCAN_ONE", a pattern that
     * defaults to Constant.SCAN_WAYBILL_REGULAR, input mode, whether to use a live callback, and
     * an optional bundle carrying IF_INTERCEPT.
     */
    protected void startScanMuti(String regular, boolean callback) {
        goScan("SCAN_MUTI", REQUEST_SCAN_MUTI, regular, false, callback);
    }

    protected void startScanMuti(String regular) {
        goScan("SCAN_MUTI", REQUEST_SCAN_MUTI, regular, false, true);
    }

    /**
     * 扫描运单号
     */
    protected void startScanWaybillNo(Bundle bundle) {
        goScan("SCAN_MUTI", REQUEST_SCAN_MUTI, Constant.SCAN_WAYBILL_REGULAR, false, true, bundle);
    }

    protected void startScanMutiIntercept(String regular) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("IF_INTERCEPT", true);
        goScan("SCAN_MUTI", REQUEST_SCAN_MUTI, regular, false, true, bundle);
    }

    protected void startScanMutiNotIntercept(String regular) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("IF_INTERCEPT", false);
        goScan("SCAN_MUTI", REQUEST_SCAN_MUTI, regular, false, true, bundle);
    }

    protected void startScanMuti() {
        goScan("SCAN_MUTI", REQUEST_SCAN_MUTI, Constant.SCAN_WAYBILL_REGULAR, false, true);
    }

    protected void startScanMuti(boolean callback) {
        goScan("SCAN_MUTI", REQUEST_SCAN_MUTI, Constant.SCAN_WAYBILL_REGULAR, false, callback);
    }

    protected void startScanBack(int requestCode, String regular) {
        goScan("SCAN_ONE", requestCode, regular, false, true);
    }

    protected void startScanBack(int requestCode, String regular, boolean onScanResult) {
        goScan("SCAN_ONE", requestCode, regular, false, onScanResult);
    }

    protected void startScanBack(int requestCode) {
        startScanBack(requestCode, Constant.SCAN_WAYBILL_REGULAR);
    }

    protected void startScanBackIntercept(int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("IF_INTERCEPT", true);
        goScan("SCAN_ONE", requestCode, Constant.SCAN_WAYBILL_REGULAR, false, true, bundle);
    }

    protected void startScanBackIntercept(int requestCode, String regular) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("IF_INTERCEPT", true);
        goScan("SCAN_ONE", requestCode, regular, false, true, bundle);
    }

    protected void startScanBackNotIntercept(int requestCode, String regular) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("IF_INTERCEPT", false);
        goScan("SCAN_ONE", requestCode, regular, false, true, bundle);
    }

    /**
     * Input-mode variants: multi-scan mode with inputMode set to true and the waybill pattern.
     */
    protected void startInputModeScanBack(int requestCode) {
        goScan("SCAN_MUTI", requestCode, Constant.SCAN_WAYBILL_REGULAR, true, true);
    }

    protected void startInputModeScanBack(int requestCode, boolean callback) {
        goScan("SCAN_MUTI", requestCode, Constant.SCAN_WAYBILL_REGULAR, true, callback);
    }

    protected void startInputModeScanBack(int requestCode, boolean callback, Bundle bundle) {
        goScan("SCAN_MUTI", requestCode, Constant.SCAN_WAYBILL_REGULAR, true, callback, bundle);
    }

    private void goScan(String action, int REQUEST_CODE, String regular, boolean inputMode, boolean callback) {
        goScan(action, REQUEST_CODE, regular, inputMode, callback, null);
    }

    /**
     * Writes into the caller's bundle, or a new one, overwriting any keys of the same name.
     * onActivityResult reads the same "Bundle" key from the result to choose list or string
     * handling. With callback set, each success is wrapped in a one-element list, and
     * onScanResult's boolean is returned to QrManager. Without it, results arrive only through
     * onActivityResult.
     */
    private void goScan(String action, final int REQUEST_CODE, String regular, boolean inputMode, boolean callback, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("Bundle", action);
        bundle.putString("SCAN_REGULAR", regular);
        bundle.putBoolean("inputMode", inputMode);
        if (callback) {
            QrManager.get().startScan(this, REQUEST_CODE, bundle, new QrManager.OnScanResultCallback() {
                @Override
                public boolean onScanSuccess(Capture.ScanResult scanResult) {
                    List<Capture.ScanResult> list = new ArrayList<>();
                    list.add(scanResult);
                    return BaseActivity.this.onScanResult(REQUEST_CODE, list);
                }
            });
        } else {
            QrManager.get().startScan(this, REQUEST_CODE, bundle);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The forwarded fragment result is not consumed: the scan handling below still runs for
        // the same result.
        if (resultFragment != null) {
            resultFragment.onActivityResult(requestCode, resultCode, data);
            resultFragment = null;
        }
        // Clears the callback goScan may have registered, so it is not kept past the scan screen.
        QrManager.get().setResultCallback(null);
        if (resultCode == RESULT_OK && data != null) {
            // A multi-scan result is read as a serialized list under SCAN_RESULT; any other mode
            // reads a string, and an empty string is ignored.
            if ("SCAN_MUTI".equals(data.getStringExtra("Bundle"))) {
                onScanResult(requestCode, (List) data.getSerializableExtra("SCAN_RESULT"));
            } else {
                String result = data.getStringExtra("SCAN_RESULT");
                if (!TextUtils.isEmpty(result)) {
                    onScanResult(requestCode, result);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 扫描888广播返回
     */
    protected void onScan888Result(String scanResult) {
        // filterScan lets a subclass reject a hardware scan before it is delivered.
        if (!filterScan(scanResult)) {
            return;
        }
        Log.d("scan_result_8888", scanResult);
        List<Capture.ScanResult> list = new ArrayList<>();
        list.add(new Capture.ScanResult(scanResult));
        // Request code 888 lets onScanResult tell hardware scanner input apart from camera scans;
        // the returned boolean is ignored here.
        onScanResult(888, list);
    }

    /**
     * 扫描二维码/条码结果返回
     */
    protected boolean onScanResult(int requestCode, List<Capture.ScanResult> result) {
        // Default accepts; in goScan's callback path, the value returned here is passed back to
        // QrManager.
        return true;
    }

    /**
     * 判断当前扫描结果是否符合标准
     */
    protected boolean filterScan(String result) {
        // Default accepts every scan.
        return true;
    }

    /**
     * 扫描二维码/条码结果返回
     */
    protected void onScanResult(int requestCode, String result) {

    }
}
