/*
 * Runs the clock-in screen, where one task number is entered by typing or scanning and the clock
 * button is enabled only for a valid number. A watcher checks typed text with isBranchTaskNo and
 * then through NetworkPresenter.verifyTaskNo; a LiveData result turns the button blue, or clears
 * the field when it is false. The button runs save, which rejects a number already stored and not
 * yet uploaded, stores a DCDKBillCode through saveDCDK and shows it in the bottom list. Deletes
 * are soft and uploads run as DCDKScanUploadTask.
 */
package com.obreno.salesman.ui.network.view.Activity;

import android.arch.lifecycle.MutableLiveData;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.scanphotoutils.Capture;
import com.obreno.salesman.base.service.TaskManager;
import com.obreno.salesman.base.utils.ThreadUtils;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.greendao.bean.BaseScanBean;
import com.obreno.salesman.greendao.bean.DCDKBillCode;
import com.obreno.salesman.greendao.gen.DCDKBillCodeDao;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IDeleteRecordProtocol;
import com.obreno.salesman.service.event.EventArrivalToClock;
import com.obreno.salesman.service.task.DCDKScanUploadTask;
import com.obreno.salesman.ui.network.presenter.NetworkPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArrivalToClockActivity extends BaseScanActivity<NetworkPresenter> {
    private DCDKBillCodeDao codeDao;
    private TextView btn_daka;

    /**
     * On every text change, either starts a verifyTaskNo check or greys out the button.
     */
    private class CodeTextWacher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Empty text returns early, so clearing the field after save or after an invalid
            // result keeps the button state set there.
            if (TextUtils.isEmpty(s.toString())) {
                return;
            }
            String code = s.toString();
            if (LoginManager.get().getRegular().isBranchTaskNo(code)) {
                MutableLiveData<Boolean> data = getPresenter().verifyTaskNo(ArrivalToClockActivity.this, s.toString());
                // A null LiveData means no check was started, and the button stays unchanged.
                if (data == null) {
                    return;
                }
                // Each result reaches only the first observer added to the shared LiveData, so the
                // number last sent for checking is compared, not the one captured here.
                verifyingCode = code;
                data.observe(ArrivalToClockActivity.this,
                        validTaskNo -> {
                            // Example: a check is sent for "ABCD1234567890", the user types one
                            // more digit, and verifyingCode now differs from the shown text, so
                            // the late answer is ignored.
                            if (!verifyingCode.equals(ievWaybillno.getContent().toString())) {
                                return;
                            }
                            if (validTaskNo) {
                                btn_daka.setBackgroundResource(R.drawable.dcdk_ciecle_btn_blue);
                                btn_daka.setText("确认打卡");
                                btn_daka.setEnabled(true);
                            } else {
                                // Clearing the field runs onTextChanged again with empty text,
                                // which returns at once.
                                ievWaybillno.setContent("");
                            }
                        });

            } else {
                // Text that fails isBranchTaskNo disables the button at once, without a presenter
                // check.
                btn_daka.setBackgroundResource(R.drawable.dcdk_ciecle_btn_grey);
                btn_daka.setText("无法打卡");
                btn_daka.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    private CodeTextWacher textWacher;

    /** The number most recently sent for checking; a result applies only while it is shown. */
    private String verifyingCode;

    @Override
    protected void onViewInit() {
        super.onViewInit();
        setTitle("支线打卡");
        // Shared by checkDbRepeat, deleteListFromDB and save.
        codeDao = AppApplication.get().getDaoSession().getDCDKBillCodeDao();

        ievWaybillno.requestFocus();
        // textWacher is created in getInputView, so it must already exist when this listener is
        // added.
        ievWaybillno.getEtContent().addTextChangedListener(textWacher);
        scanTaskNoBack(ievWaybillno, 2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventArrivalToClock eventArrial) {
        updateUploadedList(eventArrial.getList());
    }

    @Override
    protected void deleteListFromDB(List<BaseScanBean> list) {
        // Soft delete: rows are flagged and written back on a CPU thread, so queries filtering
        // HasDelete false no longer see them.
        List<DCDKBillCode> deleteList = new ArrayList<>();
        for (BaseScanBean billCode : list) {
            DCDKBillCode dcdkBillCode = (DCDKBillCode) billCode;
            dcdkBillCode.setHasDelete(true);
            deleteList.add(dcdkBillCode);
        }
        ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<Void>() {
            @Override
            public Void doInBackground() {
                codeDao.updateInTx(deleteList);
                return null;
            }

            @Override
            public void onSuccess(Void result) {
            }
        });
        IDeleteRecordProtocol deleteRecordProtocol = (IDeleteRecordProtocol) AppSystemService.getService("DELETE_RECORD_SERVICE");
        // Deletions are recorded under the same "dcdk" type that getScanType returns.
        deleteRecordProtocol.insertDeleteRecord("dcdk", new ArrayList<BaseScanBean>(deleteList));
    }

    @Override
    protected boolean checkDbRepeat(String code) {

        // Limited to the current list ID, whereas save checks all of this user's undeleted,
        // unuploaded rows.
        return codeDao.queryBuilder()
                .where(DCDKBillCodeDao.Properties.ListId.eq(getListId()), DCDKBillCodeDao.Properties.HasDelete.eq(false), DCDKBillCodeDao.Properties.WaybillId.eq(code))
                .count() > 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_car;
    }

    @Override
    protected View getInputView() {
        View clockView = LayoutInflater.from(this).inflate(R.layout.activity_arrival_toclock, null);
        textWacher = new CodeTextWacher();
        setCodelWatcher(textWacher);
        btn_daka = clockView.findViewById(R.id.btn_daka);
        btn_daka.setOnClickListener(v -> save(v));
        return clockView;
    }

    @Override
    protected void onScanResult(int index, String scanResult) {
        super.onScanResult(index, scanResult);
        // Writing the result into the field also runs the watcher, so the number gets the same
        // check as typed input.
        ievWaybillno.setContent(scanResult);
    }

    @Override
    protected List<BaseScanBean> scanResult(List<Capture.ScanResult> resultList) {
        U.playScanTip();
        // The first result fills the field and enables the button directly. The method returns
        // null, and the row is stored only when the button is pressed; the watcher run by
        // setContent can still clear an invalid number.
        ievWaybillno.setContent(resultList.get(0).code);
        btn_daka.setBackgroundResource(R.drawable.dcdk_ciecle_btn_blue);
        btn_daka.setEnabled(true);
        btn_daka.setText("确认打卡");
        return null;
    }

    @Override
    protected void executeUpload(List<Long> result) {
        TaskManager.get().getService().schedule(new DCDKScanUploadTask(result, null), 500, TimeUnit.MILLISECONDS);
    }

    private void save(View view) {
        // The trimmed text is checked again because the field may have changed after the button
        // was enabled.
        String waybillno = ievWaybillno.getContent().toString().trim();
        if (!LoginManager.get().getRegular().isBranchTaskNo(waybillno)) {
            playErrorTip();
            ToastUtils.showTextToast(getString(R.string.str_taskno_error));
            return;
        }
        // The first save sets firstScanTime and starts the unuploaded timeout through
        // showUnUploadTimeout.
        if (firstScanTime == 0) {
            firstScanTime = System.currentTimeMillis();
            showUnUploadTimeout();
        }
        // A repeat means the same number, this user, not deleted and not yet uploaded; once
        // uploaded, the same number can be clocked again.
        List<DCDKBillCode> tempList = codeDao.queryBuilder().where(DCDKBillCodeDao.Properties.WaybillId.eq(waybillno),
                DCDKBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()),
                DCDKBillCodeDao.Properties.HasDelete.eq(false),
                DCDKBillCodeDao.Properties.HasUpload.eq(false)).list();
        if (tempList != null && tempList.size() != 0) {
            ToastUtils.showErrorToast("该任务单号已打卡");
            U.playRepeatTip();
            return;
        }
        // A single ScanResult is saved and the returned rows are added to the bottom list. The
        // field and button are then reset to the grey state.
        List<? extends BaseScanBean> residue = getPresenter().saveDCDK(codeDao, Arrays.asList(new Capture.ScanResult(waybillno)));
        scanBottomView.addData(new ArrayList<>(residue));
        ievWaybillno.setContent("");
        btn_daka.setBackgroundResource(R.drawable.dcdk_ciecle_btn_grey);
        btn_daka.setText("无法打卡");
        btn_daka.setEnabled(false);

    }

    @Override
    protected String getWaybillInputRagular() {
        // Four letters then eleven digits, such as "ABCD12345678901".
        return "([a-zA-Z]{4}\\d{11})";
    }

    @Override
    protected boolean verifyFieldRegular() {
        return true;
    }

    @Override
    protected String getScanType() {
        return "dcdk";
    }

    @Override
    protected void onQrWithoutWaybillItemScanResult(int index, String scanResult) {

    }

    @Override
    protected boolean filterScan(String code) {
        // Every code is passed through.
        return true;
    }
}
