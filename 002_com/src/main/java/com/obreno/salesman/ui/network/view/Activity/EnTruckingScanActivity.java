/*
 * Drives the plain loading scan screen. It has a single task-number header field, and the waybill
 * or package codes scanned after it are saved by the presenter into the EnTruckingBillCode table
 * under the current list. filterScan puts a matching code into the task number while that field
 * has focus; otherwise it passes only codes that match the waybill pattern. Deletes only set a
 * flag and add a delete record, uploads run as a delayed LoadCarScanUploadTask, and EventEnTruck
 * refreshes the uploaded list on the main thread.
 */
package com.obreno.salesman.ui.network.view.Activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.scanphotoutils.Capture;
import com.obreno.salesman.base.service.TaskManager;
import com.obreno.salesman.base.utils.Constant;
import com.obreno.salesman.base.utils.ThreadUtils;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.greendao.bean.BaseScanBean;
import com.obreno.salesman.greendao.bean.EnTruckingBillCode;
import com.obreno.salesman.greendao.gen.EnTruckingBillCodeDao;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IDeleteRecordProtocol;
import com.obreno.salesman.service.event.EventEnTruck;
import com.obreno.salesman.service.task.LoadCarScanUploadTask;
import com.obreno.salesman.ui.network.presenter.NetworkPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EnTruckingScanActivity extends BaseScanActivity<NetworkPresenter> {

    InputEditView ievTaskNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_car;
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        // The DAO is assigned only here, so the database methods below depend on onViewInit having
        // run first.
        codeDao = AppApplication.get().getDaoSession().getEnTruckingBillCodeDao();
        setTitle(R.string.loading_scan);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventEnTruck event) {
        updateUploadedList(event.getList());
    }

    @Override
    protected String getWaybillInputRagular() {
        return Constant.SCAN_WAYBILL_PACKAGE_REGULAR;
    }

    @Override
    protected View getInputView() {
        View mView = LayoutInflater.from(this).inflate(R.layout.scan_top_entruck, null);
        ievTaskNo = mView.findViewById(R.id.iev_one);
        return mView;
    }

    /**
     * The task number must be non-empty and match the task-number pattern; the first failure plays
     * the error tip, shows a toast and returns false.
     */
    @Override
    protected boolean verifyFieldRegular() {
        if (TextUtils.isEmpty(ievTaskNo.getContent().toString())) {
            playErrorTip();
            ToastUtils.showTextToast(getString(R.string.str_taskno_input));
            return false;
        }
        if (!LoginManager.get().getRegular().isTaskNo(ievTaskNo.getContent().toString())) {
            playErrorTip();
            ToastUtils.showTextToast(getString(R.string.str_taskno_error));
            return false;
        }

        return true;
    }

    private EnTruckingBillCodeDao codeDao;

    /**
     * Deletion is soft. Beans are flagged hasDelete and written in one transaction on a CPU
     * worker, and a copy of the list is queued as a delete record under the entrucking type
     * without waiting for that write.
     */
    @Override
    protected void deleteListFromDB(List<BaseScanBean> beanList) {
        final List<EnTruckingBillCode> list = new ArrayList<>();
        for (BaseScanBean bean : beanList) {
            EnTruckingBillCode model = (EnTruckingBillCode) bean;
            model.setHasDelete(true);
            list.add(model);
        }
        ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<Void>() {
            @Override
            public Void doInBackground() {
                codeDao.updateInTx(list);
                return null;
            }

            @Override
            public void onSuccess(Void result) {

            }
        });
        IDeleteRecordProtocol protocol = (IDeleteRecordProtocol) AppSystemService.getService("DELETE_RECORD_SERVICE");
        protocol.insertDeleteRecord("entrucking", new ArrayList<>(list));
    }

    @Override
    protected void onQrWithoutWaybillItemScanResult(int size, String noWaybillCode) {

    }

    /**
     * After the base handling, the code the base reports as the total code replaces whatever is in
     * the task-number field.
     */
    @Override
    protected void onScanResult(int size, String totalCode) {
        super.onScanResult(size, totalCode);
        ievTaskNo.setContent(totalCode);
    }

    @Override
    protected List<BaseScanBean> scanResult(List<Capture.ScanResult> results) {
        // The task number is saved with each scan, and an empty string is passed as the last
        // argument.
        List<EnTruckingBillCode> list = getPresenter().saveEntruckScan(codeDao, results, ievTaskNo.getContent().toString(), "");
        return new ArrayList<>(list);
    }

    @Override
    protected void executeUpload(List<Long> list) {
        // The upload runs on the shared scheduler 500 ms after the call.
        TaskManager.get().getService().schedule(new LoadCarScanUploadTask(list, null), 500, TimeUnit.MILLISECONDS);
    }

    /**
     * Unlike the send screen, a valid task number here moves focus to the waybill field directly.
     * Only codes matching the waybill pattern, scanned while the task field lacks focus, return
     * true.
     */
    @Override
    protected boolean filterScan(String result) {
        if (ievTaskNo.getEtContent().isFocused()) {
            if (LoginManager.get().getRegular().isTaskNo(result)) {
                U.playScanTip();
                ievTaskNo.setContent(result);
                ievTaskNo.getEtContent().clearFocus();
                ievWaybillno.getEtContent().requestFocus();
                return false;
            }
            playErrorTip();
            ToastUtils.showTextToast(getString(R.string.str_taskno_error));
            return false;
        }
        if (!result.matches(getWaybillInputRagular())) {
            playErrorTip();
            ToastUtils.showTextToast(getString(R.string.waybill_code_error));
            return false;
        }

        return true;
    }

    @Override
    protected String getScanType() {
        return "entrucking";
    }

    /**
     * A code counts as a repeat when a row in the current list that is not soft-deleted has it as
     * either waybill id or package number.
     */
    @Override
    protected boolean checkDbRepeat(String waybillNo) {
        return codeDao.queryBuilder().where(EnTruckingBillCodeDao.Properties.ListId.eq(getListId()),
                EnTruckingBillCodeDao.Properties.HasDelete.eq(false)).whereOr(EnTruckingBillCodeDao.Properties.WaybillId.eq(waybillNo),
                EnTruckingBillCodeDao.Properties.PackageNumber.eq(waybillNo)).count() > 0;
    }

    @Override
    protected void scanWaybillNo(View view) {
        // Clearing the task field's focus stops filterScan from reading the next scan as a task
        // number.
        ievTaskNo.clearFocus();
        super.scanWaybillNo(view);
    }
}
