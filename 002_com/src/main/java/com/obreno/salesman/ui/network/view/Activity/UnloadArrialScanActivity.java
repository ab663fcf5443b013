/*
 * Drives a scan screen that binds scanned waybill or package codes to a network (picked from a
 * list or scanned by code), a task number, a transport type and an optional weight. Scanner input
 * passes through filterScan, which sends it to whichever header field has focus and lets only
 * well-formed waybill codes reach the base class. Saved codes go through the presenter into the
 * local UnloadArrialBillCode table via codeDao, and executeUpload schedules the upload task.
 * Deletions only set a flag on the rows and log a delete record. EventBus events refresh the
 * uploaded list and feed scale readings into the weight view.
 */
package com.obreno.salesman.ui.network.view.Activity;

import android.arch.lifecycle.MutableLiveData;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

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
import com.obreno.salesman.base.view.CustomBottomSheet;
import com.obreno.salesman.base.view.CustomDialog;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.base.view.TextWatchAdapter;
import com.obreno.salesman.basicdata.impl.NetWorkProtocolImpl;
import com.obreno.salesman.greendao.bean.BaseScanBean;
import com.obreno.salesman.greendao.bean.UnloadArrialBillCode;
import com.obreno.salesman.greendao.gen.UnloadArrialBillCodeDao;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IArrearsNetworkProtocol;
import com.obreno.salesman.protocol.IDeleteRecordProtocol;
import com.obreno.salesman.protocol.entity.IIntercept;
import com.obreno.salesman.protocol.entity.INetworkInfo;
import com.obreno.salesman.protocol.entity.ITransportType;
import com.obreno.salesman.service.event.EventUnloadArrial;
import com.obreno.salesman.service.task.UnLoadCarArrialScanUploadTask;
import com.obreno.salesman.ui.network.presenter.NetworkPresenter;
import com.obreno.salesman.ui.network.view.Adapter.BaseScanAdapter;
import com.obreno.salesman.ui.network.view.Adapter.UnloadArrivalScanAdapter;
import com.obreno.salesman.ui.settings.MyEvent;
import com.obreno.salesman.widget.WeightTypeSelectView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 卸车_到件 扫描
 */
public class UnloadArrialScanActivity extends BaseScanActivity<NetworkPresenter> {

    /**
     * 卸车到件扫描数据库操作对象
     */
    private UnloadArrialBillCodeDao codeDao;

    /**
     * Used by filterScan to turn a scanned code into a network record.
     */
    NetWorkProtocolImpl netWorkProtocol = (NetWorkProtocolImpl) AppSystemService.getService("NETWORK_DATA_SERVICE");
    /**
     * Checked after each network choice, by picker or by scan, to show an arrears warning; it
     * never blocks the choice.
     */
    private IArrearsNetworkProtocol arrearsNetworkProtocol = (IArrearsNetworkProtocol) AppSystemService.getService("ARREARS_NETWORK_SERVICE");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_car;
    }

    @Override
    protected String getScanType() {
        // The same literal is passed to the delete record service in deleteListFromDB, so the two
        // must stay equal.
        return "unload_arrial";
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        // Keeps the soft keyboard hidden when the screen opens, since most input arrives from the
        // scanner through filterScan.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // codeDao backs saving, soft deletion and the duplicate check, so those calls rely on this
        // assignment having run.
        codeDao = AppApplication.get()
                .getDaoSession().getUnloadArrialBillCodeDao();

        setTitle(R.string.unloading_arrial_scan);
        // Focus starts on the task number, so the first scan is routed to that field by
        // filterScan.
        ievTaskNo.getEtContent().requestFocus();
    }

    @Override
    protected void initPresenter(NetworkPresenter presenter) {
        // Results come back through the two onTransportTypesLoad callbacks: one with the type
        // objects and one with their display names.
        presenter.loadTransportType();
    }

    @Override
    protected String getWaybillInputRagular() {
        return Constant.SCAN_WAYBILL_PACKAGE_REGULAR;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUnloadArrial eventUnloadArrial) {
        updateUploadedList(eventUnloadArrial.getList());
    }

    @Override
    protected void onQrWithoutWaybillItemScanResult(int resultStatus, String info) {
    }

    /**
     * networkBean is set either by the picker in selectNetworkType or by a scanned code in
     * filterScan; it is passed unchecked into every save.
     */
    InputEditView ievNextStop;
    INetworkInfo networkBean;

    InputEditView ievTransportType, ievTaskNo;
    /**
     * Stays null until a type named 公路运输 is found or the user picks one, and verifyFieldRegular
     * rejects scans while it is null.
     */
    ITransportType selectedType;
    CustomDialog customDialog;
    WeightTypeSelectView weightTypeSelectView;
    /**
     * Display names for the bottom sheet; the chosen position indexes transportTypes, so both
     * lists must share the same order.
     */
    private String[] texts;
    private List<ITransportType> transportTypes;

    @Override
    protected View getInputView() {
        View view = LayoutInflater.from(this).inflate(R.layout.scan_top_unload_arrival, null);
        ievNextStop = view.findViewById(R.id.iev_one);
        ievNextStop.setTitle(getString(R.string.up_storage));
        // Together with the null key listener below, this makes the network field impossible to
        // type into; its content comes only from the picker or a scan.
        EditTextCompat.setSoftInputHide(ievNextStop.getEtContent());

        ievNextStop.setRightIconClickListener(view1 -> {
            selectNetworkType(view1);
        });
        ievNextStop.getEtContent().setKeyListener(null);

        ievNextStop.clearFocus();
        // The colour change shows the user that the next scan will be read as a network code.
        ievNextStop.getEtContent().setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                ievNextStop.setContentHintTextColor(getResources().getColor(R.color.main));
                ievNextStop.getEtContent().setTextColor(getResources().getColor(R.color.main));
            } else {
                ievNextStop.setContentHintTextColor(getResources().getColor(R.color.c1c1c1));
                ievNextStop.getEtContent().setTextColor(getResources().getColor(R.color.colorBlack));
            }
        });
        ievTransportType = view.findViewById(R.id.iev_two);
        ievTaskNo = view.findViewById(R.id.iev_three);
        scanTaskNoBack(ievTaskNo);

        ievTaskNo.getEtContent().addTextChangedListener(new TextWatchAdapter(){
            @Override
            public void afterTextChanged(Editable s) {
                // A null result means no check runs. On a false result the field is cleared, which
                // fires this watcher again with an empty string.
                MutableLiveData<Boolean> liveData = getPresenter().verifyTaskNo(UnloadArrialScanActivity.this, s.toString());
                if (liveData == null) {
                    return;
                }
                liveData.observe(UnloadArrialScanActivity.this, aBoolean -> {
                    // A valid task number moves focus to the waybill field, so the next scans are
                    // handled as waybills.
                    if (aBoolean) {
                        ievTaskNo.getEtContent().clearFocus();
                        ievWaybillno.getEtContent().requestFocus();
                    } else {
                        ievTaskNo.setContent("");
                    }
                });
            }
        });
        weightTypeSelectView = view.findViewById(R.id.select_weight_view);
        // Weight is optional here; verifyFieldRegular checks it only when it is not empty.
        weightTypeSelectView.setNotRequire();
        // Locking a weight moves focus to the waybill field, ready for the next scan.
        weightTypeSelectView.setOnLockedListener(locked -> {
            if (locked) {
                ievWaybillno.getEtContent().requestFocus();
            }
        });

        return view;
    }

    @Override
    protected boolean beforeInterceptHandle(List<IIntercept> intercept, Date times) {
        // Only dispatch logins save intercepted codes here; all others return false at once.
        if (!LoginManager.get().isDispatch()) {
            return false;
        }
        // Stamps the intercepted codes two seconds before the given time, e.g. 10:00:05 becomes
        // 10:00:03, then formats that with U.FORMAT_YYYY.
        Date data = new Date(times.getTime() - 2000);
        String date = DateFormat.format(U.FORMAT_YYYY, data).toString();
        List<Capture.ScanResult> list = new ArrayList<>();

        for (IIntercept i : intercept) {
            Capture.ScanResult scanResult = new Capture.ScanResult(i.getWaybillNo());
            scanResult.date = date;
            list.add(scanResult);
        }
        // If filterDBList drops any code, nothing is saved and true is returned.
        if (list.size() > filterDBList(list).size()) {
            return true;
        }
        String weight = weightTypeSelectView.getWeight();
        int weightType = weightTypeSelectView.getInputWeightType();
        List<UnloadArrialBillCode> listBean = getPresenter().saveUnloadArrialScan(codeDao, list, ievTaskNo.getContent().toString(), networkBean, selectedType, "", weight, weightType, fromInput);
        // The weight is cleared after each save, so one entered weight applies only to the batch
        // that was just scanned.
        weightTypeSelectView.clearWeightText();
        scanBottomView.addData(new ArrayList<>(listBean));
        ievWaybillno.setContent("");
        return false;
    }

    @Override
    public String getOtherTitle() {
        return getResources().getString(R.string.str_weight);
    }

    @Override
    protected BaseScanAdapter getScanAdapter() {
        return new UnloadArrivalScanAdapter(this, new ArrayList<>(), R.layout.item_base_scan);
    }

    @Override
    protected boolean verifyFieldRegular() {
        // Checks run in this order: task number present, task number matches the login's pattern,
        // transport type chosen, weight positive if given. The first failure stops the scan.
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

        if (selectedType == null) {
            ToastUtils.showTextToast("请选择运输方式");
            return false;
        }
        String weight = weightTypeSelectView.getWeight();
        if (!TextUtils.isEmpty(weight)) {
            double weightInt = Double.parseDouble(weight);
            // For example, "0" or "-0.5" is rejected, while an empty weight passes.
            if (weightInt <= 0) {
                U.playErrorTip();
                ToastUtils.showErrorToast(getString(R.string.str_weight_input));
                return false;
            }
        }

        return true;
    }

    @Override
    protected void deleteListFromDB(List<BaseScanBean> listDb) {
        // Rows are soft-deleted: the flag is set and the rows are rewritten, not removed.
        // checkDbRepeat filters on HasDelete = false, so these codes can be scanned again.
        List<UnloadArrialBillCode> list = new ArrayList<>();
        for (BaseScanBean baseScanBean : listDb) {
            UnloadArrialBillCode billCode = (UnloadArrialBillCode) baseScanBean;
            billCode.setHasDelete(true);
            list.add(billCode);
        }

        // The database update runs on a background CPU thread, while the delete record below is
        // written straight away without waiting for that update.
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
        IDeleteRecordProtocol deleteRecordProtocol = (IDeleteRecordProtocol) AppSystemService.getService("DELETE_RECORD_SERVICE");
        deleteRecordProtocol.insertDeleteRecord("unload_arrial", new ArrayList<>(list));
    }

    @Override
    protected List<BaseScanBean> scanResult(List<Capture.ScanResult> results) {
        String weight = weightTypeSelectView.getWeight();
        int weightType = weightTypeSelectView.getInputWeightType();

        // Same save path as the intercept branch in beforeInterceptHandle, but the saved beans are
        // returned to the base class instead of being added to the list view here.
        List<UnloadArrialBillCode> list = getPresenter().saveUnloadArrialScan(codeDao, results, ievTaskNo.getContent().toString(), networkBean, selectedType, "", weight, weightType, fromInput);
        weightTypeSelectView.clearWeightText();
        return new ArrayList<BaseScanBean>(list);
    }

    @Override
    protected void executeUpload(List<Long> idList) {
        // Upload runs on the shared task service after a 500 ms delay, with only the given row
        // ids.
        TaskManager.get().getService().schedule(new UnLoadCarArrialScanUploadTask(idList, null), 500, TimeUnit.MILLISECONDS);
    }

    @Override
    protected boolean scanHandleFunAfterIntercept(List<Capture.ScanResult> results) {
        // A weight above 70.0 needs confirmation: 70 goes straight through, while 70.5 opens the
        // dialog and returns false. Only "sure" continues into the base handling.
        String weight = weightTypeSelectView.getWeight();
        if (!TextUtils.isEmpty(weight)) {
            double weightInt = Double.parseDouble(weight);
            if (weightInt > 70.0) {
                // While the overweight dialog is already open, further scans are dropped by
                // returning false.
                if (customDialog != null && customDialog.isShowing()) {
                    return false;
                }
                U.playErrorTip();
                customDialog = new CustomDialog.Builder(this).view(R.layout.dialog_tip_common)
                        .setTextViewStr(R.id.tv_msg, "物品超重！")
                        .setCancelable(false)
                        .addViewOnclick(R.id.btn_cancle, dialog -> {
                            dialog.dismiss();
                        })
                        .addViewOnclick(R.id.btn_sure, dialog -> {
                            dialog.dismiss();
                            super.scanHandleFunAfterIntercept(results);
                        })
                        .build();
                customDialog.show();
                return false;
            }
        }
        return super.scanHandleFunAfterIntercept(results);
    }

    @Override
    protected boolean intercepterCanbeSave() {
        return true;
    }

    @Override
    public void onTransportTypesLoad(List<ITransportType> list) {
        transportTypes = list;
        // With no types loaded, selectedType stays null and every scan fails verification.
        if (transportTypes == null || transportTypes.isEmpty()) return;

        int size = transportTypes.size();
        //默认公路运输
        for (int i = 0; i < size; i++) {
            if ("公路运输".equals(transportTypes.get(i).getName())) {
                ievTransportType.setContent("公路运输");
                selectedType = transportTypes.get(i);
                break;
            }
        }

        ievTransportType.setOnClickListener(view -> {
            // texts comes from the other onTransportTypesLoad callback. The position picked in the
            // sheet is used as an index into transportTypes.
            CustomBottomSheet.show(getSupportFragmentManager(), getString(R.string.type_shipping), texts, 2, (position, name) -> {
                selectedType = transportTypes.get(position);
                ievTransportType.setContent(name);
            });
        });
    }

    @Override
    public void onTransportTypesLoad(String[] texts) {
        this.texts = texts;
    }

    /**
     * 选择网点
     */
    private void selectNetworkType(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "network");
        bundle.putString("hint", getString(R.string.str_hint_input_network));

        ActivityResult.of(this)
                .className(SelectNetWorkActivity.class)
                .params(bundle)
                .forResult((resultCode, data) -> {
                    if (resultCode != RESULT_OK) {
                        return;
                    }
                    // The picker returns the chosen network as a Serializable under the key
                    // "data".
                    networkBean = (INetworkInfo) data.getSerializableExtra("data");

                    ievNextStop.setContent(networkBean.getName());

                    ievNextStop.getEtContent().clearFocus();
                    // Moving focus to the task number makes the next scan fill that field.
                    ievTaskNo.getEtContent().requestFocus();
                    boolean arrearsNetwork = arrearsNetworkProtocol.isArrearsNetwork(networkBean.getCode());
                    if (arrearsNetwork) {
                        ToastUtils.showTextToast("该网点预付款账户已欠费，请提醒其及时处理");
                    }
                });
    }

    @Override
    protected boolean filterScan(String input) {
        // Input is routed by focus. On the network field it is looked up as a network code, on the
        // task field it is checked as a task number, and otherwise it must match the waybill
        // pattern. Only a matching waybill returns true, so the first two cases never reach
        // waybill handling.
        if (ievNextStop.getEtContent().isFocused()) {
            INetworkInfo networkInfo = netWorkProtocol.findNetworkByCode(input);
            boolean canScan = false;
            if (networkInfo != null) {
                U.playScanTip();

                canScan = true;
                networkBean = networkInfo;

                ievNextStop.setContent(networkBean.getName());

                ievNextStop.getEtContent().clearFocus();
                ievTaskNo.getEtContent().requestFocus();
                boolean arrearsNetwork = arrearsNetworkProtocol.isArrearsNetwork(networkBean.getCode());
                if (arrearsNetwork) {
                    ToastUtils.showTextToast("该网点预付款账户已欠费，请提醒其及时处理");
                }
            }

            if (!canScan) {
                playErrorTip();
                ToastUtils.showErrorToast(getString(R.string.str_network_scan_error));
            }
            return false;
        }
        // A valid task number is written into the field, which also fires its text watcher and its
        // presenter check.
        if (ievTaskNo.getEtContent().isFocused()) {
            if (LoginManager.get().getRegular().isTaskNo(input)) {
                U.playScanTip();
                ievTaskNo.setContent(input);
            } else {
                playErrorTip();
                ToastUtils.showTextToast(getString(R.string.str_taskno_error));
            }
            return false;
        }

        if (!input.matches(getWaybillInputRagular())) {
            playErrorTip();
            ToastUtils.showTextToast(getString(
									R.string.waybill_code_error));
            return false;
        }
        return true;
    }

    @Override
    protected boolean checkDbRepeat(String input) {
        // Duplicates are counted only among rows that are not soft-deleted and belong to the
        // logged-in network. Inputs that pass U.verifyWaybillNo are matched on WaybillId, and the
        // rest on PackageNumber.
        QueryBuilder<UnloadArrialBillCode> queryBuild = codeDao
                .queryBuilder().where(UnloadArrialBillCodeDao.Properties.HasDelete.eq(false)).where(UnloadArrialBillCodeDao.Properties.NetworkId.eq(LoginManager.get().getNetworkId()));
        if (U.verifyWaybillNo(input)) {
            queryBuild.where(UnloadArrialBillCodeDao.Properties.WaybillId.eq(input));
        } else {
            queryBuild.where(UnloadArrialBillCodeDao.Properties.PackageNumber.eq(input));
        }
        return queryBuild.count() > 0;
    }

    @Override
    protected void scanWaybillNo(View view) {
        // Clearing the task field's focus first keeps filterScan from treating the waybill scan as
        // a task number.
        ievTaskNo.clearFocus();
        super.scanWaybillNo(view);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeightEvent(MyEvent event) {
        Log.i("读数到件===", event.bean.getWeigh());
        // Only events whose type flag is true push a reading into the weight view.
        if (event.type) {
            weightTypeSelectView.onReadWeight(event.bean.getWeigh());
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // weightTypeSelectView is assigned in getInputView, so it may still be null here.
        if (null != weightTypeSelectView) {
            weightTypeSelectView.onResume();
        }
    }

    /**
     * 触摸网点输入框以外区域时清除其焦点
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The hit test compares x with 0 rather than the field's left edge, so only the right edge
        // and the vertical bounds count. For a field with top 100 and height 80, a touch at y =
        // 200 clears its focus.
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (x < 0 || x >= ievNextStop.getLeft() + ievNextStop.getWidth()
                    || y < ievNextStop.getTop()
                    || y >= ievNextStop.getTop() + ievNextStop.getHeight()) {
                ievNextStop.getEtContent().clearFocus();
                return super.dispatchTouchEvent(ev);
            }
        } else if (ev.getAction() == MotionEvent.ACTION_OUTSIDE) {
            ievNextStop.getEtContent().clearFocus();
            return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }


}
