/*
 * Records unload scans against a task number. The task number is scanned into its own field; each
 * waybill or package scan is then checked, saved through the presenter into the unload DAO under
 * that task number and scheduled for upload. The base scan activity calls filterScan first,
 * verifyFieldRegular before saving, then scanResult, and focus on the task field decides whether a
 * scan counts as a task number or as a waybill. Deleted rows are flagged rather than removed and
 * logged as delete records of type unload.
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
import com.obreno.salesman.greendao.bean.UnloadBillCode;
import com.obreno.salesman.greendao.gen.UnloadBillCodeDao;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IDeleteRecordProtocol;
import com.obreno.salesman.service.event.EventUnload;
import com.obreno.salesman.service.task.UnLoadCarScanUploadTask;
import com.obreno.salesman.ui.network.presenter.NetworkPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnLoadScanActivity extends BaseScanActivity<NetworkPresenter> {

    InputEditView ievTaskNo;
    UnloadBillCodeDao codeDao;

    @Override
    protected void onViewInit() {
        super.onViewInit();
        codeDao = AppApplication.get().getDaoSession().getUnloadBillCodeDao();
        setTitle(R.string.unloading_scan);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_car;
    }

    @Override
    protected String getWaybillInputRagular() {
        return Constant.SCAN_WAYBILL_PACKAGE_REGULAR;
    }

    @Override
    protected void initPresenter(NetworkPresenter iPresenter) {

    }

    @Override
    protected View getInputView() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.scan_top_entruck, null);
        ievTaskNo = inflate.findViewById(R.id.iev_one);
        return inflate;
    }

    @Override
    protected void onQrWithoutWaybillItemScanResult(int requestCode, String content) {

    }

    @Override
    protected boolean verifyFieldRegular() {
        // A save needs a task number that is non-empty and matches the login rules' task pattern;
        // either failure plays the error sound and shows a toast.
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

    @Override
    protected void deleteListFromDB(final List<BaseScanBean> list) {
        // Rows are only flagged hasDelete, so checkDbRepeat ignores them, and written back in one
        // transaction on a background thread. The delete record is inserted straight away on the
        // calling thread.
        List<UnloadBillCode> stList = new ArrayList<>();
        for (BaseScanBean t : list) {
            UnloadBillCode temp = (UnloadBillCode) t;
            temp.setHasDelete(true);
            stList.add(temp);
        }

        ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<Void>() {
            @Override
            public Void doInBackground() {
                codeDao.updateInTx(stList);
                return null;
            }

            @Override
            public void onSuccess(Void result) {

            }
        });

        IDeleteRecordProtocol deleteRecordProtocol = (IDeleteRecordProtocol) AppSystemService.getService("DELETE_RECORD_SERVICE");
        deleteRecordProtocol.insertDeleteRecord("unload", new ArrayList(stList));
    }

    @Override
    protected void onScanResult(int requestCode, String content) {
        // After the base handling, the scanned content is also written into the task-number field.
        super.onScanResult(requestCode, content);
        ievTaskNo.setContent(content);
    }

    @Override
    protected List<BaseScanBean> scanResult(List<Capture.ScanResult> result) {
        // Saves the scans with the current task number and an empty last argument, and returns the
        // rows the presenter stored.
        List<UnloadBillCode> list = getPresenter().saveUnloadScan(codeDao, result, ievTaskNo.getContent().toString(), "");
        return new ArrayList(list);
    }

    @Override
    protected void executeUpload(List<Long> id) {
        // Uploads the saved ids after a 500 ms delay; onMessageEvent refreshes the uploaded list
        // when an EventUnload arrives.
        TaskManager.get().getService().schedule(new UnLoadCarScanUploadTask(id, null), 500, TimeUnit.MILLISECONDS);
    }

    @Override
    protected String getScanType() {
        return "unload";
    }

    @Override
    protected boolean filterScan(String content) {
        // While the task field has focus, every scan is taken as a task number and returns false.
        // A valid one fills the field and moves focus to the waybill input. Other scans must match
        // the waybill/package pattern from getWaybillInputRagular, or they are rejected with an
        // error.
        if (ievTaskNo.getEtContent().isFocused()) {
            if (LoginManager.get().getRegular().isTaskNo(content)) {
                U.playScanTip();
                ievTaskNo.setContent(content);
                ievTaskNo.getEtContent().clearFocus();
                ievWaybillno.getEtContent().requestFocus();
            } else {
                playErrorTip();
                ToastUtils.showTextToast(getString(R.string.str_taskno_error));
            }
            return false;
        }
        if (!content.matches(getWaybillInputRagular())) {
            playErrorTip();
            ToastUtils.showTextToast(getString(R.string.waybill_code_error));
            return false;
        }
        return true;
    }


    @Override
    protected boolean checkDbRepeat(String waybillNo) {
        // Duplicates count only within the current list: a non-deleted row whose waybill id or
        // package number equals the scanned code. For example, a code already saved as a package
        // number in this list is a repeat even if no row has it as a waybill id.
        return codeDao.queryBuilder()
                .where(UnloadBillCodeDao.Properties.HasDelete.eq(false), UnloadBillCodeDao.Properties.ListId.eq(getListId()))
                .whereOr(UnloadBillCodeDao.Properties.WaybillId.eq(waybillNo), UnloadBillCodeDao.Properties.PackageNumber.eq(waybillNo))
                .count() > 0;
    }

    @Override
    protected void scanWaybillNo(View view) {
        // Clearing the task field's focus first keeps filterScan from taking the next scan as a
        // task number.
        ievTaskNo.clearFocus();//另一个首先lossfocus
        super.scanWaybillNo(view);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUnload event) {
        updateUploadedList(event.getList());
    }
}
