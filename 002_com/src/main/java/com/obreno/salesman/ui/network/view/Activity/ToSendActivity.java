/*
 * Drives a scan screen that records waybill numbers together with a transport type, an optional
 * task number, a delivery staff member, a previous station and an optional township. Each typed or
 * scanned code goes through filterScan, which sends it to whichever header field has focus, or
 * else checks it against the waybill pattern and passes it to the base class. verifyFieldRegular
 * gates every waybill scan on the header fields. Accepted scans become DPYTBillCode rows saved
 * through the NetworkPresenter, plus UnloadArrialBillCode rows used for repeat checks, and
 * executeUpload schedules a background upload. The isLoding flag is shared by filterScan and
 * VerifyIntercept, so new scans are refused while an online intercept check is pending.
 */
package com.obreno.salesman.ui.network.view.Activity;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.braveno.activityresult.library.ActivityResult;
import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.base.http.RetrofitFormNetwork;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.scanphotoutils.Capture;
import com.obreno.salesman.base.scanphotoutils.QrManager;
import com.obreno.salesman.base.service.TaskManager;
import com.obreno.salesman.base.ui.activity.SelectNetWorkActivity;
import com.obreno.salesman.base.utils.Constant;
import com.obreno.salesman.base.utils.DialogUtils;
import com.obreno.salesman.base.utils.EditTextCompat;
import com.obreno.salesman.base.utils.NetStatsUtils;
import com.obreno.salesman.base.utils.ThreadUtils;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.view.CustomBottomSheet;
import com.obreno.salesman.base.view.CustomDialog;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.base.view.TextWatchAdapter;
import com.obreno.salesman.basicdata.impl.NetWorkProtocolImpl;
import com.obreno.salesman.basicdata.impl.StaffProtocolImpl;
import com.obreno.salesman.basicdata.model.TownShipModel;
import com.obreno.salesman.basicdata.util.TownShipUtils;
import com.obreno.salesman.basicdata.view.Activity.SelectTownShipActivity;
import com.obreno.salesman.greendao.bean.BaseScanBean;
import com.obreno.salesman.greendao.bean.DPYTBillCode;
import com.obreno.salesman.greendao.bean.UnloadArrialBillCode;
import com.obreno.salesman.greendao.gen.DPYTBillCodeDao;
import com.obreno.salesman.greendao.gen.UnloadArrialBillCodeDao;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IArrearsNetworkProtocol;
import com.obreno.salesman.protocol.IDeleteRecordProtocol;
import com.obreno.salesman.protocol.entity.INetworkInfo;
import com.obreno.salesman.protocol.entity.IStaff;
import com.obreno.salesman.protocol.entity.ITransportType;
import com.obreno.salesman.scanphotoutils.QRActivity;
import com.obreno.salesman.scanphotoutils.ToSendOnlineInterceptQRActivity;
import com.obreno.salesman.service.event.EventDPYT;
import com.obreno.salesman.service.task.DPYTScanUploadTask;
import com.obreno.salesman.ui.network.presenter.NetworkPresenter;
import com.obreno.salesman.ui.startscan.presenter.DeliveryScanPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen built on BaseScanActivity. It supplies the header view, the validation, the row building,
 * the delete and repeat-check logic, and the upload scheduling that the base scan flow calls.
 */
public class ToSendActivity extends BaseScanActivity<NetworkPresenter> {
    /**
     * Second presenter, used only for the online sign and intercept check in VerifyIntercept. The
     * NetworkPresenter from getPresenter loads transport types and saves rows.
     */
    private DeliveryScanPresenter presenter;
    InputEditView iev_taskNo;

    CheckBox cbTownShip;

    InputEditView ievTownship;

    CustomDialog customDialog;

    /**
     * Set either by scanning a staff code while the sender field has focus or by choosing from the
     * picker. Its id, code, name and mobile are copied into every saved row.
     */
    private IStaff selectStaff;
    private InputEditView iev_previousstation;
    private InputEditView iev_sender;
    private InputEditView iev_transport;

    /**
     * Holds the DPYT rows. unloadArrialBillCodeDao below holds one row per scanned waybill with
     * the login network id; checkDbRepeat reads those rows and deleteListFromDB removes them.
     */
    private DPYTBillCodeDao codeDao;
    private UnloadArrialBillCodeDao unloadArrialBillCodeDao;

    /**
     * The services are looked up by name from the AppSystemService registry when the activity
     * object is created, so they exist before any view callback runs.
     */
    private StaffProtocolImpl staffProtocol = (StaffProtocolImpl) AppSystemService.getService("STAFF_DATA_SERVICE");
    private NetWorkProtocolImpl netWorkProtocol = (NetWorkProtocolImpl) AppSystemService.getService("NETWORK_DATA_SERVICE");
    IArrearsNetworkProtocol arrearsNetworkProtocol = (IArrearsNetworkProtocol) AppSystemService.getService("ARREARS_NETWORK_SERVICE");

    /**
     * Previous station, set by a scan in filterScan or by selectNetworkType. Its id, code and name
     * go into each row when it is not null.
     */
    private INetworkInfo networkBean;
    private ITransportType selectedType;
    private List<ITransportType> transportTypes;
    /**
     * Labels shown in the transport bottom sheet. The chosen index is used directly on
     * transportTypes, so both lists must come in the same order.
     */
    private String[] texts;
    /**
     * True while VerifyIntercept is handling a scan. While it is set, filterScan and
     * VerifyIntercept return false at once, so a second scan is dropped rather than queued.
     */
    boolean isLoding;

    @Override
    protected void onViewInit() {
        // The base class runs first, so the header views from getInputView exist before focus is
        // requested here.
        super.onViewInit();
        codeDao = AppApplication.get().getDaoSession().getDPYTBillCodeDao();
        unloadArrialBillCodeDao = AppApplication.get().getDaoSession().getUnloadArrialBillCodeDao();
        presenter = new DeliveryScanPresenter(this,this);
        setTitle(getString(R.string.dpyt_scan));
        // Focus starts on the task number, so the first scan is routed to that field by
        // filterScan.
        iev_taskNo.getEtContent().requestFocus();
    }

    /**
     * Set from the SelectTownShipActivity result and reset to null when the township checkbox is
     * cleared; scanResult reads it while the box is checked.
     */
    TownShipModel townShipModel;

    @Override
    protected void initPresenter(NetworkPresenter presenter) {
        // Starts the transport-type load. The result arrives through the two onTransportTypesLoad
        // callbacks.
        presenter.loadTransportType();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_car;
    }

    /**
     * Called by EventBus on the main thread, so the list update that follows an upload can touch
     * the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventDPYT bean) {
        updateUploadedList(bean.getList());
    }

    @Override
    protected String getWaybillInputRagular() {
        return Constant.SCAN_WAYBILL_REGULAR;
    }

    /**
     * Inflates and wires the header fields shown above the scan list. The base class places the
     * returned view.
     */
    @Override
    protected View getInputView() {
        final ToSendActivity activity = this;
        View view = LayoutInflater.from(this).inflate(R.layout.sacn_top_to_send, null);
        iev_previousstation = view.findViewById(R.id.iev_previousstation);
        // Recolours the previous-station field in the main colour while it has focus, which shows
        // the user which field the next scan will fill.
        iev_previousstation.getEtContent().setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                iev_previousstation.setContentHintTextColor(activity.getResources().getColor(R.color.main));
                iev_previousstation.getEtContent().setTextColor(activity.getResources().getColor(R.color.main));
            } else {
                iev_previousstation.setContentHintTextColor(activity.getResources().getColor(R.color.c1c1c1));
                iev_previousstation.getEtContent().setTextColor(activity.getResources().getColor(R.color.colorBlack));
            }
        });
        iev_transport = view.findViewById(R.id.iev_transport);
        iev_taskNo = view.findViewById(R.id.iev_taskNo);
        scanTaskNoBack(iev_taskNo);
        iev_taskNo.getEtContent().addTextChangedListener(new TextWatchAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                // verifyTaskNo returns null when it performs no check. Otherwise the observer
                // moves focus to the waybill field when the number is accepted, or empties the
                // field when it is rejected.
                MutableLiveData<Boolean> verifyForms = getPresenter().verifyTaskNo(activity, editable.toString());
                if (verifyForms == null) {
                    return;
                }
                verifyForms.observe(activity, aBoolean -> {
                    if (aBoolean) {
                        iev_taskNo.getEtContent().clearFocus();
                        ievWaybillno.getEtContent().requestFocus();
                    } else {
                        iev_taskNo.setContent("");
                    }
                });
            }
        });
        iev_sender = view.findViewById(R.id.iev_sender);
        // The soft keyboard is hidden and the key listener removed, so the sender can only be
        // filled by a scan or by the picker opened from the right icon.
        EditTextCompat.setSoftInputHide(iev_sender.getEtContent());
        iev_sender.setRightIconClickListener(this::selectsender);
        iev_sender.getEtContent().setKeyListener(null);
        iev_sender.getEtContent().setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                iev_sender.setContentHintTextColor(activity.getResources().getColor(R.color.main));
                iev_sender.getEtContent().setTextColor(activity.getResources().getColor(R.color.main));
            } else {
                iev_sender.setContentHintTextColor(activity.getResources().getColor(R.color.c1c1c1));
                iev_sender.getEtContent().setTextColor(activity.getResources().getColor(R.color.colorBlack));
            }
        });
        // The previous-station field gets the same treatment: no typing, filled only by a scan
        // while focused or by the network picker.
        EditTextCompat.setSoftInputHide(iev_previousstation.getEtContent());
        iev_previousstation.setRightIconClickListener(v -> selectNetworkType(v));
        iev_previousstation.getEtContent().setKeyListener(null);
        iev_previousstation.getEtContent().clearFocus();

        cbTownShip = (CheckBox) view.findViewById(R.id.cb_township);
        ievTownship = (InputEditView) view.findViewById(R.id.iev_township);
        ievTownship.setOnClickListener(v -> slectTownship());
        // Checking the box first asks TownShipUtils whether township items are enabled. If they
        // are not, the box is unchecked again, which re-enters this listener on the false branch
        // and clears the township state and field.
        cbTownShip.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                //检测是否开启乡镇件
                TownShipUtils.checkOpenTownShip(activity, isOpenTown -> {
                    if (isOpenTown) {
                        ievTownship.setVisibility(View.VISIBLE);
                    } else {
                        cbTownShip.setChecked(false);
                    }
                });
            } else {
                townShipModel = null;
                ievTownship.setContent("");
                ievTownship.setVisibility(View.GONE);
            }
        });
        return view;
    }

    /**
     * 选择乡镇
     */
    private void slectTownship() {
        final ToSendActivity activity = this;
        // Opens the township picker. A cancelled result leaves both the previous model and the
        // field text unchanged.
        ActivityResult.of(this).className(SelectTownShipActivity.class)
                .forResult((resultCode, data) -> {
                    if (resultCode != Activity.RESULT_OK) {
                        return;
                    }
                    townShipModel = (TownShipModel) data.getSerializableExtra("data");
                    if (townShipModel != null) {
                        ievTownship.setContent(townShipModel.getTownshipDesc());
                    }
                });
    }

    @Override
    protected boolean verifyFieldRegular() {
        if (selectedType == null) {
            playErrorTip();
            ToastUtils.showTextToast("请选择运输方式");
            return false;
        }

        if (!TextUtils.isEmpty(iev_taskNo.getContent().toString()) &&
                !LoginManager.get().getRegular().isTaskNo(iev_taskNo.getContent().toString())) {
            playErrorTip();
            ToastUtils.showTextToast(getString(R.string.str_taskno_error));
            return false;
        }

        if (TextUtils.isEmpty(iev_sender.getContent().toString())) {
            playErrorTip();
            ToastUtils.showErrorToast("请先选择派件员");
            iev_sender.getEtContent().requestFocus();
            return false;
        }

        // When the township box is checked, this branch returns directly. A scan is then allowed
        // only if the township field has text.
        if (cbTownShip.isChecked()) {
            boolean flag = !TextUtils.isEmpty(ievTownship.getContent());
            if (!flag) {
                ToastUtils.show("请选择所属乡镇件");
                playErrorTip();
            }
            return flag;
        }
        return true;
    }

    @Override
    protected void startScanMutiIntercept(String regular) {
        Bundle mBundle = new Bundle();
        mBundle.putString("Bundle", "SCAN_MUTI");
        mBundle.putString("SCAN_REGULAR", regular);
        mBundle.putBoolean("inputMode", false);
        mBundle.putBoolean(QRActivity.IF_INTERCEPT, true);
        QrManager.get().startScan(this, ToSendOnlineInterceptQRActivity.class, 1911, mBundle, new QrManager.OnScanResultCallback() {
            @Override
            public boolean onScanSuccess(Capture.ScanResult result) {
                List<Capture.ScanResult> results = new ArrayList<>();
                results.add(result);
                // Each hit is wrapped in a one-item list. The boolean returned tells the scanner
                // whether the code was accepted.
                return onScanResult(1911, results);
            }
        });
    }

    @Override
    protected boolean VerifyIntercept(List<Capture.ScanResult> results) {
        if(isLoding){
            return false;
        }
        isLoding = true;
        if(results.get(0).isCheckIntercept){
            scanHandleFunAfterIntercept(results);
            isLoding = false;
            return  true;
        }
        // If nothing is left after filterDBList, no network call is made and the flag is cleared.
        List<Capture.ScanResult> uploadList = filterDBList(results);
        if (uploadList.isEmpty()) {
            isLoding=false;
            return false;
        }
        if (NetStatsUtils.isNetworkConnected(getApplicationContext())) {
            RetrofitFormNetwork.showLoading();
            // Only the first code is checked online, and its intercept answer is copied onto every
            // result in the list.
            presenter.verifyWaybillNoSignWithOutIntercepteSave(results.get(0).code,new DeliveryScanPresenter.OnSignSuccessListener() {
                @Override
                public void canSign(boolean canSign) {

                }

                @Override
                public void canSign(boolean canSign,boolean isInerCepte) {
                    RetrofitFormNetwork.dismissLoading();
                    isLoding =false;
                    if(canSign){
                        for (Capture.ScanResult scanResult : results) {
                            scanResult.setIntercept(isInerCepte);
                        }
                        scanHandleFunAfterIntercept(results);
                    }
                }

                @Override
                public void onError() {
                    RetrofitFormNetwork.dismissLoading();
                    DialogUtils.showOneButtonDialog(ToSendActivity.this, "网络异常,【" + results.get(0).code + "】可能漏扫，请确认!",
                            v -> {
                                isLoding =false;
                            });
                }
            });
            return false;
        } else {
            isLoding=false;
            return super.VerifyIntercept(results);
        }
    }

    @Override
    protected List<BaseScanBean> scanResult(List<Capture.ScanResult> results) {
        List<DPYTBillCode> dpytBillCodes = new ArrayList<>();
        for (Capture.ScanResult scanResult : results) {
            DPYTBillCode billCode = new DPYTBillCode();
            // The intercept flag is stored as the text "1" or "0".
            billCode.setInterceptorFlag(scanResult.isIntercept ?"1":"0");
            billCode.setWaybillId(scanResult.code);
            billCode.setListId(getListId());
            billCode.setScanPda(U.getScanPda());
            billCode.setScanTime(scanResult.date);
            billCode.setUserId(LoginManager.get().getId());
            billCode.setTaskCode(iev_taskNo.getContent().toString());
            billCode.setCarNumber("");
            if (selectStaff != null) {
                billCode.setDeliveryBy(selectStaff.getId() + "");
                billCode.setDeliveryCode(selectStaff.getCode());
                billCode.setDeliveryName(selectStaff.getName());
                billCode.setDeliveryMobile(selectStaff.getMobile());
            }
            if (networkBean != null) {
                billCode.setPreStopId(networkBean.getId() + "");
                billCode.setPreStopCode(networkBean.getCode());
                billCode.setPreStopName(networkBean.getName());
            }

            // The township fields are read from townShipModel, which is set only when a township
            // has been picked.
            if (cbTownShip.isChecked()) {
                billCode.setTownshipDesc(townShipModel.getTownshipDesc());
                billCode.setTownshipName(townShipModel.getTownshipId());
                billCode.setIsTownshipArticles("1");
            } else {
                billCode.setIsTownshipArticles("0");
            }
            if (selectedType != null) {
                billCode.setTransportTypeId(selectedType.getId() + "");
                billCode.setTransportTypeCode(selectedType.getCode());
                billCode.setTransportTypeName(selectedType.getName());
            }
            // Inserting at index 0 reverses the order. Results A then B give [B, A], newest first.
            dpytBillCodes.add(0, billCode);

            UnloadArrialBillCode arrialBillCode = new UnloadArrialBillCode();
            arrialBillCode.setNetworkId(LoginManager.get().getNetworkId() + "");
            arrialBillCode.setScanTime(scanResult.date);
            arrialBillCode.setWaybillId(scanResult.code);
            arrialBillCode.setHasUpload(true);
            arrialBillCode.setHasDelete(false);
            unloadArrialBillCodeDao.insert(arrialBillCode);
        }

        // saveDPYT returns the saved rows, which are copied into a BaseScanBean list for the base
        // class.
        List<DPYTBillCode> saveResult = ((NetworkPresenter) getPresenter())
                .saveDPYT(codeDao, dpytBillCodes);
        return new ArrayList<>(saveResult);
    }

    @Override
    protected void executeUpload(List<Long> uploadList) {
        // The upload runs on the TaskManager scheduler 500 ms later, not on the UI thread.
        TaskManager.get().getService().schedule(new DPYTScanUploadTask(uploadList, null)
                , 500L, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void deleteListFromDB(List<BaseScanBean> deleteDataList) {
        final List<DPYTBillCode> deleteList = new ArrayList<>();
        final List<String> unloadList = new ArrayList<>();
        for (BaseScanBean baseScanBean : deleteDataList) {
            DPYTBillCode bean = (DPYTBillCode) baseScanBean;
            bean.setHasDelete(true);
            deleteList.add(bean);
            unloadList.add(bean.getWaybillId());
        }
        ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<Void>() {
            @Override
            public Void doInBackground() {
                codeDao.updateInTx(deleteList);
                unloadArrialBillCodeDao.queryBuilder().where(UnloadArrialBillCodeDao.Properties.HasDelete.eq(false), UnloadArrialBillCodeDao.Properties.WaybillId.in(unloadList)).buildDelete().executeDeleteWithoutDetachingEntities();
                return null;
            }

            @Override
            public void onSuccess(Void result) {
            }
        });

        // The delete record is written on the calling thread right away and does not wait for the
        // background database work.
        IDeleteRecordProtocol deleteRecordProtocol = (IDeleteRecordProtocol) AppSystemService.getService("DELETE_RECORD_SERVICE");
        deleteRecordProtocol.insertDeleteRecord("dpyt", new ArrayList<>(deleteList));
    }

    @Override
    protected String getScanType() {
        // The same "dpyt" key is used when the delete record is stored.
        return "dpyt";
    }

    @Override
    protected void onScanResult(int requestCode, String content) {
        super.onScanResult(requestCode, content);
        iev_taskNo.setContent(content);
    }

    @Override
    protected boolean checkDbRepeat(String wayBillNo) {
        long l = unloadArrialBillCodeDao.queryBuilder().where(UnloadArrialBillCodeDao.Properties.HasDelete.eq(false),
                UnloadArrialBillCodeDao.Properties.NetworkId.eq(LoginManager.get().getNetworkId()),
                UnloadArrialBillCodeDao.Properties.WaybillId.eq(wayBillNo)).count();
        return l > 0;
    }

    @Override
    protected void onQrWithoutWaybillItemScanResult(int requestCode, String content) {
    }

    @Override
    protected boolean intercepterCanbeSave() {
        return true;
    }

    @Override
    protected boolean filterScan(String content) {
        if(isLoding){
            return false;
        }
        if (iev_previousstation.getEtContent().isFocused()) {
            //上一站
            boolean isScanSuccess = false;
            INetworkInfo networkBean = netWorkProtocol.findNetworkByCode(content);
            if (networkBean != null) {
                isScanSuccess = true;
                U.playScanTip();
                this.networkBean = networkBean;
                iev_previousstation.setContent(this.networkBean.getName());
                iev_previousstation.getEtContent().clearFocus();
                iev_taskNo.getEtContent().requestFocus();

                // An account in arrears only triggers a toast; the station stays selected.
                if (arrearsNetworkProtocol.isArrearsNetwork(this.networkBean.getCode())) {
                    ToastUtils.showTextToast("该网点预付款账户已欠费，请提醒其及时处理");
                }
            }
            if (!isScanSuccess) {
                playErrorTip();
                ToastUtils.showErrorToast(getString(R.string.str_network_scan_error));
            }
            return false;
        } else if(iev_taskNo.getEtContent().isFocused()){
            // A valid task number fills the field and keeps focus there. An invalid one leaves the
            // field unchanged.
            if (LoginManager.get().getRegular().isTaskNo(content)) {
                U.playScanTip();
                iev_taskNo.setContent(content);
                return false;
            }
            playErrorTip();
            ToastUtils.showTextToast(getString(R.string.str_taskno_error));
            return false;
        } else if (iev_sender.getEtContent().isFocused()) {
            //派件员
            boolean isScanSuccess = false;
            IStaff staff = staffProtocol.findByCode(content);
            if (staff != null) {
                isScanSuccess = true;
                U.playScanTip();
                selectStaff = staff;
                iev_sender.setContent(selectStaff.getName()+ "(" + selectStaff.getCode() + ")");
                iev_sender.getEtContent().clearFocus();
                // After a staff scan, focus moves to the waybill field, so the next scan goes down
                // the waybill branch.
                ievWaybillno.getEtContent().requestFocus();
            }
            if (!isScanSuccess) {
                playErrorTip();
                ToastUtils.showErrorToast(getString(R.string.str_staff_code_error));
            }
            return false;
        } else {
            // Codes that fail the waybill pattern are rejected here, before the base filterScan
            // sees them.
            if(!content.matches(getWaybillInputRagular())){
                playErrorTip();
                ToastUtils.showTextToast(getString(R.string.waybill_code_error));
                return false;
            }
            return super.filterScan(content);
        }
    }

    @Override
    protected void scanWaybillNo(View v) {
        iev_taskNo.clearFocus();
        super.scanWaybillNo(v);
    }

    /**
     * Opens the shared picker in staff mode. It returns an INetworkInfo whose code is looked up
     * again through the staff service to get the full IStaff.
     */
    public void selectsender(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("hint", getString(R.string.str_please_query_delivery_staff_type));
        bundle.putString("type", "staff");
        final ToSendActivity activity = this;
        ActivityResult.of(this).className(SelectNetWorkActivity.class).params(bundle)
                .forResult((resultCode, data) -> {
                    if (resultCode != Activity.RESULT_OK) {
                        return;
                    }
                    INetworkInfo bean = (INetworkInfo) data.getSerializableExtra("data");
                    selectStaff = activity.staffProtocol.findByCode(bean.getCode());
                    iev_sender.setContent(selectStaff.getName() + "(" + selectStaff.getCode() + ")");
                    ievWaybillno.getEtContent().requestFocus();
                });
    }

    @Override
    public void onTransportTypesLoad(List<ITransportType> transportTypes) {
        this.transportTypes = transportTypes;
        if (this.transportTypes != null && !this.transportTypes.isEmpty()) {
            final ToSendActivity activity = this;
            iev_transport.setOnClickListener(v ->
                    CustomBottomSheet.show(getSupportFragmentManager(), getString(R.string.type_shipping), texts, 2, (which, text) -> {
                        selectedType = activity.transportTypes.get(which);
                        iev_transport.setContent(text);
                        iev_taskNo.getEtContent().requestFocus();
                    }));
            int size = transportTypes.size();
            for (int i = 0; i < size; i++) {
                if ("公路运输".equals(transportTypes.get(i).getName())) {
                    iev_transport.setContent("公路运输");
                    selectedType = transportTypes.get(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onTransportTypesLoad(String[] texts) {
        this.texts = texts;
    }

    /**
     * Opens the network picker. Unlike the scan path in filterScan, a choice here does not move
     * focus to the task number.
     */
    private void selectNetworkType(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("hint", getString(R.string.str_hint_input_network));
        bundle.putString("type", "network");
        final ToSendActivity activity = this;
        ActivityResult.of(this).className(SelectNetWorkActivity.class)
                .params(bundle).forResult((resultCode, data) -> {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            networkBean = (INetworkInfo) data.getSerializableExtra("data");
            //预付款欠费校验
            if (activity.arrearsNetworkProtocol.isArrearsNetwork(networkBean.getCode())) {
                ToastUtils.showTextToast("该网点预付款账户已欠费，请提醒其及时处理");
            }
            iev_previousstation.setContent(networkBean.getName());
            iev_previousstation.getEtContent().clearFocus();
        });
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void keyBoardHide(int height) {
        super.keyBoardHide(height);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        if (ev.getAction() == MotionEvent.ACTION_DOWN && (x < 0 || x >= iev_previousstation.getLeft() + iev_previousstation.getWidth() ||
                y < iev_previousstation.getTop() || y >= iev_previousstation.getTop() + iev_previousstation.getHeight())) {
            iev_previousstation.getEtContent().clearFocus();
            return super.dispatchTouchEvent(ev);
        }
        if (ev.getAction() == MotionEvent.ACTION_OUTSIDE) {
            iev_previousstation.getEtContent().clearFocus();
            return super.dispatchTouchEvent(ev);
        }

        return super.dispatchTouchEvent(ev);
    }
}
