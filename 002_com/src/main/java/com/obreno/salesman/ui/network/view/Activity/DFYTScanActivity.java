/*
 * Runs a scan screen that records scanned waybill or package codes against a next-stop network, a
 * task number, a transport type and, for one transport type, a flight number, on top of
 * BaseScanActivity. getInputView builds the header fields. filterScan sends each scanned string
 * into whichever header field has focus, and only lets it through as a waybill when none of them
 * does. Before saving, verifyFieldRegular checks the header, and scanResult then hands the scans
 * to the presenter, which writes them through codeDao. The fields networkBean and selectedType are
 * shared: they are filled by scanning, the network picker or the transport-type callbacks, and the
 * save step reads them.
 */
package com.obreno.salesman.ui.network.view.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.base.view.TextWatchAdapter;
import com.obreno.salesman.base.widget.AlphabetReplaceMethod;
import com.obreno.salesman.basicdata.impl.NetWorkProtocolImpl;
import com.obreno.salesman.greendao.bean.BaseScanBean;
import com.obreno.salesman.greendao.bean.DFYTSendBillCode;
import com.obreno.salesman.greendao.gen.DFYTSendBillCodeDao;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IDeleteRecordProtocol;
import com.obreno.salesman.protocol.entity.INetworkInfo;
import com.obreno.salesman.protocol.entity.ITransportType;
import com.obreno.salesman.service.event.EventDFYT;
import com.obreno.salesman.service.task.DFYTScanUploadTask;
import com.obreno.salesman.ui.network.presenter.NetworkPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

public class DFYTScanActivity
    extends BaseScanActivity<NetworkPresenter> {

    /**
     * Header inputs, assigned only in getInputView; filterScan, verifyFieldRegular and the touch
     * handler dereference them, so that inflation must have happened first.
     */
    InputEditView ievNextStop, ievTransportType, ievTaskNo, ievTransportNo;

    /**
     * Obtained in onViewInit; it is used for the soft delete, the duplicate count and the
     * presenter's save.
     */
    private DFYTSendBillCodeDao codeDao;
    NetWorkProtocolImpl netWorkProtocol;
    /**
     * Next-stop network set by a successful scan in filterScan or by the picker in
     * selectNetworkType, then passed to saveDFYTScan; it stays null until one of those succeeds.
     */
    INetworkInfo networkBean;
    /**
     * Defaulted in onTransportTypesLoad and changed from the bottom sheet; scanResult refuses to
     * save while it is null.
     */
    ITransportType selectedType;
    /**
     * Labels for the transport-type sheet; the chosen position indexes transportTypes, so both
     * lists must be in the same order.
     */
    private String[] texts;
    private List<ITransportType> transportTypes;
    View viewTransportNo;

    public DFYTScanActivity() {
        // Looks the service up by name and casts it to the concrete implementation, which throws
        // ClassCastException if another type is registered under that name.
        netWorkProtocol = (NetWorkProtocolImpl) AppSystemService.getService("NETWORK_DATA_SERVICE");
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        // Pans the layout instead of resizing it, and keeps the keyboard hidden when the screen
        // opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        codeDao = AppApplication.get().getDaoSession().getDFYTSendBillCodeDao();
        setTitle(R.string.dfyt_scan);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dfytscan;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventDFYT event) {
        // Receives the EventBus event on the main thread, so the list refresh may touch views.
        updateUploadedList(event.getList());
    }

    @Override
    protected void initPresenter(NetworkPresenter presenter) {
        // Starts the transport-type load; results return through the two onTransportTypesLoad
        // overloads.
        presenter.loadTransportType();
    }

    @Override
    protected void deleteListFromDB(List<BaseScanBean> list) {
        // Soft delete: rows get hasDelete set rather than being removed, so checkDbRepeat, which
        // counts only hasDelete false, no longer treats those codes as duplicates.
        List<DFYTSendBillCode> deleteList = new ArrayList<>();
        for (BaseScanBean bean : list) {
            DFYTSendBillCode packageDeliveryCode = (DFYTSendBillCode) bean;
            packageDeliveryCode.setHasDelete(true);
            deleteList.add(packageDeliveryCode);
        }

        // The database update runs off the main thread with an empty success callback, while the
        // delete record below is inserted straight away on the caller's thread.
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
        //插入删除表
        ((IDeleteRecordProtocol) AppSystemService.getService("DELETE_RECORD_SERVICE")).insertDeleteRecord(getScanType(),
            new ArrayList<>(deleteList));
    }

    /**
     * Returns true only when the string should go on as a waybill; every branch for a focused
     * header field consumes the scan and returns false.
     */
    @Override
    protected boolean filterScan(String waybillNo) {
        if (ievNextStop.getEtContent().isFocused()) {
            boolean textScanResult = false;
            // Resolves the scanned code to a network; null means the code is unknown and leads to
            // the error branch below.
            INetworkInfo bean = netWorkProtocol.findNetworkByCode(waybillNo);
            if (bean != null) {
                textScanResult = true;
                // The login network id is turned into text by appending an empty string so it can
                // be compared with the string id.
                if (bean.getId().equals(LoginManager.get().getNetworkId() + "")) {
                    ToastUtils.showErrorToast("下一站不可为当前登录网点，请核对");
                    U.vibrate();
                    return false;
                }

                // A network whose type id equals the fixed value 335 is rejected with an error
                // tip.
                if (!TextUtils.isEmpty(bean.getTypeId()) && bean.getTypeId()
                    .equals("335")) {
                    ToastUtils.showErrorToast("网点编码有误");
                    U.playErrorTip();
                    return false;
                }

                U.playScanTip();
                networkBean = bean;
                ievNextStop.setContent(networkBean.getName());
                // Focus moves on to the task number so that the next scan fills that field.
                ievNextStop.getEtContent()
                    .clearFocus();
                ievTaskNo.getEtContent()
                    .requestFocus();
            }

            if (!textScanResult) {
                playErrorTip();
                ToastUtils.showErrorToast(getString(R.string.str_network_scan_error));
                return false;
            }
            // A valid network also returns false, because the scan filled a header field and is
            // not a waybill.
            return false;
        }

        if (ievTaskNo.getEtContent()
            .isFocused()) {
            // The task number must match the login's task-number pattern; the text watcher in
            // getInputView then verifies it with the presenter.
            if (LoginManager.get()
                .getRegular()
                .isTaskNo(waybillNo)) {
                U.playScanTip();
                ievTaskNo.setContent(waybillNo);
                return false;
            }
            playErrorTip();
            ToastUtils.showErrorToast(getString(R.string.str_taskno_error));
            return false;
        }

        if (ievTransportNo.getEtContent()
            .isFocused()) {
            // An invalid flight number only shows an error; a valid one moves focus to the waybill
            // field.
            if (!LoginManager.get()
                .getRegular()
                .isFlightNumber(waybillNo)) {
                ToastUtils.showErrorToast("航班号错误");
                playErrorTip();
            } else {
                ievTransportNo.setContent(waybillNo);
                ievTransportNo.getEtContent()
                    .clearFocus();
                ievWaybillno.getEtContent()
                    .requestFocus();
            }
            return false;
        }

        // Reached only when no header field has focus; the code must match the combined
        // waybill/package pattern.
        if (!waybillNo.matches(getWaybillInputRagular())) {
            playErrorTip();
            ToastUtils.showErrorToast(getString(R.string.waybill_code_error));
            return false;
        }
        return true;
    }

    @Override
    protected boolean checkDbRepeat(String waybillNo) {
        // Counts rows that are not soft-deleted and that belong to the current login network, so
        // the same code saved under another network id is not a repeat.
        QueryBuilder<DFYTSendBillCode> queryBuilder = codeDao.queryBuilder()
            .where(DFYTSendBillCodeDao.Properties.HasDelete.eq(false))
            .where(DFYTSendBillCodeDao.Properties.NetworkId.eq(LoginManager.get()
                .getNetworkId()));
        // Codes that pass verifyWaybillNo are matched against WaybillId; any other code is matched
        // against PackageNumber.
        if (U.verifyWaybillNo(waybillNo)) {
            queryBuilder.where(DFYTSendBillCodeDao.Properties.WaybillId.eq(waybillNo));
        } else {
            queryBuilder.where(DFYTSendBillCodeDao.Properties.PackageNumber.eq(waybillNo));
        }
        long count = queryBuilder.count();
        return count > 0;
    }

    @Override
    protected void scanWaybillNo(View v) {
        // Clears task-number focus first, so filterScan does not route the coming scan into the
        // task field.
        ievTaskNo.clearFocus();
        super.scanWaybillNo(v);
    }

    @Override
    protected String getScanType() {
        // The same key labels the delete records that deleteListFromDB inserts.
        return "dfyt";
    }

    @Override
    protected String getWaybillInputRagular() {
        return Constant.SCAN_WAYBILL_PACKAGE_REGULAR;
    }

    @Override
    protected void onQrWithoutWaybillItemScanResult(int position, String result) {

    }

    @Override
    protected View getInputView() {
        @SuppressLint("InflateParams")
        View inflate =
            LayoutInflater.from(this).inflate(R.layout.scan_top_dfyt, null);
        ievNextStop = inflate.findViewById(R.id.iev_one);
        // With the soft keyboard suppressed and a null key listener, the next-stop field cannot be
        // typed in; it is filled only by scanning or by the picker.
        EditTextCompat.setSoftInputHide(ievNextStop.getEtContent());
        ievNextStop.setRightIconClickListener(v -> selectNetworkType(v));
        ievNextStop.setTitleRightDrawable(getResources().getDrawable(R.mipmap.ic_icon_starred));
        ievNextStop.getEtContent().setKeyListener(null);

        // The focused field is shown in the main colour, which tells the user that the next scan
        // will fill it.
        ievNextStop.getEtContent().setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                ievNextStop.setContentHintTextColor(getResources().getColor(R.color.main));
                ievNextStop.getEtContent().setTextColor(getResources().getColor(R.color.main));
            } else {
                ievNextStop.setContentHintTextColor(getResources().getColor(R.color.c1c1c1));
                ievNextStop.getEtContent().setTextColor(getResources().getColor(R.color.colorBlack));
            }
        });

        // Initial focus is on the next stop, so the first scan is treated as a network code.
        ievNextStop.getEtContent().requestFocus();

        ievTransportType = inflate.findViewById(R.id.iev_two);
        ievTaskNo = inflate.findViewById(R.id.iev_three);
        scanTaskNoBack(ievTaskNo);
        ievTaskNo.getEtContent().addTextChangedListener(new TextWatchAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Each text change asks the presenter to verify the task number; when it returns
                // null, nothing is observed.
                MutableLiveData<Boolean> livedata = getPresenter().verifyTaskNo(DFYTScanActivity.this, s.toString());
                if (livedata == null) {
                    return;
                }
                // The observer is tied to this activity's lifecycle: true moves focus to the
                // waybill field, false empties the task number.
                livedata.observe(DFYTScanActivity.this, aBoolean -> {
                    if (aBoolean) {
                        ievTaskNo.getEtContent()
                            .clearFocus();
                        ievWaybillno.getEtContent()
                            .requestFocus();
                    } else {
                        ievTaskNo.setContent("");
                    }
                });
            }
        });

        ievTransportNo = inflate.findViewById(R.id.iev_transport_no);
        // This transformation changes only how the text is displayed; scanResult upper-cases the
        // stored value separately.
        ievTransportNo.getEtContent()
            .setTransformationMethod(new AlphabetReplaceMethod());
        viewTransportNo = inflate.findViewById(R.id.view_transport_no);
        return inflate;
    }

    @Override
    protected boolean intercepterCanbeSave() {
        return true;
    }

    /**
     * Checks in order that the next stop is set, that the task number is set, and that it matches
     * its pattern; the flight number is checked only while its field is visible. The first failure
     * plays a tip and stops.
     */
    @Override
    protected boolean verifyFieldRegular() {
        if (TextUtils.isEmpty(ievNextStop.getContent()
            .toString())) {
            playErrorTip();
            ToastUtils.showTextToast(getString(R.string.str_input_next_network_tip));
            return false;
        } else if (TextUtils.isEmpty(ievTaskNo.getContent()
            .toString())) {
            playErrorTip();
            ToastUtils.showTextToast(getString(R.string.str_taskno_input));
            return false;
        } else if (!LoginManager.get()
            .getRegular()
            .isTaskNo(ievTaskNo.getContent()
                .toString())) {
            playErrorTip();
            ToastUtils.showTextToast(getString(R.string.str_taskno_error));
            return false;
        }


        if (ievTransportNo.getVisibility() == View.VISIBLE) {
            String transportNo = ievTransportNo.getContent()
                .toString();
            if (TextUtils.isEmpty(transportNo)) {
                playErrorTip();
                ToastUtils.showTextToast("请输入航班号");
                return false;
            } else if (!LoginManager.get()
                .getRegular()
                .isFlightNumber(transportNo)) {
                playErrorTip();
                ToastUtils.showTextToast("航班号错误");
                return false;
            }
        }
        return true;
    }

    @Override
    protected List<BaseScanBean> scanResult(List<Capture.ScanResult> textScanResultList) {
        // Returning null blocks the save when no transport type could be selected.
        if (selectedType == null) {
            ToastUtils.showTextToast("请选择运输方式");
            return null;
        }
        // The flight number is upper-cased before it is stored; it is empty for non-air types
        // because the sheet clears it when the field is hidden.
        List<DFYTSendBillCode> list =
            getPresenter().saveDFYTScan(codeDao, textScanResultList, ievTaskNo.getContent()
                .toString(), networkBean, selectedType, ievTransportNo.getContent()
                .toString()
                .toUpperCase());
        return new ArrayList<>(list);
    }

    @Override
    protected void executeUpload(List<Long> ids) {
        // Schedules the upload of the saved row ids 500 ms later on the task manager's executor.
        TaskManager.get()
            .getService()
            .schedule(new DFYTScanUploadTask(ids, null), 500, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onTransportTypesLoad(List<ITransportType> list) {
        transportTypes = list;
        // With no types, the field gets no click handler and selectedType stays null, so
        // scanResult keeps refusing to save.
        if (transportTypes == null || transportTypes.isEmpty()) {
            return;
        }

        ievTransportType.setOnClickListener(v -> CustomBottomSheet.show(getSupportFragmentManager(),
            getString(R.string.type_shipping), texts, 2, (position, content) -> {
                selectedType = transportTypes.get(position);
                ievTransportType.setContent(content);
                // Choosing the type with exactly this name shows the flight-number field and
                // focuses it after layout via post. Any other type empties and hides the field,
                // which also makes verifyFieldRegular skip the flight check.
                if ("航空运输".equals(selectedType.getName())) {
                    ievTransportNo.setVisibility(View.VISIBLE);
                    ievTransportNo.post(() -> ievTransportNo.getEtContent()
                        .requestFocus());
                    viewTransportNo.setVisibility(View.VISIBLE);
                } else {
                    ievTransportNo.setContent("");
                    ievTransportNo.setVisibility(View.GONE);
                    viewTransportNo.setVisibility(View.GONE);
                }
                // When a task number is already entered, focus jumps straight to the waybill
                // field.
                if (!TextUtils.isEmpty(ievTaskNo.getContent()
                    .toString())) {
                    ievWaybillno.requestFocus();
                }
            }));

        //默认公路运输方式
        for (int i = 0, size = transportTypes.size(); i < size; i++) {
            // The first type with this name becomes the default; if none matches, selectedType
            // stays null until the user picks one.
            ITransportType type = transportTypes.get(i);
            if ("公路运输".equals(type.getName())) {
                ievTransportType.setContent("公路运输");
                selectedType = transportTypes.get(i);
                break;
            }
        }
    }

    @Override
    public void onTransportTypesLoad(String[] strings) {
        // Stored separately from the type list; the sheet reads whatever labels are current when
        // it is clicked.
        this.texts = strings;
    }

    /**
     * 选择网点
     */
    @SuppressLint("RestrictedApi")
    private void selectNetworkType(View v) {
        // The picker is asked for networks limited to the type ids 334, 336 and 337, with a hint
        // string.
        Bundle bundle = new Bundle();
        bundle.putString("type", "network");
        ArrayList<String> networkTypeIds = new ArrayList<>(1);
        networkTypeIds.add("334");
        networkTypeIds.add("336");
        networkTypeIds.add("337");
        bundle.putStringArrayList("networkTypeId", networkTypeIds);
        bundle.putString("hint", getString(R.string.str_hint_input_network));
        ActivityResult.of(this)
            .className(SelectNetWorkActivity.class)
            .params(bundle)
            .forResult((resultCode, data) -> {
                // On RESULT_OK the picked network gets the same check against the login network as
                // the scan path, then focus moves on to the task number.
                if (resultCode == Activity.RESULT_OK) {
                    INetworkInfo info = (INetworkInfo) data.getSerializableExtra("data");
                    if (info.getId()
                        .equals(LoginManager.get()
                            .getNetworkId() + "")) {
                        ToastUtils.showErrorToast("下一站不可为当前登录网点，请核对");
                        U.vibrate();
                        return;
                    }
                    networkBean = info;
                    ievNextStop.setContent(networkBean.getName());
                    ievNextStop.getEtContent()
                        .clearFocus();
                    ievTaskNo.getEtContent()
                        .requestFocus();
                }
            });
    }

    /**
     * On ACTION_DOWN outside the next-stop field's bounds, or on ACTION_OUTSIDE, that field loses
     * focus. Every path still calls super, so the touch is always delivered. The event's x and y
     * are compared with the view's left and top positions in its parent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            //获取焦点的控件左、上、右、下的位置
            if (x < 0 || x >= ievNextStop.getLeft() + ievNextStop.getWidth()
                || y < ievNextStop.getTop() || y >= ievNextStop.getTop() + ievNextStop.getHeight()) {
                ievNextStop.getEtContent()
                    .clearFocus();
                return super.dispatchTouchEvent(ev);
            }
        } else if (action == MotionEvent.ACTION_OUTSIDE) {
            ievNextStop.getEtContent()
                .clearFocus();
            return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

}
