/*
 * Builds packages by binding scanned waybill numbers to a package number, storing them in the
 * local greenDAO table and uploading pending records in the background. Typing or scanning a valid
 * package number resets the presenter's per-package flags and the count, then asks the presenter
 * for the repeat, network and center-name checks. Before each waybill scan, the presenter's
 * isPackRepeat and isCheckPrintNetwork are read, along with the package count. packUploadCount,
 * the per-package total, rises on every save and falls on every delete, so scans stop once
 * packLimit is reached. A polling thread posts to a handler that schedules upload tasks, and a
 * last upload runs in onDestroy.
 */
package com.obreno.salesman.ui.network.view.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.base.scanphotoutils.Capture;
import com.obreno.salesman.base.scanphotoutils.QrManager;
import com.obreno.salesman.base.service.TaskManager;
import com.obreno.salesman.base.utils.Constant;
import com.obreno.salesman.base.utils.DataSave;
import com.obreno.salesman.base.utils.ThreadUtils;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.view.CustomDialog;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.base.view.TextWatchAdapter;
import com.obreno.salesman.greendao.bean.BaseScanBean;
import com.obreno.salesman.greendao.bean.PackScanBillCode;
import com.obreno.salesman.greendao.gen.PackScanBillCodeDao;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IDeleteRecordProtocol;
import com.obreno.salesman.scanphotoutils.PackScanQRActivity;
import com.obreno.salesman.service.event.EventPack;
import com.obreno.salesman.service.task.PackScanUploadTask;
import com.obreno.salesman.ui.network.presenter.PackScanPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PackScanActivity extends BaseScanActivity<PackScanPresenter> {

    InputEditView ievPackNo;

    InputEditView ievUnPackLocation;

    /**
     * Stays null until onPackLimitCount sets it, and goes back to null whenever a new valid
     * package number is entered. While it is null, no limit check applies, and saves and deletes
     * leave it untouched. It is kept as a decimal string and parsed at each use.
     */
    String packUploadCount;//已经完成的建包上传的次数
    /**
     * Set only in onDestroy; the upload thread reads it once per loop, so the thread ends within
     * about a second afterwards.
     */
    boolean stopUpload;
    private PackScanBillCodeDao codeDao;
    DataSave dataSave;
    /**
     * Maximum number of records per package, parsed from the stored settings string in onViewInit;
     * parseInt throws if that string is not a number.
     */
    int packLimit;
    CheckBox cbCheckNetwork;
    TextView tvCheckTip;

    /**
     * Created without a Looper argument, so it handles messages on the thread that constructed the
     * activity. The upload thread uses it to hand each tick back to that thread, where the adapter
     * is read.
     */
    Handler mUploadHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Messages can still arrive after the screen closes, because the polling thread only
            // stops on its next loop.
            if (isFinishing() || isDestroyed()){
                return;
            }
            // Without a connection the tick is dropped, and pending records stay in the adapter's
            // un-uploaded list for a later tick.
            if (!isNetworkConnected){
                return;
            }
            List<Long> ids = scanBottomView.getAdapter().getUnUploadIds();
            if (msg.what == 1) {
                if (ids != null && ids.size() > 0) {
                    executeUpload(ids);
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Polls once a second and posts message 1 whenever more than the configured interval, in
     * seconds, has passed since the last post. Because lastTime starts at 0, the first loop posts
     * at once. With an interval of 30, later posts come roughly every 30 to 31 seconds, due to the
     * one-second sleep.
     */
    Thread uploadThread = new Thread(){
        long lastTime = 0;
        @Override
        public void run() {
            while (!stopUpload && dataSave != null) {
                int interval = dataSave.getPackUploadTimeInterval();
                long timeInterval = System.currentTimeMillis() - lastTime;
                if (timeInterval > interval * 1000) {
                    mUploadHandler.sendEmptyMessage(1);//每隔*秒上传一次
                    lastTime = System.currentTimeMillis();
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // A Thread can be started only once; the isAlive check keeps repeated onResume calls from
        // starting it again while it runs.
        if (!uploadThread.isAlive()) {
            uploadThread.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the polling loop, then schedules an upload for whatever is still pending instead
        // of waiting for a tick that will no longer come.
        stopUpload = true;//线程停止
        List<Long> ids = scanBottomView.getAdapter().getUnUploadIds();
        if (ids != null && ids.size() > 0) {
            executeUpload(ids);
        }
        super.onDestroy();
    }

    /**
     * Runs on the main thread because it hands the event's list to updateUploadedList, which works
     * on the screen's list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventPack task){
        updateUploadedList(task.getList());
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        codeDao = AppApplication.get().getDaoSession().getPackScanBillCodeDao();
        setTitle(R.string.pack_scan);
        dataSave = new DataSave(this);
        String limit = dataSave.getPackLimit();
        packLimit = Integer.parseInt(limit);
    }

    @Override
    protected String getWaybillInputRagular() {
        return Constant.SCAN_WAYBILL_REGULAR;
    }

    /**
     * Built lazily by showTipDialog and reused; while it is showing, filterScan ignores hardware
     * scans.
     */
    CustomDialog tipDialog;
    private String tipMessage;
    @Override
    protected View getInputView() {
        View rl = LayoutInflater.from(this).inflate(R.layout.scan_top_pack, null);
        ievPackNo = rl.findViewById(R.id.iev_two);
        // The field's right icon opens a camera scan for the package number.
        ievPackNo.setRightIconClickListener(v -> PackScanActivity.this.scanPackageNo(v));
        ievPackNo.getEtContent().setFocusable(true);
        ievPackNo.getEtContent().setFocusableInTouchMode(true);
        ievPackNo.getEtContent().requestFocus();
        ievUnPackLocation = rl.findViewById(R.id.iev_unpack_location);
        tvCheckTip = rl.findViewById(R.id.tv_check_tip);
        cbCheckNetwork = rl.findViewById(R.id.cb_check_network);
        // Only toggles the tip text here; the checkbox state itself decides later whether
        // getCenterName and the server waybill check run.
        cbCheckNetwork.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                tvCheckTip.setVisibility(View.VISIBLE);
            }else {
                tvCheckTip.setVisibility(View.GONE);
            }
        });

        ievPackNo.getEtContent().addTextChangedListener(new TextWatchAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Any edit invalidates the destination shown for the previous package number.
                ievUnPackLocation.setContent("");
                String str = s.toString();
                // Input longer than 13 characters is cut to 13. setContent fires this watcher
                // again with the shorter text, which then goes through the validity check below.
                if (str.length() > 13) {
                    String substr = str.substring(0, 13);
                    ievPackNo.setContent(substr);
                    return;
                }
                // On a valid package number, focus moves to the waybill field and all per-package
                // state is reset before the new checks are requested.
                if (U.verifyPkgNo(s.toString())) {
                    ievPackNo.getEtContent().clearFocus();
                    ievWaybillno.getEtContent().requestFocus();
                    getPresenter().setPackageCode(null);//清空第一单校验
                    getPresenter().setPackRepeat(false);//清空重复标志
                    getPresenter().setCheckPrintNetwork(true);//清除制作标签网络检测标记
                    // Cleared so that no limit applies until onPackLimitCount supplies the new
                    // package's count.
                    packUploadCount = null;
                    if (cbCheckNetwork.isChecked()){
                        getPresenter().getCenterName(str);
                    }
                    getPresenter().checkPackRepeat(s.toString());
                }
            }
        });
        return rl;
    }

    @Override
    protected boolean verifyFieldRegular() {
        // Both checks trim the text. An empty field and a malformed number get different messages,
        // and each plays the error sound.
        if (ievPackNo.getContent().toString().trim().length() <= 0) {
            ToastUtils.showTextToast(getString(R.string.str_input_packNo_tip));
            playErrorTip();
            return false;
        }
        if (!U.verifyPkgNo(ievPackNo.getContent().toString().trim())) {
            ToastUtils.showTextToast(getString(R.string.pack_error));
            playErrorTip();
            return false;
        }
        return true;
    }

    /**
     * Soft-deletes: records are flagged hasDelete and written back rather than removed, so the DAO
     * queries below that filter on HasDelete=false skip them.
     */
    @Override
    protected void deleteListFromDB(List<BaseScanBean> beanList) {
        List<PackScanBillCode> temp = new ArrayList<>();
        for (BaseScanBean bean : beanList) {
            PackScanBillCode pkgCode = (PackScanBillCode) bean;
            pkgCode.setHasDelete(true);
            temp.add(pkgCode);
        }
        //在子线程中执行
        ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<Void>() {

            // Runs on a background pool so the update transaction does not block the UI; nothing
            // is done when it completes.
            @Override
            public Void doInBackground() {
                codeDao.updateInTx(temp);
                return null;
            }

            @Override
            public void onSuccess(Void result) {

            }
        });

        // Logs the deletions under the scan type "pack" through the service registry, passing a
        // new list built from the flagged records.
        IDeleteRecordProtocol deleteRecordSV = (IDeleteRecordProtocol) AppSystemService.getService("DELETE_RECORD_SERVICE");
        deleteRecordSV.insertDeleteRecord("pack", new ArrayList<>(temp));
        if (packUploadCount != null) {
            int packedCount = Integer.parseInt(packUploadCount);
            // Example: with 12 counted and 2 deleted, the count becomes 10.
            packUploadCount = packedCount - beanList.size() + "";//减去删除条数实际就是已建包的记录数
        }
    }

    /**
     * Runs the same package checks as scanResult before opening the multi-scan camera screen. The
     * package number, the checkbox state and the remaining capacity go along in the bundle.
     */
    @Override
    protected void scanWaybillNo(View v) {
        if (!verifyFieldRegular()) {
            return;
        }
        if (getPresenter().isPackRepeat()) {//判断包号是否重复
            showTipDialog(getString(R.string.pack_scan_repeat));
            U.playRepeatTip();
            return;
        }
        if (!getPresenter().isCheckPrintNetwork()){//判断打印标签的网络情况
            showTipDialog(getString(R.string.pack_print_network_error));
            U.playErrorTip();
            return;
        }
        // With packLimit 50 and packUploadCount "50", the difference is 0 and the scan is refused;
        // while the count is null, this check is skipped.
        if (packUploadCount != null && packLimit - Integer.parseInt(packUploadCount) <= 0) {
            showTipDialog("包号" + ievPackNo.getContent().toString() + "已达到建包上限，请更换包牌号");
            U.playErrorTip();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("Bundle", "SCAN_MUTI");
        bundle.putString("SCAN_REGULAR", Constant.SCAN_WAYBILL_REGULAR);
        bundle.putBoolean("IF_INTERCEPT", true);
        bundle.putBoolean("inputMode", false);
        bundle.putString("listId", getListId());
        bundle.putString("packageNumber", ievPackNo.getContent().toString());//包号
        bundle.putBoolean("isCheckBoxOpen", cbCheckNetwork.isChecked());//是否检测打印标签的网络情况
        // Remaining capacity: for example, a limit of 50 with 38 counted sends 12. With no count
        // yet, the full limit is sent.
        if (packUploadCount != null) {
            bundle.putInt("packLimit", packLimit - Integer.parseInt(packUploadCount));//次数
        } else {
            bundle.putInt("packLimit", packLimit);//次数
        }
        // Request code 1911; the result returns to onActivityResult below.
        QrManager.get().startScan(this, PackScanQRActivity.class, 1911, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Drops any result callback held by QrManager before the result is handled.
        QrManager.get().setResultCallback(null);
        if (resultCode == RESULT_OK) {
            // Only a multi-scan result is handled here. It carries ids of rows that the query
            // below finds in the table, so the rows are loaded back rather than saved again.
            if (data != null && "SCAN_MUTI".equals(data.getStringExtra("Bundle"))) {
                List<Long> ids = (List<Long>) data.getSerializableExtra("SCAN_RESULT");
                List<PackScanBillCode> userScanCodes = codeDao.queryBuilder().where(PackScanBillCodeDao.Properties.Id.in(ids)).list();
                if (packUploadCount != null) {
                    // The count grows by the number of rows found, not by the number of ids
                    // returned.
                    packUploadCount = Integer.parseInt(packUploadCount) + userScanCodes.size() + "";//在计数上增加
                }
                scanBottomView.addData(new ArrayList<>(userScanCodes));
                ievWaybillno.setContent("");
                return;
            }
        }
        // Other results (the package number's single camera scan) go to onScanResult(int, String).
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onQrWithoutWaybillItemScanResult(int type, String info) {

    }

    /**
     * Called with decoded codes. The same gates as scanWaybillNo apply, plus the presenter's
     * isWaiting flag, which drops the scan when set. Every branch returns null, so records reach
     * the list only through saveData.
     */
    @Override
    protected List<BaseScanBean> scanResult(List<Capture.ScanResult> names) {
        if (getPresenter().isPackRepeat()) {//判断包号是否重复
            showTipDialog(getString(R.string.pack_scan_repeat));
            U.playRepeatTip();
            return null;
        }
        if (!getPresenter().isCheckPrintNetwork()){//判断打印标签的网络情况
            showTipDialog(getString(R.string.pack_print_network_error));
            U.playErrorTip();
            return null;
        }
        if (packUploadCount != null && packLimit - Integer.parseInt(packUploadCount) <= 0) {
            showTipDialog("包号" + ievPackNo.getContent().toString() + "已达到建包上限，请更换包牌号");
            U.playErrorTip();
            return null;
        }
        if (getPresenter().isWaiting()){
            return null;
        }
        // With a connection and the checkbox on, only the first code is sent to the server and
        // nothing is stored yet; storing happens in onFirstCodeCorrect. Otherwise all codes are
        // saved at once.
        if (isNetworkConnected && cbCheckNetwork.isChecked()){
            String str = names.get(0).code;
            getPresenter().checkPackageCode(ievPackNo.getContent().toString().trim(), str);//按运单号发请求校验
        }else {
            saveData(names);
        }
        return null;
    }

    /**
     * Raises the count before the presenter writes the rows, then shows the returned rows and
     * clears the waybill field for the next scan.
     */
    private void saveData(List<Capture.ScanResult> names) {//写库
        if (packUploadCount != null) {
            int packedCount = Integer.parseInt(packUploadCount);
            packUploadCount = packedCount + names.size() + "";//在计数上增加
        }
        List<PackScanBillCode> userScanCodes = getPresenter().savePackScan(codeDao, names, ievPackNo.getContent().toString().trim());
        scanBottomView.addData(new ArrayList<>(userScanCodes));
        ievWaybillno.setContent("");
    }

    private void scanPackageNo(View v) {
        // Request 1638, with a pattern of at least 13 word characters or hyphens; the result comes
        // back through onScanResult.
        startScanBack(1638, "([\\w-]{13,})");
    }

    /**
     * Filling the package field fires the text watcher and its checks; focus then moves to the
     * waybill field.
     */
    @Override
    protected void onScanResult(int type, String info) {
        super.onScanResult(type, info);
        ievPackNo.setContent(info);
        ievPackNo.getEtContent().clearFocus();
        ievWaybillno.getEtContent().requestFocus();
        //焦点移到运单号
    }

    @Override
    protected String getScanType() {
        return "pack";
    }

    /**
     * Returning false stops the base class from handling the scan. Scans are ignored while the tip
     * dialog is open. While the package field has focus, a scan is taken as a package number
     * instead of a waybill.
     */
    @Override
    protected boolean filterScan(String content) {
        if (tipDialog != null && tipDialog.isShowing()) return false;
        if (ievPackNo.getEtContent().isFocused()) {
            if (U.verifyPkgNo(content)) {
                U.playScanTip();
                ievPackNo.setContent(content);
            } else {
                ToastUtils.showTextToast(getString(R.string.pack_error));
                playErrorTip();
            }
            return false;
        }
        return super.filterScan(content);
    }

    @Override
    public void onCenterName(String name) {//获取到的后台中心名称
        ievUnPackLocation.setContent(name);
    }

    /**
     * Sets the package total to the server's count plus local records for this package that are
     * neither uploaded nor deleted, so scans not yet on the server also count. For example, server
     * "20" with 3 pending gives "23".
     */
    @Override
    public void onPackLimitCount(String checkCount) {//请求上限个数之后回传checkCount
        int allUploadCount = (int) codeDao.queryBuilder().where(PackScanBillCodeDao.Properties.PackageNumber.eq(ievPackNo.getContent().toString()),
                PackScanBillCodeDao.Properties.HasUpload.eq(false), PackScanBillCodeDao.Properties.HasDelete.eq(false)).count();
        int currentUploadedCount = Integer.parseInt(checkCount);
        packUploadCount = currentUploadedCount + allUploadCount + "";
    }

    @Override
    public void onPackRepeat() {//包号重复后的提示
        ievPackNo.getEtContent().requestFocus();
        ievPackNo.getEtContent().setSelection(ievPackNo.getEtContent().getText().length());
        U.playRepeatTip();
        showTipDialog(getString(R.string.pack_scan_repeat));
    }

    @Override
    public void onPackPrintNetworkError() {
        ievPackNo.getEtContent().requestFocus();
        ievPackNo.getEtContent().setSelection(ievPackNo.getEtContent().getText().length());
        U.playErrorTip();
        showTipDialog(getString(R.string.pack_print_network_error));
    }

    //接口返回的第一单号的比较结果
    @Override
    public void onFirstCodeCorrect(boolean isCorrect, String waybillNo) {
        // A mismatch stores nothing. A match saves the checked waybill as a single-item scan
        // through saveData, which also updates the count.
        if(!isCorrect){
            ToastUtils.showErrorToast(R.string.pack_scan_error);
            U.playPackerrorip();
        }else {
            List<Capture.ScanResult> names = new ArrayList<>();
            names.add(new Capture.ScanResult(waybillNo));
            saveData(names);//校验为正常时写库
        }
    }

    @Override
    public void onRequestFirstCodeError() {
        ToastUtils.showErrorToast("建包校验失败，请重新扫描");
        U.playErrorTip();
    }

    /**
     * A waybill counts as a repeat only within the current package, and only among records not
     * soft-deleted.
     */
    @Override
    protected boolean checkDbRepeat(String s) {
        long count = codeDao.queryBuilder().where(PackScanBillCodeDao.Properties.PackageNumber.eq(ievPackNo.getContent().toString())
                , PackScanBillCodeDao.Properties.WaybillId.eq(s), PackScanBillCodeDao.Properties.HasDelete.eq(false)).count();
        return count > 0;
    }

    @Override
    protected void showRepeatTip(String repeatCodes) {
        ToastUtils.showErrorToast("建包重复");
    }

    /**
     * Each call schedules one task for the given ids, 500 ms later, on the TaskManager executor.
     */
    @Override
    protected void executeUpload(List<Long> ids) {
        TaskManager.get().getService().schedule(
                new PackScanUploadTask(ids, null),
                500, TimeUnit.MILLISECONDS);
    }


    /**
     * Always replaces tipMessage and builds the dialog on first use with a placeholder text; the
     * real message is written into it after show().
     */
    private void showTipDialog(String msg) {
        // The dialog is built once, so its button reads the latest message from this field.
        tipMessage = msg;
        if (tipDialog == null) {
            tipDialog = new CustomDialog.Builder(this)
                    .view(R.layout.dialog_tip_common)
                    .setTextViewStr(R.id.tv_msg, getString(R.string.pack_scan_repeat))
                    .setCancelable(false)
                    .setVisibility(R.id.btn_cancle, View.GONE)
                    .addViewOnclick(R.id.btn_sure, dialog -> {
                        dialog.dismiss();
                        // Only the limit-reached message built in scanWaybillNo and scanResult
                        // contains the word checked here, so only that message also clears the
                        // package number and forces a new one.
                        if (tipMessage != null && tipMessage.contains("上限")) {
                            ievPackNo.setContent("");
                        }
                        ievPackNo.getEtContent().requestFocus();
                    })
                    .build();
        }
        // Skipped while the activity is finishing, so no dialog is shown on a closing window.
        if (!isFinishing()) {
            tipDialog.show();
            TextView tv = tipDialog.findViewById(R.id.tv_msg);
            tv.setText(msg);
        }
    }

}
