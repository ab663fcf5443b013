/*
 * Runs the arrival-to-sign scanning screen, where the user sets a previous-stop network and an
 * optional task number and then scans waybill or package numbers. Each scan first goes through
 * filterScan, which fills whichever of the two top fields has focus; otherwise it falls through to
 * the inherited waybill handling. networkBean is shared state, set by the picker in
 * selectNetworkType or by a network scan, and later passed with the task number into the
 * presenter's saveArrivalToSign. Saved ids are uploaded by a delayed ArrivalToSignScanUploadTask,
 * and the resulting EventArrialToSign on the main thread marks those rows as uploaded.
 */
package com.obreno.salesman.ui.network.view.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.braveno.activityresult.library.ActivityResult;
import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.scanphotoutils.Capture;
import com.obreno.salesman.base.service.TaskManager;
import com.obreno.salesman.base.ui.activity.SelectNetWorkActivity;
import com.obreno.salesman.base.utils.EditTextCompat;
import com.obreno.salesman.base.utils.ThreadUtils;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.basicdata.impl.NetWorkProtocolImpl;
import com.obreno.salesman.greendao.bean.ArriavalToSignCode;
import com.obreno.salesman.greendao.bean.BaseScanBean;
import com.obreno.salesman.greendao.gen.ArriavalToSignCodeDao;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IArrearsNetworkProtocol;
import com.obreno.salesman.protocol.IDeleteRecordProtocol;
import com.obreno.salesman.protocol.entity.INetworkInfo;
import com.obreno.salesman.protocol.entity.IScanData;
import com.obreno.salesman.service.event.EventArrialToSign;
import com.obreno.salesman.service.task.ArrivalToSignScanUploadTask;
import com.obreno.salesman.ui.network.presenter.NetworkPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

public class ArrivalToSignScanActivity extends BaseScanActivity<NetworkPresenter> {

    /**
     * Top input fields inflated in getInputView; they stay null until the inherited setup calls
     * it.
     */
    InputEditView ievTaskCode, ievPreStop;
    /**
     * Network lookup service, used by filterScan to resolve a scanned code into a network.
     */
    NetWorkProtocolImpl netWorkProtocol =
            (NetWorkProtocolImpl) AppSystemService.getService("NETWORK_DATA_SERVICE");

    ArriavalToSignCodeDao dao;
    /**
     * Previous-stop network chosen by picker or scan; it stays null until one is chosen and is
     * handed as-is to saveArrivalToSign.
     */
    INetworkInfo networkBean;
    private IArrearsNetworkProtocol arrearsNetworkProtocol =
            (IArrearsNetworkProtocol) AppSystemService.getService("ARREARS_NETWORK_SERVICE");

    @Override
    protected String getWaybillInputRagular() {
        // Accepts 13-character numbers: one of the two-digit prefixes 99, 88 … 22 followed by
        // exactly 11 digits, e.g. "9912345678901" matches while "1112345678901" does not.
        return "(99\\d{11})|(88\\d{11})|(77\\d{11})|(66\\d{11})|(55\\d{11})|(44\\d{11})|(33\\d{11})|(22\\d{11})";
    }

    @Override
    protected String getScanType() {
        return "arrival_to_scan";
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        setTitle(R.string.arrival_to_sign);
        // The DAO must be fetched here because checkDbRepeat, deleteListFromDB and scanResult all
        // use it.
        dao = AppApplication.get().getDaoSession().getArriavalToSignCodeDao();
        ievWaybillno.getEtContent().requestFocus();
    }

    @Override
    protected void deleteListFromDB(List<BaseScanBean> list) {
        // Deletion is soft: rows keep existing with hasDelete set, which is why checkDbRepeat
        // filters on HasDelete false.
        final List<ArriavalToSignCode> deleteList = new ArrayList<>();
        for (BaseScanBean baseScanBean : list) {
            ArriavalToSignCode arriavalToSignCode = (ArriavalToSignCode) baseScanBean;
            arriavalToSignCode.setHasDelete(true);
            deleteList.add(arriavalToSignCode);
        }
        // The database write runs on a background thread, while the delete record below is
        // inserted right away on the calling thread without waiting for it.
        ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<Void>() {
            @Override
            public Void doInBackground() {
                dao.updateInTx(deleteList);
                return null;
            }

            @Override
            public void onSuccess(Void result) {
            }
        });
        IDeleteRecordProtocol protocol =
                (IDeleteRecordProtocol) AppSystemService.getService("DELETE_RECORD_SERVICE");
        // Passes a copy of the list under the same scan type string that getScanType returns.
        protocol.insertDeleteRecord("arrival_to_scan", new ArrayList<>(deleteList));
    }

    @Override
    protected boolean checkDbRepeat(String scanCode) {
        // A code counts as a repeat only among rows that are not soft-deleted and that belong to
        // the current list and logged-in user.
        QueryBuilder<ArriavalToSignCode> queryBuilder = dao.queryBuilder();
        queryBuilder
                .where(ArriavalToSignCodeDao.Properties.HasDelete.eq(false))
                .where(ArriavalToSignCodeDao.Properties.ListId.eq(getListId()))
                .where(ArriavalToSignCodeDao.Properties.UserId.eq(LoginManager.get().getId()));
        // Codes that pass U.verifyWaybillNo are compared with the WaybillId column, and all other
        // codes with PackageNumber.
        if (U.verifyWaybillNo(scanCode)) {
            queryBuilder.where(ArriavalToSignCodeDao.Properties.WaybillId.eq(scanCode));
        } else {
            queryBuilder.where(ArriavalToSignCodeDao.Properties.PackageNumber.eq(scanCode));
        }
        return queryBuilder.count() > 0;
    }

    @Override
    protected View getInputView() {
        View view = LayoutInflater.from(this).inflate(R.layout.scan_top_arrival_to_sign, null);
        ievTaskCode = view.findViewById(R.id.iev_taskno);
        // Hooks the task field for scanning through the inherited scanTaskNoBack, whose effect is
        // defined outside this class.
        scanTaskNoBack(ievTaskCode);
        ievPreStop = view.findViewById(R.id.iev_previousstop);
        // The previous-stop field cannot be typed into: the soft keyboard is hidden and the key
        // listener removed, so only the picker icon or a scan fills it.
        EditTextCompat.setSoftInputHide(ievPreStop.getEtContent());
        ievPreStop.setRightIconClickListener(this::selectNetworkType);
        ievPreStop.getEtContent().setKeyListener(null);
        ievPreStop
                .getEtContent()
                .setOnFocusChangeListener(
                        (v, hasFocus) -> {
                            // Focus is shown by colour because this field never shows a keyboard;
                            // the highlight tells the user that the next scan will be read as a
                            // network code.
                            if (hasFocus) {
                                ievPreStop.setContentHintTextColor(getResources().getColor(R.color.main));
                                ievPreStop
                                        .getEtContent()
                                        .setTextColor(getResources().getColor(R.color.main));
                            } else {
                                ievPreStop.setContentHintTextColor(getResources().getColor(R.color.c1c1c1));
                                ievPreStop
                                        .getEtContent()
                                        .setTextColor(getResources().getColor(R.color.colorBlack));
                            }
                        });
        // Starts unfocused so that the first scans go to the waybill path rather than to the
        // network lookup in filterScan.
        ievPreStop.getEtContent().clearFocus();
        return view;
    }

    @Override
    protected boolean verifyFieldRegular() {
        // An empty task number is allowed; only a non-empty value has to pass the login-defined
        // task-number rule.
        if (!TextUtils.isEmpty(ievTaskCode.getContent().toString())) {
            if (!LoginManager.get().getRegular().isTaskNo(ievTaskCode.getContent().toString())) {
                playErrorTip();
                ToastUtils.showTextToast(getString(R.string.str_taskno_error));
                return false;
            }
        }
        return true;
    }

    @Override
    protected List<BaseScanBean> scanResult(List<Capture.ScanResult> result) {
        // The presenter builds and stores the rows; networkBean may be null here if no previous
        // stop was chosen.
        List<ArriavalToSignCode> list =
                getPresenter().saveArrivalToSign(
                        dao, result, networkBean, ievTaskCode.getContent().toString());
        return new ArrayList<BaseScanBean>(list);
    }

    @Override
    protected void executeUpload(List<Long> savedIdList) {
        // Uploads after a 500 ms delay on the task manager's scheduler; the second constructor
        // argument is passed as null.
        TaskManager.get()
                .getService()
                .schedule(
                        new ArrivalToSignScanUploadTask(savedIdList, null),
                        500,
                        TimeUnit.MILLISECONDS);
    }

    private void selectNetworkType(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "network");
        bundle.putString("hint", getString(R.string.str_hint_input_network));
        ActivityResult.of(this)
                .className(SelectNetWorkActivity.class)
                .params(bundle)
                .forResult(
                        (resultCode, data) -> {
                            // A cancelled pick keeps the previous networkBean and field text
                            // unchanged.
                            if (resultCode != RESULT_OK) {
                                return;
                            }
                            networkBean = (INetworkInfo) data.getSerializableExtra("data");
                            ievPreStop.setContent(networkBean.getName());
                            ievPreStop.getEtContent().clearFocus();
                            // Moves focus on to the task field so that the next scan is read as a
                            // task number.
                            ievTaskCode.getEtContent().requestFocus();
                            // Only warns; the arrears state does not block selecting or scanning
                            // for this network.
                            if (arrearsNetworkProtocol.isArrearsNetwork(networkBean.getCode())) {
                                ToastUtils.showTextToast("该网点预付款账户已欠费，请提醒其及时处理");
                            }
                        });
    }

    @Override
    protected void onQrWithoutWaybillItemScanResult(int count, String scanCode) {}

    @Override
    protected boolean filterScan(String scanCode) {
        // Checked in focus order: previous stop first, then task number, then normal waybill
        // handling.
        if (ievPreStop.getEtContent().isFocused()) {
            INetworkInfo info = netWorkProtocol.findNetworkByCode(scanCode);
            // An unknown network code leaves networkBean and the field unchanged and plays the
            // error tip.
            boolean isSelect = info != null;
            if (isSelect) {
                U.playScanTip();
                networkBean = info;
                ievPreStop.setContent(networkBean.getName());
                ievPreStop.getEtContent().clearFocus();
                ievTaskCode.getEtContent().requestFocus();
                if (arrearsNetworkProtocol.isArrearsNetwork(networkBean.getCode())) {
                    ToastUtils.showTextToast("该网点预付款账户已欠费，请提醒其及时处理");
                }
            }
            if (!isSelect) {
                playErrorTip();
                ToastUtils.showErrorToast(getString(R.string.str_network_scan_error));
            }
        } else if (ievTaskCode.getEtContent().isFocused()) {
            if (LoginManager.get().getRegular().isTaskNo(scanCode)) {
                U.playScanTip();
                ievTaskCode.setContent(scanCode);
                ievTaskCode.getEtContent().clearFocus();
                // After a valid task number, focus moves to the waybill field, so scanning
                // continues in the order network, then task, then waybills.
                ievWaybillno.getEtContent().requestFocus();
            } else {
                playErrorTip();
                ToastUtils.showTextToast(getString(R.string.str_taskno_error));
            }
        } else {
            return super.filterScan(scanCode);
        }
        // Returning false tells the caller that the scan was consumed by a top field and must not
        // be treated as a waybill.
        return false;
    }

    @Override
    protected boolean verifyWaybillRegular(String waybillNo) {
        // Two-stage check: the same pattern as getWaybillInputRagular, then
        // U.verifyNationalWaybillNo; failing either stage shows the same toast.
        String waybillRule = "(99\\d{11})|(88\\d{11})|(77\\d{11})|(66\\d{11})|(55\\d{11})|(44\\d{11})|(33\\d{11})|(22\\d{11})";
        if (!waybillNo.matches(waybillRule)) {
            ToastUtils.showErrorToast(getString(R.string.waybill_code_error));
            return false;
        }
        boolean result = U.verifyNationalWaybillNo(waybillNo);
        if (!result) {
            ToastUtils.showErrorToast(getString(R.string.waybill_code_error));
            return false;
        }
        return true;
    }

    @Override
    protected void showRepeatTip(String scanCode) {
        ToastUtils.showErrorToast(String.format(getString(R.string.waybill_repeat), scanCode));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventArrialToSign eventArrialToSign) {
        // Runs on the main thread because updateUploadedList refreshes the list after the upload
        // task posts its result.
        List<IScanData> savedIdList = eventArrialToSign.getList();
        updateUploadedList(savedIdList);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int touchX = (int) ev.getX();
        int touchY = (int) ev.getY();
        // A press beyond the previous-stop field's right edge or above or below it drops that
        // field's focus; every path still forwards the event to the normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (touchX < 0
                    || touchX >= ievPreStop.getLeft() + ievPreStop.getWidth()
                    || touchY < ievPreStop.getTop()
                    || touchY >= ievPreStop.getTop() + ievPreStop.getHeight()) {
                ievPreStop.getEtContent().clearFocus();
            } else {
                return super.dispatchTouchEvent(ev);
            }
            return super.dispatchTouchEvent(ev);
        } else if (ev.getAction() == MotionEvent.ACTION_OUTSIDE) {
            // A touch outside the window also drops the previous-stop focus so that later scans
            // are not taken as network codes.
            ievPreStop.getEtContent().clearFocus();
            return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
