/*
 * Runs the scan screen for sealing and dispatching a vehicle. The user enters a task number, which
 * the presenter checks: on success focus moves to the scan field, and on failure the field is
 * cleared. The user can also enter a plate number on a custom car keyboard, then scans codes that
 * must match the login's car-sign pattern. Each code is saved with the task and plate number,
 * checked against undeleted rows of the current list and uploaded by a delayed task. The
 * weight-match button follows network state. The view fields stay null until getInputView has
 * assigned them.
 */
package com.obreno.salesman.ui.network.view.Activity;

import android.arch.lifecycle.MutableLiveData;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.jakewharton.rxbinding.view.RxView;
import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.scanphotoutils.Capture;
import com.obreno.salesman.base.service.TaskManager;
import com.obreno.salesman.base.utils.DisplayUtils;
import com.obreno.salesman.base.utils.ThreadUtils;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.base.view.TextWatchAdapter;
import com.obreno.salesman.greendao.bean.BaseScanBean;
import com.obreno.salesman.greendao.bean.SealUpSendCarCode;
import com.obreno.salesman.greendao.gen.SealUpSendCarCodeDao;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IDeleteRecordProtocol;
import com.obreno.salesman.service.event.EventSealUp;
import com.obreno.salesman.service.task.SealUpSendCarTask;
import com.obreno.salesman.ui.network.presenter.SealUpCarPresenter;
import com.obreno.salesman.utils.CarKeyboardUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SealUpSendCarActivity extends BaseScanActivity<SealUpCarPresenter> {

    InputEditView ievTaskNo;
    InputEditView ievCarNo;
    Button btnWeightMatch;

    View focusView;
    CarKeyboardUtil carKeyboardUtil;
    private SealUpSendCarCodeDao codeDao;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_car;
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        // The DAO is shared by checkDbRepeat, scanResult and the background delete in
        // deleteListFromDB.
        codeDao = AppApplication.get().getDaoSession().getSealUpSendCarCodeDao();
        setTitle(R.string.str_fenfachesaomiao);

        // Starting with focus on the task field means the first scan is read as a task number in
        // filterScan.
        ievTaskNo.getEtContent().requestFocus();
    }

    /**
     * Delivered on the main thread, so updateUploadedList can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventSealUp event) {
        updateUploadedList(event.getList());
    }

    @Override
    protected String getWaybillInputRagular() {
        // filterScan matches every non-task scan against this pattern.
        return LoginManager.get().getRegular().getCarSignNumber();
    }

    @Override
    protected String getScanType() {
        // The same type string is used when deleteListFromDB writes the delete record.
        return "seal_up_car";
    }

    @Override
    protected View getInputView() {
        View linearInput = LayoutInflater.from(this)
                .inflate(R.layout.scan_top_sealupcar, null);
        focusView = linearInput.findViewById(R.id.linearLayout_focus);
        ievTaskNo = linearInput.findViewById(R.id.iev_one);
        ievCarNo = linearInput.findViewById(R.id.iev_car_number);
        ievWaybillno = linearInput.findViewById(R.id.iev_waybillno);
        btnWeightMatch = linearInput.findViewById(R.id.btn_weight_match);
        btnWeightMatch.setVisibility(View.VISIBLE);
        // throttleFirst accepts one click and drops the others for the next 1500 ms. The error
        // handler is empty, so stream errors are ignored.
        RxView.clicks(btnWeightMatch)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    //核重勾稽
                    getPresenter().checkWeightMatch(ievTaskNo.getContent().toString());
        }, throwable -> {

        });
        // This only sets the starting state. onNetworkChange enables or disables the button later.
        if (!isNetworkConnected) {
            btnWeightMatch.setEnabled(false);
            btnWeightMatch.setBackgroundResource(R.drawable.shape_btn_gray);
        }
        scanTaskNoBack(ievTaskNo);
        // Returning false lets the EditText still handle the touch itself, so it gets cursor and
        // focus. The car keyboard is hidden first so it does not cover the field.
        ievTaskNo.getEtContent().setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ievTaskNo.getEtContent().setCursorVisible(true);
                if (carKeyboardUtil != null && carKeyboardUtil.isShow()) {
                    carKeyboardUtil.hideKeyboard();
                }
            }
            return false;
        });
        ievTaskNo.getEtContent().addTextChangedListener(new TextWatchAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // A null result means no check was started, so nothing is observed. Every text
                // change makes a new observation, tied to this activity's lifecycle.
                MutableLiveData<Boolean> result = getPresenter().verifyTaskNo(SealUpSendCarActivity.this, s.toString());
                if (result == null) {
                    return;
                }
                result.observe(SealUpSendCarActivity.this, isSuccess -> {
                    if (isSuccess) {
                        //请求数据成功
                        ievTaskNo.getEtContent().clearFocus();
                        ievWaybillno.getEtContent().requestFocus();
                    } else {
                        // Clearing the text fires this watcher again with an empty string.
                        ievTaskNo.setContent("");
                    }
                });
            }
        });

        carKeyboardUtil = new CarKeyboardUtil(this, ievCarNo.getEtContent());
        // Both text fields lose focus and focus moves to the placeholder view. This stops
        // filterScan from reading later scans as task numbers while the plate is being typed.
        ievCarNo.setOnClickListener(v -> {
            DisplayUtils.hideSoftKeyboard(SealUpSendCarActivity.this);
            ievTaskNo.getEtContent().clearFocus();
            ievWaybillno.getEtContent().clearFocus();
            focusView.requestFocus();
            carKeyboardUtil.showKeyboard();
        });
        ievWaybillno.getEtContent().setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ievWaybillno.getEtContent().setCursorVisible(true);
                if (carKeyboardUtil != null && carKeyboardUtil.isShow()) {
                    carKeyboardUtil.hideKeyboard();
                }
            }
            return false;
        });
        return linearInput;
    }

    @Override
    protected boolean verifyFieldRegular() {
        // The checks run in order: the task number must be present, a plate number is checked only
        // when one was entered, and the task number must match the login pattern. An empty plate
        // passes.
        if (TextUtils.isEmpty(ievTaskNo.getContent().toString())) {
            playErrorTip();
            ToastUtils.showTextToast(getString(R.string.str_taskno_input));
            return false;
        }
        if (!TextUtils.isEmpty(ievCarNo.getContent().toString()) && !U.isCarNo(ievCarNo.getContent().toString())) {
            playErrorTip();
            ToastUtils.showTextToast("请输入正确车牌号");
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
    protected void scanWaybillNo(View view) {
        // Removing task focus sends the following scans down the waybill path in filterScan.
        ievTaskNo.clearFocus();
        super.scanWaybillNo(view);
    }

    @Override
    protected void deleteListFromDB(List<BaseScanBean> uploadList) {
        // The list must hold only SealUpSendCarCode items, or the cast throws. Rows are
        // soft-deleted by setting the flag, so they stay stored but checkDbRepeat no longer counts
        // them.
        List<SealUpSendCarCode> deleteCarCodeList = new ArrayList<>();
        SealUpSendCarCode carCode;
        for (BaseScanBean baseCarCode : uploadList) {
            carCode = (SealUpSendCarCode) baseCarCode;
            carCode.setHasDelete(true);
            deleteCarCodeList.add(carCode);
        }
        ThreadUtils.executeByCpu(
                new ThreadUtils.SimpleTask<Void>() {
                    @Override
                    public Void doInBackground() {
                        codeDao.updateInTx(deleteCarCodeList);
                        return null;
                    }

                    @Override
                    public void onSuccess(Void result) {
                    }
                }
        );
        final IDeleteRecordProtocol deleteRecordProtocol = (IDeleteRecordProtocol) AppSystemService.getService("DELETE_RECORD_SERVICE");
        // The delete record is written at once, without waiting for the background update to
        // finish.
        deleteRecordProtocol.insertDeleteRecord("seal_up_car", new ArrayList<>(deleteCarCodeList));
    }

    @Override
    protected void onScanResult(int result, String content) {
        // Setting the text fires the task-number watcher, which starts the presenter check.
        ievTaskNo.setContent(content);
    }

    @Override
    protected void onQrWithoutWaybillItemScanResult(int result, String content) {

    }

    @Override
    protected List<BaseScanBean> scanResult(List<Capture.ScanResult> scanResultList) {
        // Each saved row takes the current task and plate text. The waybill field is then cleared
        // for the next scan.
        List<SealUpSendCarCode> addmodels = getPresenter().saveSealUpSendCarScan
                (codeDao, scanResultList, ievTaskNo.getContent().toString(), ievCarNo.getContent().toString());
        ievWaybillno.setContent("");
        return new ArrayList<>(addmodels);
    }

    @Override
    protected void executeUpload(List<Long> taskParams) {
        // The upload task runs 500 ms after it is scheduled.
        TaskManager.get().getService()
                .schedule(new SealUpSendCarTask(taskParams, null), 500, TimeUnit.MILLISECONDS);
    }

    @Override
    protected boolean checkDbRepeat(String wno) {
        // This counts undeleted rows in the current list with the same car-sign number. For
        // example, a code scanned and then deleted gives a count of 0, so it can be scanned again.
        long count = codeDao.queryBuilder()
                .where(SealUpSendCarCodeDao.Properties.ListId.eq(getListId()),
                        new WhereCondition[]{SealUpSendCarCodeDao.Properties.CarSignNumber.eq(wno),
                        SealUpSendCarCodeDao.Properties.HasDelete.eq(false)}
                ).count();
        return count > 0;
    }

    @Override
    public void onBackPressed() {
        // While the car keyboard is open, the first back press only closes it.
        if (carKeyboardUtil != null && carKeyboardUtil.isShow()) {
            carKeyboardUtil.hideKeyboard();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected boolean filterScan(String content) {
        // While the presenter is checking, every scan is dropped.
        if (getPresenter().isChecking()) {
            return false;
        }
        // While the task field is focused, a scan is only ever used as a task number and never
        // saved as a code, so false is returned whether or not it is valid.
        if (ievTaskNo.getEtContent().isFocused()) {
            if (LoginManager.get().getRegular().isTaskNo(content)) {
                U.playScanTip();
                ievTaskNo.setContent(content);
            } else {
                playErrorTip();
                ToastUtils.showTextToast(getString(R.string.str_taskno_error));
            }
            return false;
        }
        if (!content.matches(getWaybillInputRagular())) {
            playErrorTip();
            ToastUtils.showTextToast(getString(R.string.code_error));
            return false;
        }
        return true;
    }

    @Override
    public void onNetworkChange(boolean isNetworkConnected) {
        super.onNetworkChange(isNetworkConnected);
        // The null check covers calls made before getInputView has created the button. post runs
        // the update on the button's UI thread.
        if (btnWeightMatch != null) {
            btnWeightMatch.post(() -> {
                btnWeightMatch.setBackgroundResource(
                        isNetworkConnected ? R.drawable.shape_btn_blue : R.drawable.shape_btn_gray);
                btnWeightMatch.setEnabled(isNetworkConnected);
            });
        }
    }
}
