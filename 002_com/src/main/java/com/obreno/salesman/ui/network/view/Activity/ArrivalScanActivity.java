/*
 * Runs the arrival scanning screen. A scanned code is treated as a network code while the
 * ievPreStop field has focus; otherwise it goes to the base scan flow as a waybill or package
 * number. Before saving, the optional weight from WeightTypeSelectView must be positive, and a
 * weight above 70 opens a confirm dialog that must be accepted before base handling continues.
 * NetworkPresenter.saveArrial stores rows in the ArrialScanBillCodeDao table with the chosen
 * network, weight and arrivalCode, and uploads run as ArrivalScanUploadTask. The arrivalCode extra
 * chooses the title, the save intercept and the delete record type.
 */
package com.obreno.salesman.ui.network.view.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.obreno.salesman.base.utils.Constant;
import com.obreno.salesman.base.utils.EditTextCompat;
import com.obreno.salesman.base.utils.ThreadUtils;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.view.CustomDialog;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.basicdata.impl.NetWorkProtocolImpl;
import com.obreno.salesman.greendao.bean.ArrialScanBillCode;
import com.obreno.salesman.greendao.bean.BaseScanBean;
import com.obreno.salesman.greendao.gen.ArrialScanBillCodeDao;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IDeleteRecordProtocol;
import com.obreno.salesman.protocol.entity.INetworkInfo;
import com.obreno.salesman.service.event.EventArrial;
import com.obreno.salesman.service.task.ArrivalScanUploadTask;
import com.obreno.salesman.ui.network.presenter.NetworkPresenter;
import com.obreno.salesman.ui.network.view.Adapter.ArrivalScanAdapter;
import com.obreno.salesman.ui.network.view.Adapter.BaseScanAdapter;
import com.obreno.salesman.ui.settings.MyEvent;
import com.obreno.salesman.widget.WeightTypeSelectView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

public class ArrivalScanActivity extends BaseScanActivity<NetworkPresenter> {
    /**
     * Intent extra key read in onViewInit; when the key is missing the value falls back to 92.
     */
    public static final String INTENT_ARRIVAL_CODE = "INTENT_ARRIVAL_CODE";
    /**
     * Set either from SelectNetWorkActivity or by scanning a network code, then passed to
     * saveArrial; it stays null until one of those paths runs.
     */
    INetworkInfo networkBean;
    /**
     * 91 and 90 each get their own title and delete record type; any other value, including the
     * default 92, takes the fallback branches.
     */
    int arrivalCode;
    NetWorkProtocolImpl netWorkProtocol;
    private InputEditView ievPreStop;
    private ArrialScanBillCodeDao codeDao;
    WeightTypeSelectView weightTypeSelectView;
    CustomDialog customDialog;

    @Override
    protected String getWaybillInputRagular() {
        return Constant.SCAN_WAYBILL_PACKAGE_REGULAR;
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        netWorkProtocol = (NetWorkProtocolImpl) AppSystemService.getService("NETWORK_DATA_SERVICE");
        // getExtras() is used without a null check, so the activity must be started with an extras
        // bundle; a bundle without the key yields 92 and the to_scan title.
        arrivalCode = getIntent().getExtras().getInt(INTENT_ARRIVAL_CODE, 92);
        if (arrivalCode == 91) {
            setTitle(R.string.Level2Tolevel1);
        } else if (arrivalCode == 90) {
            setTitle(R.string.center_arrial);
        } else {
            setTitle(R.string.to_scan);
        }
        // Shared by scanResult, deleteListFromDB and checkDbRepeat, so it must be set here before
        // any scan arrives.
        codeDao = AppApplication.get().getDaoSession().getArrialScanBillCodeDao();

        ievWaybillno.hideRightIcon();
        // Focusing the waybill field first means early scans take the waybill path, not the
        // network path in filterScan.
        ievWaybillno.getEtContent().requestFocus();
    }

    @Override
    public String getOtherTitle() {
        return getResources().getString(R.string.str_weight);
    }

    @Override
    protected BaseScanAdapter getScanAdapter() {
        return new ArrivalScanAdapter(this, new ArrayList<BaseScanBean>(), R.layout.item_base_scan);
    }

    @Override
    protected View getInputView() {
        View scanTop = LayoutInflater.from(this).inflate(R.layout.scan_top_arrival, null);
        weightTypeSelectView = scanTop.findViewById(R.id.select_weight_view);
        weightTypeSelectView.setNotRequire();
        // Once the weight is locked, focus returns to the waybill field so the next scan is read
        // as a waybill.
        weightTypeSelectView.setOnLockedListener(locked -> {
            if (locked) {
                ievWaybillno.getEtContent().requestFocus();
            }
        });
        ievPreStop = (InputEditView) scanTop.findViewById(R.id.iev_one);
        // The network field hides soft input and has its key listener removed, so its text changes
        // only through the picker or a network scan; it can still take focus, which filterScan
        // uses to route scans.
        EditTextCompat.setSoftInputHide(ievPreStop.getEtContent());
        ievPreStop.setRightIconClickListener(v -> selectNetworkType(v));

        ievPreStop.getEtContent().setKeyListener(null);
        // The colour change shows the user when the field is focused, and so when the next scan
        // will be taken as a network code.
        ievPreStop.getEtContent().setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                ievPreStop.setContentHintTextColor(getResources().getColor(R.color.main));
                ievPreStop.getEtContent().setTextColor(getResources().getColor(R.color.main));
            } else {
                ievPreStop.setContentHintTextColor(getResources().getColor(R.color.c1c1c1));
                ievPreStop.getEtContent().setTextColor(getResources().getColor(R.color.colorBlack));
            }
        });
        // Starts unfocused so scans go to waybill handling until the user taps this field.
        ievPreStop.getEtContent().clearFocus();
        return scanTop;
    }

    @Override
    protected boolean intercepterCanbeSave() {
        // Only arrivalCode 91 makes this true.
        return this.arrivalCode == 91;
    }

    @Override
    protected boolean verifyFieldRegular() {
        // Weight is optional and empty text passes. A non-empty value must be above zero, so "0"
        // or "-2.5" plays the error tone, shows the toast and returns false.
        String weightContent = weightTypeSelectView.getWeight();
        if (!TextUtils.isEmpty(weightContent)) {
            double weight = Double.parseDouble(weightContent);
            if (weight <= 0) {
                U.playErrorTip();
                ToastUtils.showErrorToast(getString(R.string.str_weight_input));
                return false;
            }
        }
        return true;
    }

    @Override
    protected void deleteListFromDB(List<BaseScanBean> list) {
        // Rows are soft-deleted by setting HasDelete to true. checkDbRepeat only counts rows where
        // HasDelete is false, so a deleted code can be scanned again.
        List<ArrialScanBillCode> deleteList = new ArrayList<>();
        for (BaseScanBean billCode : list) {
            ArrialScanBillCode arrialScanBillCode = (ArrialScanBillCode) billCode;
            arrialScanBillCode.setHasDelete(true);
            deleteList.add(arrialScanBillCode);
        }

        // The update runs on a CPU thread with an empty onSuccess, and the delete record below is
        // inserted without waiting for it.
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
        // Record type follows arrivalCode: 91 gives "arrival_level2", 90 gives "arrival_center",
        // anything else gives "arrial".
        deleteRecordProtocol.insertDeleteRecord(arrivalCode == 91 ? "arrival_level2" : arrivalCode == 90 ? "arrival_center" : "arrial", new ArrayList<BaseScanBean>(deleteList));
    }

    @Override
    protected List<BaseScanBean> scanResult(List<Capture.ScanResult> resultList) {
        // Weight and input type are read before the save and the text is cleared afterwards, so
        // one weight entry applies to a single batch of results.
        String weight = weightTypeSelectView.getWeight();
        int inputWeightType = weightTypeSelectView.getInputWeightType();
        List<? extends BaseScanBean> saved = getPresenter().saveArrial(codeDao, resultList, networkBean, weight, inputWeightType, arrivalCode);
        weightTypeSelectView.clearWeightText();
        // Copying into a new list turns the wildcard result into the List<BaseScanBean> the base
        // class expects.
        return new ArrayList<>(saved);
    }

    @Override
    protected void executeUpload(List<Long> result) {
        // The upload task for the given IDs is scheduled on the TaskManager service to start after
        // 500 ms.
        TaskManager.get().getService().schedule(new ArrivalScanUploadTask(result, null), 500, TimeUnit.MILLISECONDS);
    }

    @Override
    protected boolean scanHandleFunAfterIntercept(List<Capture.ScanResult> scanResultList) {
        // Example: a weight of "75" shows the dialog and returns false; the confirm button then
        // calls the base handler with the same results, and cancel drops them. A weight of "70" or
        // empty text goes straight to the base handler.
        String weightContent = weightTypeSelectView.getWeight();
        if (!TextUtils.isEmpty(weightContent)) {
            double weight = Double.parseDouble(weightContent);
            if (weight > 70) {
                // While the dialog is open, further scans are dropped instead of stacking a second
                // dialog.
                if (customDialog != null && customDialog.isShowing()) {
                    return false;
                }
                U.playErrorTip();
                customDialog = new CustomDialog.Builder(this)
                        .view(R.layout.dialog_tip_common) //
                        .setTextViewStr(R.id.tv_msg, "物品超重！") //
                        .setCancelable(false) //
                        .addViewOnclick(R.id.btn_cancle, dialog -> {
                            dialog.dismiss();
                        }) //
                        .addViewOnclick(R.id.btn_sure, dialog -> {
                            dialog.dismiss();
                            super.scanHandleFunAfterIntercept(scanResultList);
                        }).build();
                customDialog.show();
                return false;
            }
        }
        return super.scanHandleFunAfterIntercept(scanResultList);
    }

    private void selectNetworkType(View view) {
        // The "hint" and "type" extras configure the picker. A result code other than RESULT_OK
        // leaves networkBean unchanged, and the picked item comes back as a Serializable under
        // "data".
        Bundle params = new Bundle();
        params.putString("hint", getString(R.string.str_hint_input_network));
        params.putString("type", "network");
        ActivityResult.of(this).className(SelectNetWorkActivity.class)
                .params(params).forResult((resultCode, data) -> {
            if (resultCode != RESULT_OK) {
                return;
            }
            networkBean = (INetworkInfo) data.getSerializableExtra("data");
            ievPreStop.setContent(networkBean.getName());
            ievPreStop.getEtContent().clearFocus();
        });
    }

    @Override
    protected boolean filterScan(String code) {
        // Both outcomes return false without reaching super.filterScan, so a scan taken while this
        // field is focused never enters the waybill flow.
        if (ievPreStop.getEtContent().isFocused()) {//扫描网点
            boolean success = false;
            INetworkInfo network = netWorkProtocol.findNetworkByCode(code);
            if (network != null) {
                success = true;
                U.playScanTip();
                networkBean = network;
                ievPreStop.setContent(networkBean.getName());
                ievPreStop.getEtContent().clearFocus();
                // After a match, focus moves to the waybill field so the next scan is handled as a
                // waybill.
                ievWaybillno.getEtContent().requestFocus();
            }
            if (!success) {
                playErrorTip();
                ToastUtils.showErrorToast(getString(R.string.str_network_scan_error));
            }
            return false;
        }
        return super.filterScan(code);
    }

    @Override
    protected boolean checkDbRepeat(String code) {
        // Counts this user's undeleted rows across all stored scans. U.verifyWaybillNo decides
        // whether the code is matched against WaybillId or PackageNumber, and any count above zero
        // marks a repeat.
        QueryBuilder<ArrialScanBillCode> builder = codeDao.queryBuilder().where(ArrialScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()), ArrialScanBillCodeDao.Properties.HasDelete.eq(false));
        if (U.verifyWaybillNo(code)) {
            builder.where(ArrialScanBillCodeDao.Properties.WaybillId.eq(code));
        } else {
            builder.where(ArrialScanBillCodeDao.Properties.PackageNumber.eq(code));
        }
        long count = builder.count();
        if (count > 0) {
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeightEvent(MyEvent event) {
        Log.i("读数到件===", event.bean.getWeigh());
        if (event.type) {
            weightTypeSelectView.onReadWeight(event.bean.getWeigh());
        }
    }

    @Override
    protected void onQrWithoutWaybillItemScanResult(int index, String scanResult) {

    }

    @Override
    protected void onResume() {
        // The null check covers a resume that happens before getInputView has built the weight
        // view.
        super.onResume();
        if (weightTypeSelectView != null) {
            weightTypeSelectView.onResume();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventArrial eventArrial) {
        updateUploadedList(eventArrial.getList());
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch-down outside the ievPreStop bounds clears its focus, returning later scans to
        // waybill handling. The left edge test uses 0 rather than getLeft().
        int eventX = (int) ev.getX();
        int eventY = (int) ev.getY();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (eventX >= 0 && eventX < (ievPreStop.getLeft() + ievPreStop.getWidth())
                    && eventY >= ievPreStop.getTop() && eventY < (ievPreStop.getTop() + ievPreStop.getHeight())) {

            } else {
                ievPreStop.getEtContent().clearFocus();
                return super.dispatchTouchEvent(ev);
            }
        }
        // A touch outside the window also clears the network field's focus.
        if (ev.getAction() == MotionEvent.ACTION_OUTSIDE) {//点击空白区域
            ievPreStop.getEtContent().clearFocus();
            return super.dispatchTouchEvent(ev);
        }

        // 必不可少，否则所有的组件都不会有TouchEvent了
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected String getScanType() {
        // The same string is the default delete record type in deleteListFromDB.
        return "arrial";
    }
}
