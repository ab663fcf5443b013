/*
 * Runs a scan screen that pairs one task number with scanned car sign numbers by filling in the
 * hooks of BaseScanActivity. The presenter checks the task number field each time it changes, and
 * once the number is verified, focus moves to the code field. filterScan sends a scan to whichever
 * field has focus. Accepted codes are saved through the presenter under the current list id. A
 * delete only flags rows and logs them. Uploads run as a scheduled background task, and its
 * results come back as EventUntieCar on the main thread.
 */
package com.obreno.salesman.ui.network.view.Activity;

import android.arch.lifecycle.MutableLiveData;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.scanphotoutils.Capture;
import com.obreno.salesman.base.service.TaskManager;
import com.obreno.salesman.base.utils.ThreadUtils;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.base.view.TextWatchAdapter;
import com.obreno.salesman.greendao.bean.BaseScanBean;
import com.obreno.salesman.greendao.bean.UntieCarCode;
import com.obreno.salesman.greendao.gen.UntieCarCodeDao;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IDeleteRecordProtocol;
import com.obreno.salesman.service.event.EventUntieCar;
import com.obreno.salesman.service.task.UntieCarTask;
import com.obreno.salesman.ui.network.presenter.NetworkPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.WhereCondition;

public class UntieCarActivity extends BaseScanActivity<NetworkPresenter> {
    /**
     * Only assigned in getInputView, so it stays null until that method has run.
     */
    InputEditView ievTaskNo;
    /**
     * Set in onViewInit and shared by the duplicate check, the save path and the delete path.
     */
    private UntieCarCodeDao codeDao;

    @Override
    protected void onViewInit() {
        super.onViewInit();
        codeDao = AppApplication.get().getDaoSession().getUntieCarCodeDao();
        setTitle(R.string.str_daojieche_scan);
        // Focus starts on the task number, so the first scan that filterScan handles fills this
        // field.
        ievTaskNo.getEtContent().requestFocus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN )
    public void onMessageEvent(EventUntieCar messageEvent) {
        // Delivered on the main thread, so the uploaded list can update the view directly.
        updateUploadedList(messageEvent.getList());
    }

    @Override
    protected String getWaybillInputRagular() {
        // Car sign number pattern from the login rules; filterScan tests codes against it whenever
        // the task field lacks focus.
        return LoginManager.get().getRegular().getCarSignNumber();
    }

    @Override
    protected View getInputView() {
        View inputView = LayoutInflater.from(this).inflate(R.layout.scan_top_sealupcar, null);
        inputView.findViewById(R.id.iev_car_number).setVisibility(View.GONE);
        ievTaskNo = inputView.findViewById(R.id.iev_one);
        ievWaybillno = inputView.findViewById(R.id.iev_waybillno);


        ievTaskNo.getEtContent().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Shows the cursor on the first touch. Returning false lets the field still handle
                // the touch itself, so it still takes focus.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ievTaskNo.getEtContent().setCursorVisible(true);
                }
                return false;
            }
        });
        scanTaskNoBack(ievTaskNo);

        // Verify the task number as it is entered and move on to the waybill field when it is valid
        ievTaskNo.getEtContent().addTextChangedListener(new TextWatchAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                MutableLiveData<Boolean> liveData = getPresenter().verifyTaskNo(UntieCarActivity.this, s.toString());
                // A null result leaves nothing to observe, so this text change ends here.
                if (liveData == null) return;
                // The observer is tied to this activity's lifecycle. A pass moves focus on to the
                // code field, and a fail empties the task number.
                liveData.observe(UntieCarActivity.this, isVerified -> {
                    if (isVerified) {
                        ievTaskNo.getEtContent().clearFocus();
                        ievWaybillno.getEtContent().requestFocus();
                    } else {
                        ievTaskNo.setContent("");
                    }
                });
            }
        });

        ievWaybillno.getEtContent().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ievWaybillno.getEtContent().setCursorVisible(true);
                }
                return false;
            }
        });
        return inputView;
    }

    @Override
    protected boolean verifyFieldRegular() {
        // The empty check comes first so the user gets the specific "enter a task number" toast,
        // not the format error.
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
    protected void scanWaybillNo(View view) {
        // Dropping task focus first makes filterScan treat the scanned value as a car code rather
        // than as a task number.
        ievTaskNo.clearFocus();
        super.scanWaybillNo(view);
    }

    @Override
    protected void deleteListFromDB(List<BaseScanBean> data) {
        // Rows are flagged with hasDelete rather than removed, and checkDbRepeat ignores flagged
        // rows, so a deleted code can be scanned again.
        final List<UntieCarCode> list = new ArrayList<>();
        for (BaseScanBean bean : data) {
            UntieCarCode carCode = (UntieCarCode) bean;
            carCode.setHasDelete(true);
            list.add(carCode);
        }
        // The flags are written in one transaction on a CPU pool thread; nothing follows on
        // success.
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
        // The delete record uses the same "untie" type that getScanType returns, and it is written
        // straight away without waiting for the database update.
        IDeleteRecordProtocol deleteRecordProtocol = (IDeleteRecordProtocol) AppSystemService.getService("DELETE_RECORD_SERVICE");
        deleteRecordProtocol.insertDeleteRecord("untie", new ArrayList<>(list));
    }

    @Override
    protected void onScanResult(int requestCode, String code) {
        // A camera result is placed in the task number field.
        ievTaskNo.setContent(code);
    }

    @Override
    protected void onQrWithoutWaybillItemScanResult(int index, String code) {

    }

    @Override
    protected boolean checkDbRepeat(String code) {
        // Counts live rows in this list with the same car sign number. For example, a code scanned
        // once and then deleted gives a count of 0, so it is not a repeat.
        long count = codeDao.queryBuilder().where(UntieCarCodeDao.Properties.ListId.eq(getListId()),
                new WhereCondition[]{UntieCarCodeDao.Properties.CarSignNumber.eq(code),
                UntieCarCodeDao.Properties.HasDelete.eq(false)}).count();
        return count > 0;
    }

    @Override
    protected List<BaseScanBean> scanResult(List<Capture.ScanResult> resultList) {
        // The presenter builds and stores the rows with the current task number. The waybill field
        // is then cleared for the next scan, and the rows are copied into a BaseScanBean list.
        List<UntieCarCode> list = getPresenter().saveUntieCarScan(codeDao, resultList, ievTaskNo.getContent().toString(), "");
        ievWaybillno.setContent("");
        return new ArrayList<>(list);
    }

    @Override
    protected void executeUpload(List<Long> listIds) {
        // Uploads the given list ids as an UntieCarTask after a 500 ms delay on the shared task
        // service.
        TaskManager.get().getService().schedule(new UntieCarTask(listIds, null), 500, TimeUnit.MILLISECONDS);
    }

    @Override
    protected boolean filterScan(String waybillno) {
        // While the task field has focus, the scan is handled here and false is returned whether
        // or not it is a valid task number, so it never becomes a car code. Otherwise true is
        // returned only for codes that match the car sign pattern.
        if (ievTaskNo.getEtContent().isFocused()) {
            if (LoginManager.get().getRegular().isTaskNo(waybillno)) {
                U.playScanTip();
                ievTaskNo.setContent(waybillno);
            } else {
                playErrorTip();
                ToastUtils.showTextToast(getString(R.string.str_taskno_error));
            }
            return false;
        } else {
            if (!waybillno.matches(getWaybillInputRagular())) {
                playErrorTip();
                ToastUtils.showTextToast(getString(R.string.code_error));
                return false;
            }
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_car;
    }

    @Override
    protected String getScanType() {
        // The same scan type string is used for the delete records.
        return "untie";
    }
}
