/*
 * Records a vehicle arrival by combining a previous stop, a transport type and one task number,
 * and the row is saved only after the confirm dialog. The previous stop comes either from
 * SelectNetWorkActivity or from a scan made while the stop field has focus. The presenter loads
 * the transport types and hands them back through the two onTransportTypesLoad overloads, which
 * also preselect a default. A scanned task number is only checked in scanResult and turns the
 * confirm button on. commit then saves a single row through the presenter and turns the button off
 * again. displayRightText and onActivityResult re-check the button whenever the stop or the task
 * number changes.
 */
package com.obreno.salesman.ui.network.view.Activity;

import android.arch.lifecycle.MutableLiveData;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.scanphotoutils.Capture.ScanResult;
import com.obreno.salesman.base.service.TaskManager;
import com.obreno.salesman.base.ui.activity.SelectNetWorkActivity;
import com.obreno.salesman.base.utils.EditTextCompat;
import com.obreno.salesman.base.utils.IntentUtils;
import com.obreno.salesman.base.utils.ThreadUtils;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.view.CustomBottomSheet;
import com.obreno.salesman.base.view.CustomDialog;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.base.view.SalemanButton;
import com.obreno.salesman.basicdata.impl.NetWorkProtocolImpl;
import com.obreno.salesman.greendao.bean.BaseScanBean;
import com.obreno.salesman.greendao.bean.CompleteVehicleCode;
import com.obreno.salesman.greendao.gen.CompleteVehicleCodeDao;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IDeleteRecordProtocol;
import com.obreno.salesman.protocol.entity.INetworkInfo;
import com.obreno.salesman.protocol.entity.ITransportType;
import com.obreno.salesman.service.event.EventComplete;
import com.obreno.salesman.service.task.CompleteVehicleTask;
import com.obreno.salesman.ui.network.presenter.NetworkPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.WhereCondition;

public class VehicleArrivalActivity extends BaseScanActivity<NetworkPresenter> {
    /**
     * Request code that matches the network picker result in onActivityResult.
     */
    final int REQUEST_CODE_SELECT_NETWORK = 33;
    View viewConfirm;
    /**
     * The chosen previous stop; it is null until one is picked or scanned, and the button stays
     * off until then.
     */
    INetworkInfo networkBean;
    InputEditView ievStop;
    InputEditView ievTransportType;
    SalemanButton salemanButton;
    CompleteVehicleCodeDao codeDao;
    ITransportType selectedType;
    /**
     * Indexed by the bottom sheet's selected id, so its order must match texts.
     */
    List<ITransportType> transportTypes;
    /**
     * Labels shown in the transport bottom sheet, supplied by the other onTransportTypesLoad
     * overload.
     */
    private String[] texts;
    NetWorkProtocolImpl netWorkProtocol;

    public VehicleArrivalActivity() {
        // The cast means the registered network service must be a NetWorkProtocolImpl, or
        // construction fails with a ClassCastException.
        netWorkProtocol = (NetWorkProtocolImpl) AppSystemService.getService("NETWORK_DATA_SERVICE");
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        setTitle(R.string.vehicle_arrival_scan);
        viewConfirm = findViewById(R.id.view_confirm);
        viewConfirm.setVisibility(View.VISIBLE);
        salemanButton = findViewById(R.id.btn_confirm);
        salemanButton.setText("确认卸车");
        // The confirm button runs commit, which asks for confirmation before saving.
        salemanButton.setOnClickListener(this::commit);
        codeDao = AppApplication.get().getDaoSession().getCompleteVehicleCodeDao();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventComplete messageEvent) {
        updateUploadedList(messageEvent.getList());
    }

    private void commit(View view) {
        U.vibrate();
        new CustomDialog.Builder(this)
                .view(R.layout.dialog_tip_common)
                .setTextViewStr(R.id.tv_msg, "此操作有货物遗失的风险，确认操作？")
                .setTextViewColor(R.id.btn_sure, getResources().getColor(R.color.FF5454))
                .setTextViewColor(R.id.btn_cancle, getResources().getColor(R.color.ff333333))
                .addViewOnclick(R.id.btn_cancle, customDialog -> customDialog.dismiss())
                .addViewOnclick(R.id.btn_sure, customDialog -> {
                    customDialog.dismiss();
                    // Saving only goes ahead when the button is active, which means a stop is set
                    // and the task number passed the checks.
                    if (salemanButton.isActive()) {
                        // The first confirmed save records firstScanTime and calls
                        // showUnUploadTimeout; later saves leave the time unchanged.
                        if (firstScanTime == 0) {
                            firstScanTime = System.currentTimeMillis();
                            showUnUploadTimeout();

                        }
                        List<ScanResult> list = new ArrayList<>();
                        list.add(new ScanResult(ievWaybillno.getContent().toString()));
                        // filterDBList comes from the base class; a null or empty result stops
                        // here, so nothing is saved or added to the list.
                        List<ScanResult> resultList = filterDBList(list);
                        if (resultList == null || resultList.size() == 0) {
                            return;
                        }
                        // Saves one row for the field's task number with the chosen stop and
                        // transport type, then shows it in the bottom list.
                        List<CompleteVehicleCode> cache = getPresenter().saveVehicleArrival(codeDao, Arrays.asList(new ScanResult(ievWaybillno.getContent().toString())), networkBean, selectedType);
                        scanBottomView.addData(new ArrayList<>(cache));
                        // Turning the button off stops the same task number from being confirmed
                        // twice until it is enabled again.
                        salemanButton.disable();
                    }
                }).build().show();
    }

    @Override
    protected void initPresenter(NetworkPresenter presenter) {
        super.initPresenter(presenter);
        // Transport types arrive later through the onTransportTypesLoad callbacks.
        presenter.loadTransportType();
    }

    @Override
    protected View getInputView() {
        View inputView = LayoutInflater.from(this).inflate(R.layout.scan_top_vehicle_arrival, null);
        ievStop = inputView.findViewById(R.id.iev_previousstop);
        // The stop field takes no keyboard input and no typing; its value comes only from the
        // picker or a scan. The focus colours show when a scan will go to it.
        EditTextCompat.setSoftInputHide(ievStop.getEtContent());
        ievStop.getEtContent().setKeyListener(null);
        ievStop.setRightIconClickListener(view -> selectNetworkType(view));
        ievStop.getEtContent().setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                ievStop.setContentHintTextColor(getResources().getColor(R.color.main));
                ievStop.getEtContent().setTextColor(getResources().getColor(R.color.main));
            } else {
                ievStop.setContentHintTextColor(getResources().getColor(R.color.c1c1c1));
                ievStop.getEtContent().setTextColor(getResources().getColor(R.color.colorBlack));
            }
        });
        ievTransportType = inputView.findViewById(R.id.iev_mode_transport);
        return inputView;
    }

    private void selectNetworkType(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "network");
        bundle.putString("hint", getString(R.string.str_hint_input_network));
        ArrayList<String> typearry = new ArrayList<>(1);
        // Sent to the picker as its networkTypeId filter.
        typearry.add("335");
        // Same role condition as verifyPreStop, so the picker offers the same kinds of stop that a
        // scan would accept.
        if (!LoginManager.get().isJSDRole() && !LoginManager.get().isDispatch()) {
            bundle.putBoolean("typeJSD", true);
        }
        bundle.putStringArrayList("networkTypeId", typearry);
        IntentUtils.startActivityforResultAndParms(this, SelectNetWorkActivity.class, REQUEST_CODE_SELECT_NETWORK, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT_NETWORK:
                    INetworkInfo networkInfo = (INetworkInfo) data.getSerializableExtra("data");
                    // Ids are compared as strings. For example, with a logged-in network id of 12,
                    // picking id "12" is rejected.
                    if (networkInfo.getId().equals(LoginManager.get().getNetworkId() + "")) {
                        ToastUtils.showErrorToast("上一站不可为当前登录网点，请核对");
                        U.vibrate();
                        return;
                    }
                    this.networkBean = networkInfo;
                    // The stop is now set, so the button is re-checked against whatever task
                    // number is already in the field.
                    if (isTaskNo(ievWaybillno.getContent().toString())) {
                        salemanButton.active();
                    } else {
                        salemanButton.disable();
                    }
                    ievStop.setContent(networkBean.getName());
                    ievStop.getEtContent().clearFocus();
                    ievWaybillno.getEtContent().requestFocus();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected boolean verifyFieldRegular() {
        // Checks the stop before the transport type; the task number is not checked here.
        if (TextUtils.isEmpty(ievStop.getContent().toString())) {
            ToastUtils.showTextToast("上一站不能为空");
            return false;
        }
        if (TextUtils.isEmpty(ievTransportType.getContent().toString())) {
            ToastUtils.showTextToast("请选择运输方式");
            return false;
        }
        return true;
    }


    @Override
    protected boolean checkDbRepeat(String code) {
        // Counts live rows in this list with the same task code; deleted rows do not count.
        long count = codeDao.queryBuilder().where(CompleteVehicleCodeDao.Properties.ListId.eq(getListId()),
                new WhereCondition[]{CompleteVehicleCodeDao.Properties.TaskCode.eq(code),
                CompleteVehicleCodeDao.Properties.HasDelete.eq(false)}).count();
        return count > 0;
    }

    @Override
    protected void deleteListFromDB(List<BaseScanBean> data) {
        final List<CompleteVehicleCode> list = new ArrayList<>();
        for (BaseScanBean bean : data) {
            CompleteVehicleCode carCode = (CompleteVehicleCode) bean;
            // Rows are flagged, not removed, so a deleted task number can be saved again.
            carCode.setHasDelete(true);
            list.add(carCode);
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
        IDeleteRecordProtocol deleteRecordProtocol = (IDeleteRecordProtocol) AppSystemService.getService("DELETE_RECORD_SERVICE");
        // The same type string that getScanType returns, including its leading space.
        deleteRecordProtocol.insertDeleteRecord(" complete_vehicle", new ArrayList<>(list));
    }

    @Override
    protected void scanWaybillNo(View view) {
        // The scanner opens only once a stop and a transport type have been chosen.
        if (verifyFieldRegular()) {
            scanTaskNoBack(ievWaybillno, LoginManager.get().isDispatch() ? 1 : 2);
            // scanTaskNoBack only installs the camera listener: run it for this tap, then put the
            // field check back in front of the next one.
            view.performClick();
            ievWaybillno.setRightIconClickListener(this::scanWaybillNo);
        }
    }

    @Override
    protected boolean filterScan(String code) {
        // While the stop field has focus, a scan is looked up as a network code. It is rejected if
        // it is the logged-in network or fails verifyPreStop. If accepted, it becomes the stop and
        // focus moves to the task field. False is always returned here, so the base class never
        // saves it.
        if (ievStop.getEtContent().isFocused()) {
            INetworkInfo network = netWorkProtocol.findNetworkByCode(code);
            boolean findNetWork = false;
            if (network != null) {
                findNetWork = true;
                if (network.getId().equals(LoginManager.get().getNetworkId() + "")) {
                    ToastUtils.showErrorToast("上一站不可为当前登录网点，请核对");
                    U.vibrate();
                    return false;
                }
                if (!verifyPreStop(network)) {
                    U.vibrate();
                    return false;
                }
                U.playScanTip();
                networkBean = network;
                ievStop.setContent(networkBean.getName());
                ievStop.getEtContent().clearFocus();
                ievWaybillno.getEtContent().requestFocus();
            }
            if (!findNetWork) {
                playErrorTip();
                ToastUtils.showErrorToast(getString(R.string.str_network_scan_error));
            }
            return false;
        }
        // Any other scan goes through the base class's own filtering.
        return super.filterScan(code);
    }

    @Override
    protected void onScanResult(int requestCode, String code) {
        super.onScanResult(requestCode, code);
        // The camera result is placed in the task number field after the base class has handled
        // it.
        ievWaybillno.setContent(code);
    }

    @Override
    protected void onQrWithoutWaybillItemScanResult(int index, String code) {

    }

    @Override
    protected List<BaseScanBean> scanResult(List<ScanResult> resultList) {
        // Only the first result is used, so the list must not be empty. Returning null means
        // nothing is saved here; saving waits for the confirm dialog.
        ievWaybillno.setContent(resultList.get(0).code);
        if (isTaskNo(resultList.get(0).code)) {
            U.playScanTip();
            salemanButton.active();
        } else {
            U.playErrorTip();
            ToastUtils.showTextToast("任务单号有误,请检查");
        }

        return null;
    }

    @Override
    protected String getScanType() {
        return " complete_vehicle";
    }

    @Override
    protected String getWaybillInputRagular() {
        // Four letters followed by eleven digits, such as ABCD12345678901.
        return "([a-zA-Z]{4}\\d{11})";
    }

    @Override
    protected void executeUpload(List<Long> listIds) {
        // Uploads the given list ids as a CompleteVehicleTask after a 500 ms delay on the shared
        // task service.
        TaskManager.get().getService().schedule(new CompleteVehicleTask(listIds, null), 500, TimeUnit.MILLISECONDS);
    }


    @Override
    public void onTransportTypesLoad(List<ITransportType> transportTypes) {
        this.transportTypes = transportTypes;
        // With no types loaded, the field gets no click listener and no default.
        if (this.transportTypes == null || this.transportTypes.isEmpty()) {
            return;
        }
        // The sheet's id is used as an index into transportTypes, so the labels in texts must be
        // in the same order.
        ievTransportType.setOnClickListener(view -> CustomBottomSheet.show(getSupportFragmentManager(), getString(R.string.type_shipping), this.texts, 2, (id, text) -> {
            selectedType = this.transportTypes.get(id);
            ievTransportType.setContent(text);
        }));

        int size = this.transportTypes.size();
        // Preselects the first type whose name matches the built-in default name; if none matches,
        // nothing is selected.
        for (int i = 0; i < size; i++) {
            if ("公路运输".equals(this.transportTypes.get(i).getName())) {
                ievTransportType.setContent("公路运输");
                selectedType = this.transportTypes.get(i);
                break;
            }
        }
    }

    @Override
    public void onTransportTypesLoad(String[] texts) {
        this.texts = texts;
    }

    @Override
    public void onBottomViewExpand(boolean isExpand) {
        // The confirm bar is hidden while the bottom list is expanded, and the list scrolls by
        // dp_69 to take its place.
        if (isExpand) {
            viewConfirm.setVisibility(View.GONE);
            scanBottomView.scroll2Offset(getResources().getDimensionPixelSize(R.dimen.dp_69));
        } else {
            viewConfirm.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean displayRightText() {
        // The button turns on only when a stop is set and the task number passes both the pattern
        // and the presenter's check. A failed check clears the field. salemanButton is null until
        // onViewInit assigns it, hence the null checks. The method always returns false.
        if (networkBean != null && salemanButton != null) {
            if (isTaskNo(ievWaybillno.getContent().toString())) {
                MutableLiveData<Boolean> booleanMutableLiveData = getPresenter().verifyTaskNo(this, ievWaybillno.getContent().toString());
                if (booleanMutableLiveData == null) return false;
                booleanMutableLiveData.observe(this, isVerified -> {
                    if (isVerified) {
                        salemanButton.active();
                    } else {
                        ievWaybillno.setContent("");
                    }
                });
            } else {
                if (salemanButton.isActive()) {
                    salemanButton.disable();
                }
            }
        } else {
            if (salemanButton != null) {
                if (salemanButton.isActive()) {
                    salemanButton.disable();
                }
            }
        }
        return false;
    }

    /**
     * Dispatch users work with main task numbers, all others with branch task numbers.
     */
    private boolean isTaskNo(String taskNo) {
        if (LoginManager.get().isDispatch()) {
            return LoginManager.get().getRegular().isMainTaskNo(taskNo);
        } else {
            return LoginManager.get().getRegular().isBranchTaskNo(taskNo);
        }
    }

    /**
     * Checks that the previous stop is a centre, or for users that are neither JSD nor dispatch,
     * a centre or a JSD point.
     */
    private boolean verifyPreStop(INetworkInfo networkBean) {
        // Shows the matching error toast itself, so callers only need to vibrate.
        boolean successVerify = false;
        if (!LoginManager.get().isJSDRole() && !LoginManager.get().isDispatch()) {
            if (networkBean.isCenterPerson() || networkBean.isJSD()) {
                successVerify = true;
            }
            if (!successVerify) {
                ToastUtils.showErrorToast("请检查上一站是否为中心或集散点");
            }
            return successVerify;
        } else {
            if (networkBean.isCenterPerson()) {
                successVerify = true;
            }
            if (!successVerify) {
                ToastUtils.showErrorToast("请检查上一站是否为中心");
            }
            return successVerify;
        }
    }
}
