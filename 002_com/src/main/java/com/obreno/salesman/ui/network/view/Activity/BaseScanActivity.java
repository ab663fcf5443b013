/*
 * Base screen for scan-and-record workflows: codes come from the scanner or the typed input box,
 * are checked against the regular expression the subclass supplies, pass through interception,
 * lose any already stored, and become rows in the bottom list built by the subclass. Subclasses
 * also supply the input view, duplicate lookup, database deletion and upload. The right title text
 * switches the confirm action between delete-by-scan and submitting typed input. A five-minute
 * poll warns when a row has stayed unuploaded for 20 minutes, and upload results pass through a
 * single-thread executor into a main-thread handler that marks rows uploaded and restarts the
 * poll.
 */
package com.obreno.salesman.ui.network.view.Activity;

import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obreno.salesman.R;
import com.obreno.salesman.applog.greendao.SystemLog;
import com.obreno.salesman.base.BaseApplication;
import com.obreno.salesman.base.DeleteScanManager;
import com.obreno.salesman.base.KeyEventBroadCastReceiver;
import com.obreno.salesman.base.greendao.ScanDeleteBean;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.presenter.BasePresenter;
import com.obreno.salesman.base.scanphotoutils.Capture;
import com.obreno.salesman.base.scanphotoutils.QrManager;
import com.obreno.salesman.base.utils.Constant;
import com.obreno.salesman.base.utils.Scanner;
import com.obreno.salesman.base.utils.SharePreferenceUitls;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.view.CustomDialog;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.base.view.SoftKeyBoardListener;
import com.obreno.salesman.base.widget.LockDialog;
import com.obreno.salesman.greendao.bean.BaseScanBean;
import com.obreno.salesman.protocol.entity.IScanData;
import com.obreno.salesman.protocol.entity.ITransportType;
import com.obreno.salesman.ui.network.view.Adapter.BaseScanAdapter;
import com.obreno.salesman.widget.ScanBottomView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Generic over the presenter type so subclasses keep their own presenter; it listens to soft
 * keyboard changes to hide the bottom list, and to bottom-view events for upload and delete.
 */
public abstract class BaseScanActivity<NetworkPresenter extends BasePresenter> extends BaseInterceptActivity<NetworkPresenter> implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener, ScanBottomView.OnBottomViewHandleListener {

    /**
     * Bottom list of scanned rows; its adapter's data list is the in-memory record that deletion,
     * upload marking and the timeout poll all read and change.
     */
    protected ScanBottomView scanBottomView;

    /**
     * Code input box found inside the subclass's input view; it is cleared after each accepted
     * scan.
     */
    protected InputEditView ievWaybillno;

    /**
     * Watcher set through setCodelWatcher; when it is non-null at onViewInit, the built-in
     * WayBillChangeListener is not attached.
     */
    protected TextWatcher watcher;

    /**
     * True while the code being processed came from the typed input and the confirm action, false
     * when it came from a scan result; cleared again once rows are added.
     */
    protected boolean fromInput;


    /**
     * Lock dialog toggled by onKeyDown; its own key events are routed back into onKeyDown through
     * keyListener.
     */
    private LockDialog lockDialog;
    protected WayBillChangeListener wayBillChangeListener;
    /**
     * Toggle used by onKeyDown to decide whether a key event on the shown lock dialog dismisses
     * it.
     */
    private boolean isToast;
    // 未上传时间轮询
    Subscription timeSubscription;
    // 单线程更新已上传数据
    ExecutorService updateExecutor = Executors.newSingleThreadScheduledExecutor();

    // 按键广播监听
    private KeyEventBroadCastReceiver keyEventBroadCastReceiver;
    /**
     * Built lazily the first time the timeout poll fires, then reused; while it shows,
     * onScan888Result ignores results.
     */
    CustomDialog unUploadTimeOutDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The scan sound is turned off before the login check, so it applies even when the screen
        // returns early below.
        super.onCreate(savedInstanceState);
        Scanner.get().turnOnScanSound(this, false);
        // 用户信息为空时直接返回
        if (TextUtils.isEmpty(LoginManager.get().getId())) {
            // Without a logged-in id the network callback is not registered; onDestroy copes
            // because it checks connMgr and networkCallback for null.
            return;
        }
        //注册网络监听
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            networkCallback = new NetworkCallbackImpl();
            // An empty request builder, so the callback hears about networks of any kind.
            NetworkRequest request = new
                    NetworkRequest.Builder().build();
            connMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            if (connMgr != null)
                connMgr.registerNetworkCallback(request, networkCallback);
        }
    }

    @Override
    protected void checkSystemTime() {
        U.checkTime();
    }

    @Override
    protected void onViewInit() {
        // The soft keyboard listener drives keyBoardShow and keyBoardHide, which hide and show the
        // bottom list.
        SoftKeyBoardListener.setListener(this, this);

        ((TextView) findViewById(R.id.tv_account)).setText((String) SharePreferenceUitls.get(this, "userName", ""));
        ((TextView) findViewById(R.id.tv_user_name)).setText(LoginManager.get().getName());



        FrameLayout fl_input = (FrameLayout) findViewById(R.id.fl_input);
        View view = getInputView();
        this.ievWaybillno = view.findViewById(R.id.iev_waybillno);
        // Tapping the input's right icon starts a multi-scan of the screen's regular expression,
        // see scanWaybillNo.
        ievWaybillno.setRightIconClickListener(this::scanWaybillNo);

        // The right menu starts as scan-delete; clickSure reads this text back to decide which
        // action to run.
        setRightMenu("扫描删除", this::clickSure);
        // 添加监听
        if (watcher == null) {
            // Kept as a field so it can be removed or reused; it flips the right menu text between
            // confirm and scan-delete as the input changes.
            ievWaybillno.getEtContent().addTextChangedListener(wayBillChangeListener = new WayBillChangeListener());
        }
        fl_input.addView(view);

        this.scanBottomView = findViewById(R.id.scan_bottom_view);
        scanBottomView.setOnBottomViewHandleListener(this);
        // getScanAdapter is an overridable factory, so a subclass can supply its own adapter
        // before rows are added.
        scanBottomView.setScanAdapter(getScanAdapter());
        scanBottomView.setTitleWaybillNo(ievWaybillno.getTitle());
        if (!TextUtils.isEmpty(getOtherTitle())) {
            scanBottomView.setTitleOther(getOtherTitle());
        }
        lockDialog = new LockDialog(this);
        lockDialog.setOnKeyListener(keyListener);
        keyEventBroadCastReceiver = BaseApplication.getKeyEventBroadCastReceiver();
        // The home and menu callbacks are deliberately empty, so these broadcasts cause nothing on
        // this screen.
        keyEventBroadCastReceiver.setKeyEventListener(new KeyEventBroadCastReceiver.keyEventListener() {

            @Override
            public void home() {

            }

            @Override
            public void menu() {

            }
        });

        EventBus.getDefault().register(this);

        // Starts the unuploaded-data poll as soon as the views exist.
        showUnUploadTimeout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Scanner.get().initSystemSetting(this);

        if (scanBottomView != null) {
            // The bottom list is shown one second after resuming, on the main thread; timer errors
            // are swallowed by the empty error handler.
            Observable.timer(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> scanBottomView.setVisibility(View.VISIBLE), throwable -> {
                    });
        }
    }

    /**
     * The action depends on the right title text: while it reads scan-delete a delete scan starts,
     * otherwise the typed code is validated and verified like a single scan result.
     */
    protected void clickSure(View view) {
        if ((tvRightTitleName.getText().toString()).equals("扫描删除")) {
            DeleteScanManager.get().startScan(this, onDeleteScanCallback, getWaybillInputRagular(), getScanType());
        } else {
            //监测是否匹配正则
            if (!verifyFieldRegular()) {
                return;
            }
            // Marks the code as typed before verification so later callbacks can tell it apart
            // from a scan.
            fromInput = true;
            String code = ievWaybillno.getContent().toString();
            // 成功匹配正则
            if (verifyWaybillRegular(code)) {
                // Codes starting with JT or UT are never cut. For the package regular or the
                // 13-or-more character pattern, a 15-character code keeps only its first 13
                // characters, and the shortened code is written back into the input.
                if (!code.startsWith("JT") && !code.startsWith("UT")) {
                    // 单号取前13位
                    if ((getWaybillInputRagular().equals(Constant.SCAN_WAYBILL_PACKAGE_REGULAR) || getWaybillInputRagular().equals("([\\w-]{13,})")) && code.length() > 13) {
                        code = code.substring(0, 13);
                        ievWaybillno.setContent(code);
                    }
                }
                List<Capture.ScanResult> results = new ArrayList<>();
                results.add(new Capture.ScanResult(code));
                // A one-item list lets typed input follow the same interception path as scanned
                // codes.
                VerifyIntercept(results);
            }
        }
    }

    protected NestedScrollView getScrollView() {
        return findViewById(R.id.scrollview_top);
    }

    @Override
    public void onTransportTypesLoad(List<ITransportType> types) {
    }

    @Override
    public void onTransportTypesLoad(String[] types) {
    }

    @Override
    public void onPackLimitCount(String msg) {
    }

    @Override
    public void onPackRepeat() {
    }

    @Override
    public void onPackPrintNetworkError() {
    }

    @Override
    public void onFirstCodeCorrect(boolean fromInput, String firstNo) {
    }

    @Override
    public void onFirstCodeAndReceiptCorrect(boolean fromInput, String firstNo) {

    }

    @Override
    public void onRequestFirstCodeError() {
    }

    @Override
    public void onBottomViewExpand(boolean isExpand) {
    }


    /**
     * Subclasses return false to stop WayBillChangeListener from changing the right menu text.
     */
    protected boolean displayRightText() {
        return true;
    }

    @Override
    public void onCenterName(String actualReceiverCenter) {
    }

    /**
     * The regular expression of this screen; many branches compare it by string equality with
     * known patterns to pick the field to match, so a subclass must return one of those exact
     * strings to get that handling.
     */
    protected abstract String getWaybillInputRagular();

    protected abstract String getScanType();


    // 扫描不带面单条码数据
    protected abstract void onQrWithoutWaybillItemScanResult(int msg, String result);

    /**
     * 初始化presenter
     */
    @Override
    protected void initPresenter(NetworkPresenter presenter) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_scan;
    }

    /**
     * 面单录入框
     *
     * @return
     */
    protected abstract View getInputView();

    protected abstract boolean verifyFieldRegular();

    /**
     * 删除的扫描回调
     */
    DeleteScanManager.OnDeleteScanCallback onDeleteScanCallback = code -> {
        // Runs once per delete scan: walks the rows, skips those already uploaded, and removes the
        // first row whose matching field equals the code.
        for (BaseScanBean item : scanBottomView.getAdapter().getDatas()) {
            // An upload time that is null or 0 means not uploaded; only those rows can be deleted.
            if (item.getUploadTime() != null && item.getUploadTime() != 0) {
                continue;
            }
            String deleteScanCode = null;
            // The field compared depends on the screen's regular expression; an expression
            // matching none of these branches deletes nothing and the callback returns null.
            if (getWaybillInputRagular().equals(Constant.SCAN_WAYBILL_REGULAR)) { // 面单
                if (code.equals(item.getWaybillId())) {
                    deleteScanCode = item.getWaybillId();
                }
            } else if (getWaybillInputRagular().equals(Constant.SCAN_WAYBILL_PACKAGE_REGULAR)) {
                if (code.equals(item.getWaybillId()) || code.equals(item.getPackageNumber())) {
                    // For the waybill-or-package pattern the returned code prefers the waybill id
                    // and falls back to the package number when the waybill id is empty.
                    if (TextUtils.isEmpty(item.getWaybillId())) {
                        deleteScanCode = item.getPackageNumber();
                    } else {
                        deleteScanCode = item.getWaybillId();
                    }
                }
            } else if (getWaybillInputRagular().equals(LoginManager.get().getRegular().getCarSignNumber())) { // 车签
                if (code.equals(item.getCarSignNumber())) {
                    deleteScanCode = item.getCarSignNumber();
                }
            } else if (getWaybillInputRagular().equals(Constant.SCAN_WAYBILL_PACKAGE_TASKCODE_REGULAR)) { // 面单、任务号、包号
                if (code.equals(item.getWaybillId()) || code.equals(item.getPackageNumber()) || code.equals(item.getTaskCode())) {
                    // Preference order is waybill id, then package number, then task code: a row
                    // with empty waybill id and empty package number, matched by task code, yields
                    // its task code.
                    deleteScanCode = item.getWaybillId();
                    if (TextUtils.isEmpty(deleteScanCode)) {
                        if (TextUtils.isEmpty(item.getPackageNumber())) {
                            deleteScanCode = item.getTaskCode();
                        } else {
                            deleteScanCode = item.getPackageNumber();
                        }
                    }
                }
            } else if (getWaybillInputRagular().equals("([\\w-]{13,})")) {
                if (code.equals(item.getPackageNumber())) {
                    deleteScanCode = item.getPackageNumber();
                }
            } else if (getWaybillInputRagular().equals("([a-zA-Z]{4}\\d{11})")) {
                if (code.equals(item.getTaskCode())) {
                    deleteScanCode = item.getTaskCode();
                }
            } else if (getWaybillInputRagular().equals("(XHD\\d{7})")) {
                if (code.equals(item.getWaybillId())) {
                    deleteScanCode = item.getWaybillId();
                }
            } else if (getWaybillInputRagular().equals("(99\\d{11})|(88\\d{11})|(77\\d{11})|(66\\d{11})|(55\\d{11})|(44\\d{11})|(33\\d{11})|(22\\d{11})")) {
                if (code.equals(item.getWaybillId())) {
                    deleteScanCode = item.getWaybillId();
                }
            }
            if (!TextUtils.isEmpty(deleteScanCode)) {
                ScanDeleteBean scanDeleteBean = new ScanDeleteBean(item.getScanTime(), true, deleteScanCode);
                List<BaseScanBean> items = new ArrayList<>();
                items.add(item);
                // Removing during the for-each is followed at once by a return, so the loop never
                // advances past the change; at most one row is deleted per call.
                scanBottomView.getAdapter().getDatas().remove(item);
                deleteListFromDB(items);
                scanBottomView.updateViewByDelete();
                return scanDeleteBean;
            }
        }
        return null;
    };

    /**
     * 设置watcher
     *
     * @param watcher
     */
    public void setCodelWatcher(TextWatcher watcher) {
        this.watcher = watcher;
    }

    /**
     * 删除数据库数据操作需要自己实现
     *
     * @param data
     */
    protected abstract void deleteListFromDB(List<BaseScanBean> data);

    @Override
    public void deleteFromDB(List<BaseScanBean> data) {
        // Used by the bottom view's delete; after the subclass deletes, an empty list resets
        // firstScanTime so the timeout clock restarts at the next accepted scan.
        deleteListFromDB(data);
        //删除数据数量为0，则重置首单扫描时间
        if (scanBottomView.getAdapter().getDatas().size() == 0) {
            firstScanTime = 0;
        }
    }

    /**
     * 点击上传
     *
     * @param data
     */
    @Override
    public void onClickUpload(List<Long> data) {
        // Nothing happens on a null or empty list; the listed rows are the ones uploaded.
        if (data != null && data.size() > 0) {
            executeUpload(data);
        }
    }

    /**
     * 触发上传操作
     */
    protected abstract void executeUpload(List<Long> data);


    /**
     * Returns null by default, in which case onViewInit leaves the bottom view's second column
     * title unset.
     */
    public String getOtherTitle() {
        return null;
    }

    /**
     * 扫描面单号
     *
     * @param view
     */
    protected void scanWaybillNo(View view) {
        // The bottom list is hidden only when the field check passes, just before the multi-scan
        // starts.
        if (verifyFieldRegular()) {
            scanBottomView.setVisibility(View.GONE);
            startScanMutiIntercept(getWaybillInputRagular());
        }
    }




    /**
     * 清单一致性
     *
     * @return 默认不可以
     */
    @Override
    protected boolean intercepterCanbeSave() {
        // Returning false means a list that fails the consistency check cannot be saved, unless a
        // subclass overrides this.
        return false;
    }

    @Override
    protected boolean filterScan(String code) {
        // String.matches needs the whole code to match, so a code with extra characters around a
        // valid part is rejected with the error tip and toast.
        if (!code.matches(getWaybillInputRagular())) {
            playErrorTip();
            ToastUtils.showErrorToast(getString(R.string.waybill_code_error));
            return false;
        }
        return true;
    }

    /**
     * 处理不带运单号的扫描结果
     *
     * @param requestCode
     * @param result
     */
    @Override
    protected void onScanResult(int requestCode, String result) {
        onQrWithoutWaybillItemScanResult(requestCode, result);
    }


    /**
     * 扫描结果校验后交给拦截器验证
     *
     * @param requestCode
     * @param results  待验证单号集合
     */
    @Override
    protected boolean onScanResult(int requestCode, List<Capture.ScanResult> results) {
        // Scan results always reset fromInput, since they did not come from the typed box.
        fromInput = false;
        //判断字段正则
        if (!verifyFieldRegular()) {
            return false;
        }
        String code = null;
        // The per-code check and 13-character cut apply only when exactly one code came back; a
        // list of several codes goes to interception without them.
        if (results != null && results.size() == 1) {
            code = results.get(0).code;
            if (!verifyWaybillRegular(code)) {
                return false;
            }
            if (!code.startsWith("JT") && !code.startsWith("UT")) {
                // 单号取前13位
                if ((getWaybillInputRagular().equals(Constant.SCAN_WAYBILL_PACKAGE_REGULAR) || getWaybillInputRagular().equals("([\\w-]{13,})")) && code.length() > 13) {
                    // The cut is written into the result object itself, so interception and later
                    // steps see the shortened code.
                    results.get(0).code = code.substring(0, 13);
                }
            }
        }
        return VerifyIntercept(results);
    }

    /**
     * Checks the code with the helper that fits the screen's regular expression and shows a
     * matching error toast on failure; an expression not listed here lets every code pass.
     */
    protected boolean verifyWaybillRegular(String code) {
        if (getWaybillInputRagular().equals(Constant.SCAN_WAYBILL_REGULAR)) {
            if (!U.verifyWaybillNo(code)) {
                playErrorTip();
                ToastUtils.showErrorToast(getString(R.string.waybill_code_error));
                return false;
            }
        } else if (getWaybillInputRagular().equals(Constant.SCAN_WAYBILL_PACKAGE_REGULAR)) {
            // The waybill-or-package pattern accepts a code that passes either the package or the
            // waybill check.
            if (!U.verifyPkgNo(code) && !U.verifyWaybillNo(code)) {
                playErrorTip();
                ToastUtils.showErrorToast(getString(R.string.waybill_code_error));
                return false;
            }
        } else if (getWaybillInputRagular().equals(LoginManager.get().getRegular().getCarSignNumber())) {
            if (!LoginManager.get().getRegular().isCarsignNo(code)) {
                playErrorTip();
                ToastUtils.showErrorToast(getString(R.string.carsign_code_error));
                return false;
            }
        } else if (getWaybillInputRagular().equals("([a-zA-Z]{4}\\d{11})")) {
            if (!LoginManager.get().getRegular().isTaskNo(code)) {
                playErrorTip();
                ToastUtils.showErrorToast(getString(R.string.task_code_error));
                return false;
            }
        } else if (getWaybillInputRagular().equals("([\\w-]{13,})")) {
            if (!U.verifyPkgNo(code)) {
                playErrorTip();
                ToastUtils.showErrorToast(getString(R.string.package_code_error));
                return false;
            }
        }
        return true;
    }

    /**
     * 过滤数据库中已存在的单号
     *
     * @param scanResults
     */
    protected List<Capture.ScanResult> filterDBList(List<Capture.ScanResult> scanResults) {
        // Every repeated code is removed. The caller's list is changed in place.
        for (Iterator<Capture.ScanResult> iterator = scanResults.iterator(); iterator.hasNext(); ) {
            Capture.ScanResult next = iterator.next();
            // checkDbRepeat is the subclass's database lookup, called once per code.
            if (checkDbRepeat(next.code)) {
                showRepeatTip(next.code);
                iterator.remove();
                U.playRepeatTip();
            }
        }
        return scanResults;
    }

    /**
     * 查询已存在数据库
     *
     * @return
     */
    protected abstract boolean checkDbRepeat(String code);

    protected void showRepeatTip(String code) {
        // The message is picked by the code's own shape first: a code matching the waybill regular
        // always gets the waybill message, then a car-sign screen gets the car-sign message, and
        // anything else the package message.
        if (code.matches(Constant.SCAN_WAYBILL_REGULAR)) {
            ToastUtils.showErrorToast(String.format(getString(R.string.waybill_repeat), code));
        } else if (getWaybillInputRagular().equals(LoginManager.get().getRegular().getCarSignNumber())) {
            ToastUtils.showErrorToast(String.format(getString(R.string.carsign_repeat), code));
        } else {
            ToastUtils.showErrorToast(String.format(getString(R.string.package_repeat), code));
        }
    }

    /**
     * 拦截器回调数据
     *
     * @param scanResults
     */
    @Override
    protected boolean scanHandleFunAfterIntercept(List<Capture.ScanResult> scanResults) {
        // Codes already stored are removed first; if none remain the scan is rejected and nothing
        // is added.
        if (filterDBList(scanResults).size() <= 0) {
            return false;
        }
        // firstScanTime is set only when it is 0, so it holds the time of the first accepted scan
        // since the last reset.
        if (firstScanTime == 0) {
            firstScanTime = System.currentTimeMillis();
        }
        // The subclass turns the remaining codes into rows; a null result rejects the scan without
        // touching the list.
        List<BaseScanBean> bean = scanResult(scanResults);
        if (bean == null) {
            return false;
        }
        fromInput = false;
        scanBottomView.addData(bean);
        if (ievWaybillno != null) {
            ievWaybillno.setContent("");
        }
        return true;
    }

    protected BaseScanAdapter getScanAdapter() {
        // Default adapter starting with an empty list.
        return new BaseScanAdapter(this, new ArrayList<>(), R.layout.item_base_scan);
    }

    /**
     * 操作结果
     *
     * @param scanResults
     */
    protected abstract List<BaseScanBean> scanResult(List<Capture.ScanResult> scanResults);

    protected void updateUploadedList(List<IScanData> updateList) {
        // Upload results can arrive after the screen closes; they are dropped then.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        int dataSize = scanBottomView.getAdapter().getDatas().size();
        if (updateList != null && scanBottomView != null && dataSize > 0) {
            // The poll is cancelled while the update runs and is restarted by updateHandler once
            // rows are marked.
            SystemLog.log(BaseApplication.get(), "关闭未上传时间轮训-" + U.date());
            if (timeSubscription != null) {
                timeSubscription.unsubscribe();
                timeSubscription = null;
            }
            // The list is copied before being queued, so later changes to the caller's list do not
            // reach the queued update.
            updateExecutor.submit(new UpdateRunnable(new ArrayList<>(updateList)));
        }
    }

    /**
     * Created on the thread that builds the activity, so handleMessage runs there and may touch
     * the views.
     */
    Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if (msg.what == 1) {
                // Every update item is matched by id against the rows and stops at the first
                // match; the number of matches is added to the adapter's upload count, so 3
                // matched items out of 4 add 3.
                List<IScanData> updateList = (List<IScanData>) msg.obj;
                int updateListCount = 0;
                List<BaseScanBean> datas = scanBottomView.getAdapter().getDatas();
                for (IScanData updateItem : updateList) {
                    for (BaseScanBean data : datas) {
                        if (updateItem.getId().longValue() == data.getId().longValue()) {
                            data.setHasUpload(true);
                            data.setUploadTime(updateItem.getUploadTime());
                            updateListCount++;
                            break;
                        }
                    }
                }
                scanBottomView.getAdapter().addUploadSize(updateListCount);
                scanBottomView.getAdapter().notifyDataSetChanged();

                scanBottomView.updateSizeTitle();

                // Restarts the five-minute poll that onUpload cancelled, so the 20-minute check
                // begins again from this point.
                showUnUploadTimeout();
            }
        }
    };

    /**
     * Ids are compared as long values, not as boxed objects, so equal ids held in different Long
     * instances still match.
     */
    private boolean dataInUpdatelist(BaseScanBean data, List<IScanData> updateList) {
        for (IScanData updateItem : updateList) {
            if (updateItem.getId().longValue() == data.getId().longValue()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void playErrorTip() {
        U.playErrorTip();
    }

    @Override
    protected void onDestroy() {
        // Releases the EventBus registration made in onViewInit.
        EventBus.getDefault().unregister(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (connMgr != null && networkCallback != null) {
                connMgr.unregisterNetworkCallback(networkCallback);
            }
        }
        // Stops the poll so its main-thread subscriber cannot run after destruction.
        if (timeSubscription != null && !timeSubscription.isUnsubscribed()) {
            timeSubscription.unsubscribe();
        }
        if (updateExecutor != null && !updateExecutor.isShutdown()) {
            // shutdown lets an already queued update finish; updateHandler's isFinishing check
            // keeps it from touching the views.
            updateExecutor.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void keyBoardShow(int height) {
        //软键盘显示：隐藏底部视图
        if (scanBottomView != null) {
            scanBottomView.setVisibility(View.GONE);
        }
    }

    @Override
    public void keyBoardHide(int height) {
        if (scanBottomView != null) {
            scanBottomView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded bottom list and only closes the screen when it is
        // already collapsed.
        if (scanBottomView.isExpand()) {
            scanBottomView.contract();
        } else {
            super.onBackPressed();
        }
    }

    ConnectivityManager connMgr;
    NetworkCallbackImpl networkCallback;
    protected boolean isNetworkConnected;

    /**
     * Called from NetworkCallbackImpl on network availability and loss; subclasses can override to
     * react.
     */
    public void onNetworkChange(boolean isNetworkConnected) {
        this.isNetworkConnected = isNetworkConnected;
    }

    /**
     * 请求扫描返回结果
     */
    protected void requestFieldScanResult(int requestCode, String resultCode) {
        // Passes a field scan result to startScanBack with its request code.
        startScanBack(requestCode, resultCode);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        //外部按键监听：扫描删除
        switch (keyCode) {
            // Key codes 131 and 102 start a delete scan and are consumed here, so the default
            // key-up handling does not run for them.
            case 131:
            case 102:
                DeleteScanManager.get().startScan(this, onDeleteScanCallback, getWaybillInputRagular(), getScanType());
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Volatile because the poll's map step reads it on an io thread while the main thread writes
     * it.
     */
    volatile long firstScanTime = 0;

    /**
     * Each call dismisses the warning, cancels the previous poll and starts a fresh one, so only
     * one poll runs and its first tick comes five minutes after the call.
     */
    public void showUnUploadTimeout() {
        if (unUploadTimeOutDialog != null && unUploadTimeOutDialog.isShowing()) {
            unUploadTimeOutDialog.dismiss();
        }
        if (timeSubscription != null && !timeSubscription.isUnsubscribed()) {
            timeSubscription.unsubscribe();
            timeSubscription = null;
        }

        SystemLog.log(BaseApplication.get(), "重启5分钟轮训-" + U.date());
        timeSubscription = Observable.interval(5, TimeUnit.MINUTES)
                .map(time -> {
                    SystemLog.log(BaseApplication.get(), "轮训计时---最小未上传时间为:" + firstScanTime + ";当前时间为:" + U.date() + ";上传数量为:" + scanBottomView.getAdapter().getUploadSize());
                    // Elapsed whole minutes since firstScanTime: a scan at 10:00 seen at 10:25
                    // gives 25, which reaches 20 and passes true. When firstScanTime is 0 the
                    // difference is huge, so it also passes true and the subscriber recomputes
                    // below.
                    long s = System.currentTimeMillis() - firstScanTime;
                    s = s / 1000 / 60;
                    if ((int) s >= 20) {
                        return true;
                    } else {
                        return false;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(b -> {
                    // Nothing happens when the time is not up or when the upload count already
                    // covers every row in the adapter.
                    if (!b || scanBottomView.getAdapter().getUploadSize() >= scanBottomView.getAdapter().getItemCount()) {
                        return;
                    }

                    List<BaseScanBean> datas = scanBottomView.getAdapter().getDatas();
                    long uploadTime = 0;
                    // Walks from the last row back and takes the scan time of the first row with
                    // no upload time; rows whose scan time does not parse are skipped.
                    for (int i = datas.size() - 1; i >= 0; i--) {
                        BaseScanBean baseScanBean = datas.get(i);
                        if (baseScanBean.getUploadTime() == null || baseScanBean.getUploadTime() == 0) {
                            try {
                                SimpleDateFormat dateFormat = new SimpleDateFormat(U.FORMAT_YYYY);
                                uploadTime = dateFormat.parse(baseScanBean.getScanTime()).getTime();
                                break;
                            } catch (ParseException e) {
                            }
                        }
                    }

                    // With no unuploaded row found the clock resets to now, so the warning cannot
                    // show on this tick; otherwise the found row's scan time becomes the start.
                    if (uploadTime == 0) {
                        firstScanTime = System.currentTimeMillis();
                    } else {
                        firstScanTime = uploadTime;
                    }
                    // Same 20-minute test, now against the row's own scan time: a row scanned 15
                    // minutes ago returns without a warning.
                    long s = System.currentTimeMillis() - firstScanTime;
                    s = s / 1000 / 60;
                    if ((int) s < 20) {
                        return;
                    }

                    SystemLog.log(BaseApplication.get(), "弹窗---最小未上传时间为:" + firstScanTime + ";当前时间:" + U.date() + "---已上传:" + scanBottomView.getAdapter().getUploadSize() + ";扫描数量:" + scanBottomView.getAdapter().getItemCount());
                    // The dialog has only the confirm button, with cancel and its divider hidden,
                    // and confirm just dismisses it.
                    if (unUploadTimeOutDialog == null) {
                        unUploadTimeOutDialog = new CustomDialog.Builder(BaseScanActivity.this).view(R.layout.dialog_tip_common)
                                .setTextViewStr(R.id.tv_msg, "有未上传数据，请及时上传，否则每票处罚0.5元!")
                                .setVisibility(R.id.btn_cancle, View.GONE)
                                .setVisibility(R.id.view_line, View.GONE)
                                .addViewOnclick(R.id.btn_sure, view -> {
                                    unUploadTimeOutDialog.dismiss();
                                }).build();
                    }
                    // The dialog is never shown on a finishing or destroyed activity, and a second
                    // show is skipped while it is already visible.
                    if (!(isDestroyed() || isFinishing())) {
                        if (unUploadTimeOutDialog.isShowing()) {
                            return;
                        }
                    } else {
                        return;
                    }
                    U.playErrorTip();
                    U.vibrate();
                    unUploadTimeOutDialog.show();
                });
    }

    @Override
    protected void onScan888Result(String result) {
        // While the timeout warning is visible, such scan results are ignored, so the user has to
        // confirm the warning before scanning on.
        if (unUploadTimeOutDialog != null && unUploadTimeOutDialog.isShowing()) {
            return;
        }
        super.onScan888Result(result);
    }

    /**
     * 按键监听：切换锁屏弹窗
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key codes 103 and 132 toggle the lock dialog. When it is hidden, one event shows it.
        // When it shows, its key events arrive through keyListener: the down event flips isToast
        // to true and keeps it, and the up event flips it back to false and dismisses, so one full
        // press closes it.
        if (keyCode == 103 || keyCode == 132) {
            if (event.getAction() == KeyEvent.ACTION_DOWN || event.getAction() == KeyEvent.ACTION_UP) {
                if (lockDialog != null && !lockDialog.isShowing()) {
                    lockDialog.show();
                    isToast = false;
                } else {
                    isToast = !isToast;
                    if (!isToast) {
                        lockDialog.dismiss();
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 锁屏弹窗的按键交给onKeyDown处理
     */
    DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        // Returning true consumes every key on the lock dialog, so the dialog's own key handling,
        // such as closing on back, never runs; only onKeyDown decides.
        @Override
        public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
            onKeyDown(i, keyEvent);
            return true;
        }
    };

    /**
     * 面单录入监听
     */
    class WayBillChangeListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // When the text matches the screen's regular expression the menu becomes confirm, so
            // clickSure submits the typed code; otherwise it returns to scan-delete.
            if (!displayRightText()) {
                return;
            }
            String content = s.toString();
            if (content.matches(getWaybillInputRagular())) {
                tvRightTitleName.setText(getString(R.string.str_sure));
            } else {
                tvRightTitleName.setText("扫描删除");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * 为输入框设置任务单号扫描
     *
     * @param view
     */
    protected void scanTaskNoBack(InputEditView view) {
        // Uses 0 as the verifyMainOrBranch value.
        scanTaskNoBack(view,0);
    }

    protected void scanTaskNoBack(InputEditView view,int verifyMainOrBranch) {
        // Each tap starts a single scan restricted to the task code pattern, with request code 102
        // and input mode off; the scanned code is written into the given input view.
        view.setRightIconClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("Bundle", "SCAN_ONE");
            bundle.putString("SCAN_REGULAR", "([a-zA-Z]{4}\\d{11})");
            bundle.putInt("VERIFY_MAIN_OR_BRANCH", verifyMainOrBranch);
            bundle.putBoolean("inputMode", false);
            QrManager.get().startScan(this, TaskCodeQRActivity.class, 102, bundle, result -> {
                view.setContent(result.code);
                return false;
            });
        });
    }

    /**
     * Keeps isNetworkConnected in step with availability and loss; capability changes are only
     * logged, and only for validated networks.
     */
    private class NetworkCallbackImpl extends ConnectivityManager.NetworkCallback {

        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            onNetworkChange(true);
            SystemLog.log(BaseApplication.get(), "当前扫描有网络");
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            onNetworkChange(false);
            SystemLog.log(BaseApplication.get(), "当前扫描无网络");
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities nc) {
            super.onCapabilitiesChanged(network, nc);
            if (nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    Log.d("", "onCapabilitiesChanged: 网络类型为wifi");
                } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    Log.d("", "onCapabilitiesChanged: 蜂窝网络");
                } else {
                    Log.d("", "onCapabilitiesChanged: 其他网络");
                }
            }

        }

    }

    /**
     * Runs on the single-thread executor: it posts the list to updateHandler and then sleeps two
     * seconds, so a second queued update is posted at least two seconds after the first.
     */
    class UpdateRunnable implements Runnable {
        List<IScanData> list;

        public UpdateRunnable(List<IScanData> list) {
            this.list = list;
        }

        @Override
        public void run() {
            try {
                SystemLog.log(BaseApplication.get(), "更新线程---更新时间最小未上传时间为:" + firstScanTime + ";当前时间" + U.date());
                Message updateMsg = new Message();
                updateMsg.what = 1;
                updateMsg.obj = list;
                // The message is sent before the sleep, so marking rows is not delayed; only the
                // next queued update waits.
                updateHandler.sendMessage(updateMsg);
                Thread.sleep(2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
