/*
 * Runs a barcode scanning screen that records each scanned waybill together with a receiving staff
 * member, an optional sender customer, a next-stop network, a transport type, a task number and a
 * weight, and stores every accepted scan in two greenDAO tables. The base scan activity sends each
 * raw code through filterScan, which either fills a header field or passes a waybill on. Accepted
 * waybills go through scanHandleFunAfterIntercept (weight checks) to scanResult, which builds the
 * record and either saves it at once or first confirms it online. saveBean, deleteListFromDB and
 * checkDbRepeat share the storage table as a duplicate ledger, and weightCount keeps the running
 * weight total shown in the bottom panel.
 */
package com.obreno.salesman.ui.network.view.Activity;

import android.arch.lifecycle.MutableLiveData;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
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
import com.obreno.salesman.basicdata.model.Staff;
import com.obreno.salesman.greendao.bean.BaseScanBean;
import com.obreno.salesman.greendao.bean.SRFScanBillCode;
import com.obreno.salesman.greendao.bean.StorageScanBillCode;
import com.obreno.salesman.greendao.gen.SRFScanBillCodeDao;
import com.obreno.salesman.greendao.gen.StorageScanBillCodeDao;
import com.obreno.salesman.http.ApiManager;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IArrearsNetworkProtocol;
import com.obreno.salesman.protocol.ICustomerProtocol;
import com.obreno.salesman.protocol.IDeleteRecordProtocol;
import com.obreno.salesman.protocol.INetworkInfoProtocol;
import com.obreno.salesman.protocol.IStaffInfoProtocol;
import com.obreno.salesman.protocol.entity.ICustomer;
import com.obreno.salesman.protocol.entity.INetworkInfo;
import com.obreno.salesman.protocol.entity.IStaff;
import com.obreno.salesman.protocol.entity.ITransportType;
import com.obreno.salesman.service.event.EventSRF;
import com.obreno.salesman.service.task.SRFScanUploadTask;
import com.obreno.salesman.ui.network.presenter.NetworkPresenter;
import com.obreno.salesman.ui.network.view.Adapter.BaseScanAdapter;
import com.obreno.salesman.ui.network.view.Adapter.SRFScanAdapter;
import com.obreno.salesman.ui.settings.MyEvent;
import com.obreno.salesman.widget.WeightTypeSelectView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SRFScanActivity extends BaseScanActivity<NetworkPresenter> {

    /**
     * Service lookups for staff, customers, networks and arrears status, resolved by key when the
     * activity is constructed; they are read later by the pickers and by filterScan.
     */
    IStaffInfoProtocol staffProtocol = (IStaffInfoProtocol) AppSystemService.getService("STAFF_DATA_SERVICE");
    ICustomerProtocol customerProtocol = (ICustomerProtocol) AppSystemService.getService("CUSTOMER_DATA_SERVICE");
    INetworkInfoProtocol netWorkProtocol = (INetworkInfoProtocol) AppSystemService.getService("NETWORK_DATA_SERVICE");
    IArrearsNetworkProtocol arrearsNetworkProtocol = (IArrearsNetworkProtocol) AppSystemService
            .getService("ARREARS_NETWORK_SERVICE");

    /**
     * Receiving staff member: first the logged-in user (getInputView), then replaced by a picker,
     * a scanned staff code, or the staff linked to the chosen sender customer.
     */
    private IStaff selectStaff;
    /**
     * Sender customer; stays null unless picked, in which case scanResult leaves the customer
     * fields of the record unset.
     */
    private ICustomer sendCompany;
    /**
     * Next-stop network, from the picker or a scanned network code; both paths reject the current
     * login network. verifyFieldRegular refuses to proceed while it is null.
     */
    INetworkInfo networkBean;
    /**
     * Chosen transport type, defaulted in onTransportTypesLoad to the entry whose name matches the
     * road-transport label, if present.
     */
    ITransportType selectedType;
    /**
     * Display labels for the bottom sheet; the tapped position indexes transportTypes, so the two
     * arrive in the same order.
     */
    private String[] transportTypeTexts;
    private List<ITransportType> transportTypes;

    CustomDialog customDialog;
    CheckBox cbCheckNetwork;
    TextView tvCheckNetworkTip;

    SRFScanBillCodeDao codeDao;
    StorageScanBillCodeDao storageScanBillCodeDao;
    InputEditView ievSender;
    InputEditView ievRecever;
    InputEditView ievNextStop;
    InputEditView ievTransportType;
    InputEditView ievTaskNo;
    /**
     * Set while one scan is being built or confirmed online, so a second scan that arrives during
     * the network round trip is dropped rather than processed twice.
     */
    boolean isReceivedLoading;
    View viewCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_car;
    }

    @Override
    protected void initPresenter(NetworkPresenter mPresenter) {
        // Transport types load asynchronously; results come back through the two
        // onTransportTypesLoad overloads below.
        mPresenter.loadTransportType();
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        // The count view is inflated here, before updateScanSiseAndWeight runs, because that
        // method writes straight into tvScanCount and tvScanWeightCount.
        viewCount = LayoutInflater.from(this).inflate(R.layout.view_scan_top_srj, null);
        tvScanCount = viewCount.findViewById(R.id.tv_pack_in_count);
        tvScanWeightCount = viewCount.findViewById(R.id.tv_pack_in_weight_count);
        scanBottomView.addSlideTopCountView(viewCount);
        updateScanSiseAndWeight();
        scanBottomView.setHandlerHeight(getResources().getDimension(R.dimen.dp_76));
        // Keeps the keyboard hidden on entry and pans instead of resizing, since most input comes
        // from the scanner rather than typing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Both DAOs come from the shared session: the SRF table holds the scan records, the
        // storage table is the duplicate ledger used by checkDbRepeat.
        codeDao = AppApplication.get().getDaoSession().getSRFScanBillCodeDao();
        storageScanBillCodeDao = AppApplication.get().getDaoSession().getStorageScanBillCodeDao();
        setTitle(R.string.srf_scan);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventSRF eventScanUpload) {
        // Applies the list carried by an upload event to the displayed records; delivered on the
        // main thread so the adapter can be touched directly.
        updateUploadedList(eventScanUpload.getList());
    }

    @Override
    public String getOtherTitle() {
        return getResources().getString(R.string.str_weight);
    }

    @Override
    protected String getWaybillInputRagular() {
        return Constant.SCAN_WAYBILL_REGULAR;
    }

    @Override
    protected View getInputView() {
        // Builds the header form. The receiver and next-stop fields get a null key listener, so
        // they cannot be typed into and are filled only by their picker icons or by a scan while
        // focused (see filterScan).
        View view = LayoutInflater.from(this).inflate(R.layout.scan_top_srf, null);
        ievSender = view.findViewById(R.id.iev_sender);
        ievRecever = view.findViewById(R.id.iev_recever);
        //选择收件人需要选中效果
        ievRecever.getEtContent().setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                ievRecever.setContentHintTextColor(getResources().getColor(R.color.main));
                ievRecever.getEtContent().setTextColor(getResources().getColor(R.color.main));
            } else {
                ievRecever.setContentHintTextColor(getResources().getColor(R.color.c1c1c1));
                ievRecever.getEtContent().setTextColor(getResources().getColor(R.color.colorBlack));
            }
        });
        EditTextCompat.setSoftInputHide(ievRecever.getEtContent());
        ievRecever.setRightIconClickListener(this::selectRecever);
        ievRecever.getEtContent().setKeyListener(null);

        ievNextStop = view.findViewById(R.id.iev_next_stop);
        //下一站需要选中效果
        ievNextStop.getEtContent().setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                ievNextStop.setContentHintTextColor(getResources().getColor(R.color.main));
                ievNextStop.getEtContent().setTextColor(getResources().getColor(R.color.main));
            } else {
                ievNextStop.setContentHintTextColor(getResources().getColor(R.color.c1c1c1));
                ievNextStop.getEtContent().setTextColor(getResources().getColor(R.color.colorBlack));
            }
        });
        EditTextCompat.setSoftInputHide(ievNextStop.getEtContent());
        ievNextStop.setRightIconClickListener(this::selectNetworkType);
        ievNextStop.getEtContent().setKeyListener(null);
        ievTransportType = view.findViewById(R.id.iev_transport_type);
        ievTaskNo = view.findViewById(R.id.iev_taskno);
        scanTaskNoBack(ievTaskNo);
        //任务单号变化后校验
        ievTaskNo.getEtContent().addTextChangedListener(new TextWatchAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                MutableLiveData<Boolean> isValid = getPresenter()
                        .verifyTaskNo(SRFScanActivity.this, s.toString());
                if (null == isValid) {
                    return;
                }
                isValid.observe(SRFScanActivity.this, aBoolean -> {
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
        // Locking the weight sends focus to the waybill field so the next scan is taken as a
        // waybill.
        weightTypeSelectView.setOnLockedListener(isLocked -> {
            if (isLocked) {
                ievWaybillno.requestFocus();
            }
        });
        // throttleFirst ignores further taps within 500 ms of the first, so a double tap opens
        // only one customer picker; the empty error handler keeps the subscription from crashing
        // on error.
        RxView.clicks(ievSender)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(item->selectCompany(),throwable -> {});

        // Clears focus from the weight view 300 ms later, after the layout has settled and any
        // automatic initial focus has been given.
        new Handler().postDelayed(() -> {
            if (null != weightTypeSelectView) {
                weightTypeSelectView.clearFocus();
            }
        }, 300);
        cbCheckNetwork = view.findViewById(R.id.cb_check_network);
        tvCheckNetworkTip = view.findViewById(R.id.tv_check_network_tip);
        cbCheckNetwork.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                tvCheckNetworkTip.setVisibility(View.VISIBLE);
            } else {
                tvCheckNetworkTip.setVisibility(View.GONE);
            }
        });
        // Pre-fills the receiver with the logged-in user; the id string is parsed with
        // Integer.parseInt, so it has to hold a plain integer.
        if (LoginManager.get() != null) {
            Staff staffBean = new Staff();
            staffBean.setId(Integer.parseInt(LoginManager.get().getId()));
            staffBean.setName(LoginManager.get().getName());
            staffBean.setCode(LoginManager.get().getStaffNo());
            staffBean.setMobile(LoginManager.get().getPhone());
            selectStaff = staffBean;
            ievRecever.setContent(selectStaff.getName() + "(" + selectStaff.getCode() + ")");
        }
        return view;
    }


    @Override
    protected boolean verifyFieldRegular() {
        // Checks run in a fixed order and stop at the first failure, each with its own error tone
        // and toast: receiver, next stop, transport type, task number present, task number
        // pattern, then a weight above zero.
        if (TextUtils.isEmpty(ievRecever.getContent().toString())) {
            ToastUtils.showErrorToast(getString(R.string.str_receiver_input));
            U.playErrorTip();
            return false;
        }
        if (networkBean == null) {
            playErrorTip();
            ToastUtils.showTextToast(getString(R.string.str_scan_network_tip));
            return false;
        }
        if (selectedType == null) {
            playErrorTip();
            ToastUtils.showTextToast("请选择运输方式");
            return false;
        }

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
        String currWeight = weightTypeSelectView.getWeight();
        // An empty weight, or one such as "0" or "-1", fails; a non-numeric string would make
        // parseDouble throw.
        if (TextUtils.isEmpty(currWeight) || Double.parseDouble(currWeight) <= 0) {
            ToastUtils.showErrorToast(getString(R.string.str_weight_input));
            U.playErrorTip();
            return false;
        }
        return true;
    }

    @Override
    protected BaseScanAdapter getScanAdapter() {
        return new SRFScanAdapter(SRFScanActivity.this, new ArrayList<>(), R.layout.item_base_scan);
    }

    /**
     * Scans that carry no waybill are ignored on this screen.
     */
    @Override
    protected void onQrWithoutWaybillItemScanResult(int position, String result) {}

    /**
     * Running weight total of the listed records: saveBean adds each saved weight and
     * deleteListFromDB subtracts each deleted weight, so it tracks the list only while both paths
     * run for every change.
     */
    double weightCount = 0;

    @Override
    protected void deleteListFromDB(List<BaseScanBean> deleteDatas) {
        // Records are soft-deleted: each is flagged hasDelete and written back, and its weight is
        // taken off the running total; the waybill ids are gathered for the ledger cleanup.
        List<SRFScanBillCode> list = new ArrayList<>();
        List<String> collect = new ArrayList<>();
        for (BaseScanBean bean : deleteDatas) {
            SRFScanBillCode srfScanBillCode = (SRFScanBillCode) bean;
            if (!TextUtils.isEmpty(srfScanBillCode.getWeight())) {
                weightCount -= Double.parseDouble(srfScanBillCode.getWeight());
            }
            srfScanBillCode.setHasDelete(true);
            list.add(srfScanBillCode);
            collect.add(srfScanBillCode.getWaybillId());
        }
        // Database writes run on a background thread, while the delete record and counter refresh
        // below run at once on the calling thread, without waiting for them.
        ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<Void>() {
            @Override
            public Void doInBackground() {
                // Removes the matching ledger rows so that checkDbRepeat no longer reports these
                // waybills and they can be scanned again.
                codeDao.updateInTx(list);
                //联动原始扫描记录进行删除
                storageScanBillCodeDao.queryBuilder()
                        .where(StorageScanBillCodeDao.Properties.HasDelete.eq(false),StorageScanBillCodeDao.Properties.WaybillId.in(collect))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                return null;
            }

            @Override
            public void onSuccess(Void result) {

            }
        });

        IDeleteRecordProtocol deleteRecordProtocol = (IDeleteRecordProtocol) AppSystemService
                .getService("DELETE_RECORD_SERVICE");
        // Passes a fresh copy of the deleted records to the delete record service under the "srf"
        // scan type.
        deleteRecordProtocol.insertDeleteRecord("srf",new ArrayList<>(list));

        // The count comes from the adapter's item count, so this refresh assumes the base class
        // has already taken the deleted rows out of the list.
        updateScanSiseAndWeight();
    }


    /**
     * Always returns null: the record is added to the list by saveBean, either right away or after
     * the online check, instead of through the return value.
     */
    @Override
    protected List<BaseScanBean> scanResult(List<Capture.ScanResult> scanResultList) {
        if (isReceivedLoading) {
            return null;
        }
        isReceivedLoading = true;
        // Only the first scan result in the batch is used.
        Capture.ScanResult result = scanResultList.get(0);
        String weight = weightTypeSelectView.getWeight();
        int weightFlag = weightTypeSelectView.getInputWeightType();
        SRFScanBillCode srfScanBillCode = new SRFScanBillCode();
        srfScanBillCode.setWaybillId(result.code);
        srfScanBillCode.setListId(getListId());
        srfScanBillCode.setScanPda(U.getScanPda());
        srfScanBillCode.setScanTime(result.date);
        srfScanBillCode.setUserId(LoginManager.get().getId());
        // Parsing and re-printing normalises the weight text, e.g. "2.50" is stored as "2.5"; an
        // empty or non-numeric weight would throw here.
        srfScanBillCode.setWeight("" + Double.parseDouble(weight));
        srfScanBillCode.setWeightFlag(weightFlag);
        if (null != sendCompany) {
            srfScanBillCode.setCustomerId("" + sendCompany.getId());
            srfScanBillCode.setCustomerName(sendCompany.getName());
        }
        if (null != selectStaff) {
            srfScanBillCode.setSalesmanId("" + selectStaff.getId());
            srfScanBillCode.setSalesmanCode(selectStaff.getCode());
            srfScanBillCode.setSalesmanName(selectStaff.getName());
            srfScanBillCode.setSalesmanContact(selectStaff.getMobile());
        }
        // selectedType and networkBean are dereferenced without a null check, so they must already
        // be set; verifyFieldRegular is the method here that rejects a scan while either is null.
        srfScanBillCode.setTransportTypeId("" + selectedType.getId());
        srfScanBillCode.setTransportTypeCode("" + selectedType.getCode());
        srfScanBillCode.setTransportTypeName(selectedType.getName());
        srfScanBillCode.setNextStopId(networkBean.getId());
        srfScanBillCode.setNextStopCode(networkBean.getCode());
        srfScanBillCode.setNextStopName(networkBean.getName());
        srfScanBillCode.setCarNumber("");
        if (!TextUtils.isEmpty(ievTaskNo.getContent().toString())) {
            srfScanBillCode.setTaskCode(ievTaskNo.getContent().toString());
        }
        srfScanBillCode.setIsProtocol(1);
        // Marks how the waybill was entered: "2" when it came from manual input, "1" otherwise.
        srfScanBillCode.setWaybillInputType(fromInput ? "2" : "1");
        // With the online check off, or no connection, the record is saved at once and the busy
        // flag is released first.
        if (!isCheckNetwork()) {
            isReceivedLoading = false;
            saveBean(srfScanBillCode);
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("listId", srfScanBillCode.getListId());
            map.put("waybillId", srfScanBillCode.getWaybillId());
            map.put("scanTime", srfScanBillCode.getScanTime());
            map.put("scanPda", srfScanBillCode.getScanPda());
            List<Map<String, Object>> maps = new ArrayList<>();
            maps.add(map);
            // Sends the list id, waybill, scan time and device id for an online check. On success
            // the record is saved only if the response data is true; a false result drops it with
            // no message. A server error shows its message, and a transport failure saves the
            // record anyway, so loss of connectivity never blocks scanning.
            ApiManager.getLoading()
                    .uploadExpressOnline(maps)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(httpResult -> {
                        if (httpResult.isSuccess()) {
                            if (httpResult.data) {
                                saveBean(srfScanBillCode);
                            }
                        } else {
                            ToastUtils.showErrorToast(httpResult.msg);
                            U.playErrorTip();
                        }
                        isReceivedLoading = false;
                    }, throwable -> {
                        saveBean(srfScanBillCode);
                        isReceivedLoading = false;
                    });
        }
        return null;
    }

    private void saveBean(SRFScanBillCode srfScanBillCode) {
        // Adds the weight to the running total before the refresh below reads it.
        weightCount += Double.parseDouble(srfScanBillCode.getWeight());
        List<SRFScanBillCode> list = new ArrayList<>();
        list.add(srfScanBillCode);
        // The presenter writes the record through codeDao and returns the list that is shown in
        // the bottom panel.
        List<SRFScanBillCode> resultList = getPresenter().saveSRF(codeDao, list);
        scanBottomView.addData(new ArrayList<>(resultList));
        updateScanSiseAndWeight();
        // Clears the weight and waybill inputs so that the next parcel has to be weighed and
        // scanned afresh.
        weightTypeSelectView.clearWeightText();
        ievWaybillno.setContent("");

        // Writes a ledger row for the waybill; checkDbRepeat reads these rows, so the same waybill
        // is then reported as a repeat until deleteListFromDB removes the row.
        StorageScanBillCode code = new StorageScanBillCode();
        code.setScanTime(srfScanBillCode.getScanTime());
        code.setWaybillId(srfScanBillCode.getWaybillId());
        code.setHasUpload(false);
        storageScanBillCodeDao.insert(code);
    }

    @Override
    protected void executeUpload(List<Long> collect) {
        // Schedules the upload of the given record ids on the shared task service 500 ms from now;
        // this method returns without waiting for the upload.
        SRFScanUploadTask task = new SRFScanUploadTask(collect, null);
        TaskManager.get().getService().schedule(task, 500, TimeUnit.MILLISECONDS);
    }

    @Override
    protected boolean scanHandleFunAfterIntercept(List<Capture.ScanResult> scanResultList) {
        // Weight gate run before a waybill is processed: no weight or a weight of zero or less is
        // rejected outright.
        String currWeight = weightTypeSelectView.getWeight();
        if (TextUtils.isEmpty(currWeight) ||
                Double.parseDouble(currWeight) <= 0) {
            ToastUtils.showErrorToast(getString(R.string.str_weight_input));
            U.playErrorTip();
            return false;
        }
        // Weights above 30 pause the scan behind a confirm dialog and return false; e.g. 31.5
        // shows the dialog, and only the confirm button hands the same scan to the base handler.
        // Exactly 30 passes straight through.
        if (Double.parseDouble(currWeight) > 30) {
            // While the warning dialog is open, further scans are ignored without a sound.
            if (null != customDialog && customDialog.isShowing()) {
                return false;
            }
            U.playErrorTip();
            customDialog = new CustomDialog.Builder(this)
                    .view(R.layout.dialog_tip_common)
                    .setTextViewStr(R.id.tv_msg, "重量超过30KG，请注意！")
                    .setCancelable(false)
                    .addViewOnclick(R.id.btn_cancle, dialog -> {
                        dialog.dismiss();
                    })
                    .addViewOnclick(R.id.btn_sure, dialog -> {
                        dialog.dismiss();
                        super.scanHandleFunAfterIntercept(scanResultList);
                    })
                    .build();
            customDialog.show();
            return false;
        }
        return super.scanHandleFunAfterIntercept(scanResultList);
    }

    @Override
    protected boolean checkDbRepeat(String code) {
        // Counts ledger rows that are not flagged deleted with this waybill id; any match reports
        // a repeat.
        long count = storageScanBillCodeDao.queryBuilder()
                .where(StorageScanBillCodeDao.Properties.HasDelete.eq(false), StorageScanBillCodeDao.Properties.WaybillId.eq(code))
                .count();
        return count > 0;
    }

    /**
     * Opens the shared picker in customer mode. On OK it loads the full customer by id, fills the
     * sender field, and if that customer carries a staff id that resolves to a staff member, also
     * sets the receiver and moves focus to the next stop.
     */
    public void selectCompany() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "custom");
        bundle.putString("hint", getString(R.string.str_hint_input_company));
        ActivityResult.of(this)
                .className(SelectNetWorkActivity.class)
                .params(bundle)
                .forResult((resultCode, data) -> {
                    if (resultCode != RESULT_OK) {
                        return;
                    }
                    INetworkInfo bean = (INetworkInfo) data.getSerializableExtra("data");
                    // findById's result is used without a null check, so the picked id has to
                    // exist in the customer store.
                    sendCompany = customerProtocol.findById(bean.getId());
                    ievSender.setContent(sendCompany.getName());
                    ievRecever.getEtContent().requestFocus();

                    if (!TextUtils.isEmpty(sendCompany.getStaffId()) && staffProtocol.loadAll() != null) {
                        IStaff staff = staffProtocol.findByStaffId(Integer.parseInt(sendCompany.getStaffId()));
                        if (staff != null) {
                            selectStaff = staff;
                            ievRecever.setContent(selectStaff.getName() + "(" + selectStaff.getCode() + ")");
                            ievNextStop.getEtContent().requestFocus();
                        }
                    }
                });
    }

    /**
     * Opens the picker in staff mode and looks up the staff member by the returned code; the
     * result is used without a null check.
     */
    public void selectRecever(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("hint", getString(R.string.str_adjust_receipt_staff));
        bundle.putString("type", "staff");
        ActivityResult.of(this).className(SelectNetWorkActivity.class).params(bundle).forResult((resultCode, data) -> {
            if (resultCode != RESULT_OK) {
                return;
            }
            INetworkInfo bean = (INetworkInfo) data.getSerializableExtra("data");

            selectStaff = staffProtocol.findByCode(bean.getCode());
            ievRecever.setContent(selectStaff.getName() + "(" + selectStaff.getCode() + ")");
            ievNextStop.getEtContent().requestFocus();
            if (networkBean == null) {
                ievNextStop.getEtContent().requestFocus();
            }
        });
    }

    private void selectNetworkType(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("hint", getString(R.string.str_hint_input_network));
        bundle.putString("type", "network");
        // Network picker: a result equal to the current login network is refused with a vibration
        // and leaves networkBean unchanged. An arrears warning only informs: the network is still
        // accepted.
        ActivityResult.of(this).className(SelectNetWorkActivity.class).params(bundle).forResult((resultCode, data) -> {
            if (resultCode != RESULT_OK) {
                return;
            }
            INetworkInfo bean = (INetworkInfo) data.getSerializableExtra("data");
            // Ids are compared as strings, so the login network id is turned into a string before
            // equals.
            if (bean.getId().equals(""+ LoginManager.get().getNetworkId())) {
                ToastUtils.showErrorToast("下一站不可为当前登录网点，请核对");
                U.vibrate();
                return;
            }
            networkBean = bean;
            //预付款校验 开始
            if(arrearsNetworkProtocol.isArrearsNetwork(networkBean.getCode())){
                ToastUtils.showTextToast("该网点预付款账户已欠费，请提醒其及时处理");
            }
            //预付款校验 结束

            ievNextStop.setContent(networkBean.getName());
            ievNextStop.getEtContent().clearFocus();
            ievTaskNo.getEtContent().requestFocus();
        });
    }

    @Override
    public void onTransportTypesLoad(List<ITransportType> list) {
        transportTypes = list;
        if (transportTypes == null || transportTypes.isEmpty()) {
            return;
        }
        int i, len = transportTypes.size();
        for (i = 0; i < len; i++) {
            if ("公路运输".equals(this.transportTypes.get(i).getName())) {
                ievTransportType.setContent("公路运输");
                selectedType = transportTypes.get(i);
                break;
            }
        }
        // The sheet shows transportTypeTexts and maps the tapped position back into
        // transportTypes, then moves focus from the next stop to the task number.
        ievTransportType.setOnClickListener(view -> CustomBottomSheet.show(getSupportFragmentManager(),
                getString(R.string.type_shipping), transportTypeTexts, 2,
                (pos, value) -> {
                    selectedType = transportTypes.get(pos);
                    ievTransportType.setContent(value);
                    ievNextStop.getEtContent().clearFocus();
                    ievTaskNo.getEtContent().requestFocus();
                }));
    }

    @Override
    public void onTransportTypesLoad(String[] strings) {
        transportTypeTexts = strings;
    }

    @Override
    protected boolean filterScan(String result) {
        if (ievNextStop.getEtContent().isFocused()) {
            boolean validate = false;
            // A code with no matching network, or one that is the current login network, is
            // refused; only a valid code fills networkBean and moves focus to the task number.
            INetworkInfo bean = netWorkProtocol.findNetworkByCode(result);
            if (bean != null) {
                validate = true;
                if (bean.getId().equals(""+LoginManager.get().getNetworkId())) {
                    ToastUtils.showErrorToast("下一站不可为当前登录网点，请核对");
                    U.vibrate();
                    return false;
                }
                U.playScanTip();
                networkBean = bean;
                ievNextStop.setContent(networkBean.getName());
                ievNextStop.getEtContent().clearFocus();
                ievTaskNo.getEtContent().requestFocus();

                //预付款校验 开始
                if(arrearsNetworkProtocol.isArrearsNetwork(networkBean.getCode())){
                    ToastUtils.showTextToast("该网点预付款账户已欠费，请提醒其及时处理");
                }
                //预付款校验 结束

            }
            if (!validate) {
                playErrorTip();
                ToastUtils.showErrorToast(getString(R.string.str_network_scan_error));
            }
            return false;
        }
        if (ievTaskNo.getEtContent().isFocused()) {
            // A scanned task number that fits the login pattern is written into the field, which
            // also sets off the presenter check in the text watcher.
            if (LoginManager.get().getRegular().isTaskNo(result)) {
                U.playScanTip();
                ievTaskNo.setContent(result);
                return false;
            } else {
                playErrorTip();
                ToastUtils.showTextToast(getString(R.string.str_taskno_error));
                return false;
            }
        }
        if (ievRecever.getEtContent().isFocused()) {
            boolean validate = false;
            // A matching staff code replaces the receiver and moves focus to the next stop; an
            // unknown code only plays an error.
            IStaff bean = staffProtocol.findByCode(result);
            if (bean != null) {
                validate = true;
                U.playScanTip();
                selectStaff = bean;
                ievRecever.setContent(selectStaff.getName() + "(" + selectStaff.getCode() + ")");
                ievRecever.getEtContent().clearFocus();
                ievNextStop.getEtContent().requestFocus();
            }
            if (!validate) {
                playErrorTip();
                ToastUtils.showErrorToast(getString(R.string.str_staff_code_error));
            }
            return false;
        }
        if (!result.matches(getWaybillInputRagular())) {
            playErrorTip();
            ToastUtils.showTextToast(getString(R.string.waybill_code_error));
            return false;
        }

        return true;
    }

    TextView tvScanCount, tvScanWeightCount;
    WeightTypeSelectView weightTypeSelectView;
    /**
     * Shows the adapter's item count and the weight total rounded half up to two places, e.g.
     * 3.456 shows as 3.46; a total of zero or below shows "0".
     */
    private void updateScanSiseAndWeight() {
        tvScanCount.setText(getString(R.string.str_all_in_count, "" + scanBottomView.getAdapter().getItemCount()));
        String weightCountStr = "0";
        if (weightCount > 0) {
            BigDecimal bigDecimal = new BigDecimal(weightCount);
            bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            weightCountStr = String.valueOf(bigDecimal.doubleValue());
        }
        tvScanWeightCount.setText(getString(R.string.str_all_in_weight_count, weightCountStr));
    }


    //称重
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeightEvent(MyEvent event) {
        Log.i("读数到件===", event.bean.getWeigh());
        // Only events whose type flag is true pass the reading to the weight view.
        if (event.type) {
            weightTypeSelectView.onReadWeight(event.bean.getWeigh());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers a resume that happens before getInputView has built the weight
        // view.
        if (null != weightTypeSelectView) {
            weightTypeSelectView.onResume();
        }
    }

    /**
     * 点击空白处，EditText失去焦点
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A touch down outside the next-stop field's bounds, or a touch outside the window, clears
        // that field's focus so the next scan is not taken as a network code; every branch still
        // passes the event to super.
        int x = (int) event.getX();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (x < 0
                    || x >= (ievNextStop.getLeft() + ievNextStop.getWidth())
                    || y < ievNextStop.getTop()
                    || y >= (ievNextStop.getTop() + ievNextStop.getHeight())) {
                ievNextStop.getEtContent().clearFocus();
                return super.dispatchTouchEvent(event);
            }
        }
        // touch outside the window
        else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            ievNextStop.getEtContent().clearFocus();

            return super.dispatchTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);

    }

    @Override
    protected String getScanType() {
        // Scan type key; the same "srf" value is used for the delete record.
        return "srf";
    }

    @Override
    protected boolean verifyWaybillRegular(String result) {
        // After the base pattern check, waybills starting with "JT2000" are also checked on the
        // number between that prefix and the last character; e.g. "JT2000" + "20000000" + "7"
        // gives 20000000, which is in the range above 10,000,000 and up to 60,000,000, so the code
        // is rejected with a toast and error tone.
        boolean isWaybill = super.verifyWaybillRegular(result);
        if (isWaybill && result.startsWith("JT2000")) {
            int keyCode = Integer
                    .parseInt(result.substring("JT2000".length(), result.length() - 1));
            isWaybill = !(keyCode > 1000_0000 && keyCode <= 6000_0000);
            if (!isWaybill) {
                ToastUtils.showTextToast("面单为二维码寄件单号，不能进行收件扫描");
                U.playErrorTip();
            }
        }

        return isWaybill;
    }

    private boolean isCheckNetwork() {
        // The online check runs only when the base class reports a connection and the user has
        // ticked the check box.
        return isNetworkConnected && cbCheckNetwork.isChecked();
    }

}
