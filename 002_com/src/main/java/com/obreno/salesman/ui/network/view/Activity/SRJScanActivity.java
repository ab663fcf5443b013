/*
 * Records received parcels: the operator picks a sender company and a receiving staff member,
 * enters a pack number and a weight, then scans waybills. Each accepted waybill becomes an
 * SRJScanBillCode row, built by the presenter, plus a StorageScanBillCode row used for duplicate
 * checks; uploads go through SRJScanUploadTask. Entering a valid pack number resets presenter
 * flags and starts pack checks, and the on-callback overrides set the fields and dialogs that
 * scanResult reads before it lets a scan through. With the network box checked and a connection
 * up, the first scanned code is checked by the presenter and the save happens in
 * onFirstCodeAndReceiptCorrect; otherwise saveData runs at once. weightCount and packUploadCount
 * are running totals kept in step by saveData and deleteListFromDB.
 */
package com.obreno.salesman.ui.network.view.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.obreno.salesman.base.utils.DataSave;
import com.obreno.salesman.base.utils.EditTextCompat;
import com.obreno.salesman.base.utils.ThreadUtils;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.view.CustomDialog;
import com.obreno.salesman.base.view.CustomProgressDialog;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.base.view.TextWatchAdapter;
import com.obreno.salesman.basicdata.impl.CustomerProtocolImpl;
import com.obreno.salesman.basicdata.impl.StaffProtocolImpl;
import com.obreno.salesman.basicdata.model.Staff;
import com.obreno.salesman.greendao.bean.BaseScanBean;
import com.obreno.salesman.greendao.bean.SRJScanBillCode;
import com.obreno.salesman.greendao.bean.StorageScanBillCode;
import com.obreno.salesman.greendao.gen.PackScanBillCodeDao;
import com.obreno.salesman.greendao.gen.SRJScanBillCodeDao;
import com.obreno.salesman.greendao.gen.StorageScanBillCodeDao;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IDeleteRecordProtocol;
import com.obreno.salesman.protocol.entity.ICustomer;
import com.obreno.salesman.protocol.entity.INetworkInfo;
import com.obreno.salesman.protocol.entity.IStaff;
import com.obreno.salesman.service.event.EventSRJ;
import com.obreno.salesman.service.task.SRJScanUploadTask;
import com.obreno.salesman.ui.network.presenter.PackScanPresenter;
import com.obreno.salesman.ui.network.view.Adapter.BaseScanAdapter;
import com.obreno.salesman.ui.network.view.Adapter.SRJScanAdapter;
import com.obreno.salesman.ui.settings.MyEvent;
import com.obreno.salesman.widget.WeightTypeSelectView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收件扫描activity（录入包牌号和重量）
 */

public class SRJScanActivity extends BaseScanActivity<PackScanPresenter> {

    InputEditView ievSender, ievRecever, ievPackNo, ievUnPackLocation;

    TextView tvScanCount, tvScanWeightCount;
    CheckBox cbCheckNetwork;//网络选中打单

    TextView tvCheckNetworkTip;//网络打单提示
    View viewCount;
    WeightTypeSelectView weightTypeSelectView;
    /**
     * Running total of the weights shown in the list; starts at zero, is added to in saveData and
     * subtracted from in deleteListFromDB, and is not reloaded from the database here.
     */
    double weightCount = 0;
    /**
     * Read from DataSave in onViewInit; scanResult blocks further scans once packUploadCount
     * reaches it.
     */
    int packLimit; //包牌号建包上限
    /**
     * Item count for the current pack, kept as a string; null means unknown, which turns off the
     * limit check in scanResult and the adjustments in saveData and deleteListFromDB until
     * onPackLimitCount sets it.
     */
    String packUploadCount;
    SRJScanBillCodeDao codeDao;
    StorageScanBillCodeDao storageScanBillCodeDao;
    /**
     * Defaults to the logged-in user in getInputView and is replaced by a scanned staff code, by
     * selectRecever, or by the chosen company's staff in selectCompany.
     */
    private IStaff selectStaff;
    StaffProtocolImpl staffProtocol;
    CustomerProtocolImpl customerProtocol;
    /**
     * Set only by selectCompany and passed to saveSRJ, so it stays null if no company was picked.
     */
    private ICustomer sendCompany;
    CustomProgressDialog loadingDialog;//扫描运单-后台校验弹框

    CustomDialog customDialog;//30KG 以上提示
    CustomDialog tipDialog;//重复、上限等提示
    /**
     * The tip dialog is built once, so its confirm button reads this field to tell which message
     * was shown.
     */
    private String tipMessage;//当前提示内容

    @Override
    protected void onViewInit() {
        super.onViewInit();
        viewCount = LayoutInflater.from(this).inflate(R.layout.view_scan_top_srj, null);
        tvScanCount = viewCount.findViewById(R.id.tv_pack_in_count);
        tvScanWeightCount = viewCount.findViewById(R.id.tv_pack_in_weight_count);
        scanBottomView.addSlideTopCountView(viewCount);
        // Must run after tvScanCount and tvScanWeightCount are looked up, as it writes to both.
        updateScanSiseAndWeight();
        scanBottomView.setHandlerHeight(getResources().getDimension(R.dimen.dp_76));
        staffProtocol = (StaffProtocolImpl) AppSystemService.getService("STAFF_DATA_SERVICE");
        customerProtocol = (CustomerProtocolImpl) AppSystemService.getService("CUSTOMER_DATA_SERVICE");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        codeDao = AppApplication.get().getDaoSession().getSRJScanBillCodeDao();
        storageScanBillCodeDao = AppApplication.get().getDaoSession().getStorageScanBillCodeDao();
        setTitle(R.string.srj_scan);
        // The stored pack limit must be a numeric string, since Integer.parseInt throws on
        // anything else.
        packLimit = Integer.parseInt(new DataSave(this).getPackLimit());
    }

    /**
     * Runs on the main thread, so the event's list can go straight into the base class's uploaded
     * list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventSRJ event) {
        updateUploadedList(event.getList());
    }


    @Override
    public String getOtherTitle() {
        return getResources().getString(R.string.str_weight);
    }

    /**
     * 重写运单规则
     */
    @Override
    protected String getWaybillInputRagular() {
        return Constant.SCAN_WAYBILL_REGULAR;
    }

    @Override
    protected View getInputView() {
        // The receiver field has no key listener and hides the soft keyboard, so its text changes
        // only through a scanned staff code, the right-icon picker, a company's staff, or the
        // logged-in default.
        View topView = LayoutInflater.from(this).inflate(R.layout.scan_top_srj, null);
        ievSender = topView.findViewById(R.id.iev_sender);
        ievRecever = topView.findViewById(R.id.iev_recever);
        EditTextCompat.setSoftInputHide(ievRecever.getEtContent());
        ievRecever.setRightIconClickListener(this::selectRecever);
        ievRecever.getEtContent().setKeyListener(null);
        // The colour change marks whether the receiver field has focus, which decides in
        // filterScan whether a scan is read as a staff code.
        ievRecever.getEtContent().setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                ievRecever.setContentHintTextColor(getResources().getColor(R.color.main));
                ievRecever.getEtContent().setTextColor(getResources().getColor(R.color.main));
            } else {
                ievRecever.setContentHintTextColor(getResources().getColor(R.color.c1c1c1));
                ievRecever.getEtContent().setTextColor(getResources().getColor(R.color.colorBlack));
            }
        });

        ievPackNo = topView.findViewById(R.id.iev_package);
        ievUnPackLocation = topView.findViewById(R.id.iev_unpack_location);
        cbCheckNetwork = topView.findViewById(R.id.cb_check_network);
        tvCheckNetworkTip = topView.findViewById(R.id.tv_check_network_tip);
        // The checkbox only toggles the tip here; its state is read through isCheckNetwork on each
        // scan.
        cbCheckNetwork.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                tvCheckNetworkTip.setVisibility(View.VISIBLE);
            } else {
                tvCheckNetworkTip.setVisibility(View.GONE);
            }
        });
        weightTypeSelectView = topView.findViewById(R.id.select_weight_view);

        // Locking the weight moves focus to the waybill field, so the next scan is taken as a
        // waybill.
        weightTypeSelectView.setOnLockedListener(isLocked -> {
            if (isLocked) {
                ievWaybillno.requestFocus();
            }
        });

        // throttleFirst keeps the first click and drops the rest within 500 ms, so one tap opens
        // the company picker once; errors are swallowed by the empty handler.
        RxView.clicks(ievSender).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(v -> selectCompany(), t -> {
        });
        ievPackNo.getEtContent().addTextChangedListener(new TextWatchAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // The unpack location belongs to the previous pack number, so any edit clears it
                // before the new value is checked.
                ievUnPackLocation.setContent("");
                String phone = s.toString();
                // Text over 13 characters is cut to its first 13; setContent fires this listener
                // again with the shorter text, and that second pass does the validation.
                if (phone.length() > 13) {
                    String truncated = phone.substring(0, 13);
                    ievPackNo.setContent(truncated);
                } else if (U.verifyPkgNo(s.toString())) {
                    ievPackNo.getEtContent().clearFocus();
                    ievWaybillno.getEtContent().requestFocus();
                    // Presenter flags and packUploadCount are reset before new checks start, so a
                    // repeat, network or limit result from the previous pack cannot block scans
                    // for this one.
                    getPresenter().setPackageCode(null);
                    getPresenter().setPackRepeat(false);
                    getPresenter().setCheckPrintNetwork(true);
                    packUploadCount = null;
                    // The location lookup is only requested in network mode; the repeat check runs
                    // either way.
                    if (isCheckNetwork()) {
                        getPresenter().getCenterName(s.toString());//获取暂封位置
                    }

                    getPresenter().checkPackRepeat(s.toString());//检查包号重复

                }
            }
        });

        // Clears focus from the weight view 300 ms later, after the view has been laid out.
        new Handler().postDelayed(() -> {
            if (null != weightTypeSelectView) {
                weightTypeSelectView.clearFocus();
            }
        }, 300);

        // Makes the logged-in user the default receiver; the login id must parse as an int.
        if (LoginManager.get() != null) {
            Staff staff = new Staff();
            staff.setId(Integer.parseInt(LoginManager.get().getId()));
            staff.setName(LoginManager.get().getName());
            staff.setCode(LoginManager.get().getStaffNo());
            staff.setMobile(LoginManager.get().getPhone());
            selectStaff = staff;
            ievRecever.setContent(selectStaff.getName() + "(" + selectStaff.getCode() + ")");
        }
        return topView;
    }

    @Override
    protected boolean verifyFieldRegular() {

        //判定扫描收件人员是否为空
        if (TextUtils.isEmpty(ievRecever.getContent().toString())) {
            ToastUtils.showErrorToast(getString(R.string.str_receiver_input));
            U.playErrorTip();
            return false;
        }

        //判定手工录入包牌号是否为空，位数是否合理
        if (TextUtils.isEmpty(ievPackNo.getContent().toString())) {
            ToastUtils.showErrorToast(getString(R.string.str_input_packNo_tip));
            U.playErrorTip();
            return false;
        }

        if (!U.verifyPkgNo(ievPackNo.getContent().toString().trim())) {
            ToastUtils.showTextToast(getString(R.string.pack_error));
            playErrorTip();
            return false;
        }

        String mWeigth = weightTypeSelectView.getWeight();
        if (TextUtils.isEmpty(mWeigth) || Double.parseDouble(mWeigth) <= 0) {
            ToastUtils.showErrorToast(getString(R.string.str_weight_input));
            U.playErrorTip();
            return false;
        }

        return true;
    }


    @Override
    protected BaseScanAdapter getScanAdapter() {
        return new SRJScanAdapter(this, new ArrayList<BaseScanBean>(), R.layout.item_base_scan);
    }

    /***
     * 从数据库中把扫描的运单标记为删除，并删除对应的入库记录
     * @param selectList 选中的运单
     */
    @Override
    protected void deleteListFromDB(final List<BaseScanBean> selectList) {
        // Each row is flagged hasDelete and its weight is subtracted on the calling thread, so the
        // totals update before the background write finishes.
        final List<SRJScanBillCode> list = new ArrayList<>();
        final List<String> storageList = new ArrayList<>();
        for (BaseScanBean baseScanBean : selectList) {
            SRJScanBillCode code = (SRJScanBillCode) baseScanBean;
            if (!TextUtils.isEmpty(code.getWeight())) {
                weightCount -= Double.parseDouble(code.getWeight());
            }
            code.setHasDelete(true);
            list.add(code);
            storageList.add(code.getWaybillId());
        }
        //后台更新数据库
        ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<Void>() {
            @Override
            public Void doInBackground() {
                codeDao.updateInTx(list);
                // Matching storage rows are deleted outright rather than flagged, so checkDbRepeat
                // stops treating those waybills as already scanned.
                storageScanBillCodeDao.queryBuilder()
                        .where(StorageScanBillCodeDao.Properties.HasDelete.eq(false),
                                StorageScanBillCodeDao.Properties.WaybillId.in(storageList))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                return null;
            }

            @Override
            public void onSuccess(Void result) {

            }
        });
        //记录到删除流水表中
        ((IDeleteRecordProtocol) AppSystemService.getService("DELETE_RECORD_SERVICE"))
                .insertDeleteRecord("srj", new ArrayList<>(list));
        updateScanSiseAndWeight();
        // Takes the removed items off the pack count: with 15 recorded and 2 deleted, 13 remain.
        if (packUploadCount != null) {
            packUploadCount = (Integer.parseInt(packUploadCount) - selectList.size()) + "";
        }
    }


    @Override
    protected List<BaseScanBean> scanResult(List<Capture.ScanResult> scanResults) {
        // Every path returns null; accepted scans are added to the list by saveData instead. The
        // gates run in order: pack repeat, print network, pack limit, then network mode.
        if (getPresenter().isPackRepeat()) {
            showTipDialog(getString(R.string.pack_scan_repeat));
            U.playRepeatTip();
            return null;
        }

        if (!getPresenter().isCheckPrintNetwork()) {
            showTipDialog(getString(R.string.pack_print_network_error));
            U.playErrorTip();
            return null;
        }

        if (packUploadCount != null) {
            // With a packLimit of 20 and 20 recorded, surplusSize is 0 and the scan is refused;
            // with 19 recorded, one more passes.
            int surplusSize = packLimit - Integer.parseInt(packUploadCount);
            if (surplusSize <= 0) {
                showTipDialog("包号" + ievPackNo.getContent().toString() + "已达到建包上限，请更换包牌号");
                U.playErrorTip();
                return null;
            }
        }

        // Offline, or with the box unchecked, the scan is saved straight away without a server
        // check.
        if (!isCheckNetwork()) {
            saveData(scanResults);
            return null;
        }

        // While a presenter request is pending, new scans are dropped instead of starting another
        // check.
        if (getPresenter().isWaiting()) return null;

        // The progress dialog is created once and reused; it can be cancelled by touch or back.
        if (loadingDialog == null) {
            loadingDialog = new CustomProgressDialog(this, getString(R.string.loading_data), R.drawable.loading_animation);
            loadingDialog.setCanceledOnTouchOutside(true);
            loadingDialog.setCancelable(true);
        }
        loadingDialog.show();
        // Only the first code is sent; saving waits for onFirstCodeAndReceiptCorrect.
        getPresenter().checkFirstCodeAndReceipt(ievPackNo.getContent().toString().trim(), getListId(), scanResults.get(0).code);
        return null;
    }

    @Override
    protected void executeUpload(List<Long> list) {
        // The upload is scheduled 500 ms ahead on the task manager's executor, with the given row
        // ids.
        TaskManager.get().getService().schedule(new SRJScanUploadTask(list, null), 500L, TimeUnit.MILLISECONDS);
    }


    /**
     * Nothing is done for these scans on this screen.
     */
    @Override
    protected void onQrWithoutWaybillItemScanResult(int position, String result) {
    }

    //扫描过滤多处理问题
    @Override
    protected boolean filterScan(String result) {
        // While the tip dialog is open, every scan is consumed, so nothing is saved until the
        // operator confirms.
        if (tipDialog != null && tipDialog.isShowing()) {
            return false;
        }
        // With the pack field focused, a valid scan is written into it, which fires the text
        // watcher and its pack checks; returning false keeps the scan out of waybill handling.
        if (ievPackNo.getEtContent().isFocused()) {
            if (U.verifyPkgNo(result)) {
                U.playScanTip();
                ievPackNo.setContent(result);
            } else {
                ToastUtils.showTextToast(getString(R.string.pack_error));
                playErrorTip();
            }
            return false;
        }

        //输入收件人工号根据规则
        if (ievRecever.getEtContent().isFocused()) {
            boolean success = false;
            IStaff staff = staffProtocol.findByCode(result);
            if (null != staff) {
                success = true;
                U.playScanTip();
                selectStaff = staff;
                ievRecever.setContent(selectStaff.getName() + "(" + selectStaff.getCode() + ")");
                ievRecever.getEtContent().clearFocus();
                if (U.verifyPkgNo(ievPackNo.getContent().toString())) {//有包号跳转至运单
                    ievWaybillno.getEtContent().requestFocus();
                } else {
                    ievPackNo.getEtContent().requestFocus();
                }
            }
            if (!success) {

                playErrorTip();
                ToastUtils.showErrorToast(getString(R.string.str_staff_code_error));
            }
            return false;
        }


        return super.filterScan(result);
    }

    @Override
    protected boolean scanHandleFunAfterIntercept(List<Capture.ScanResult> scanResults) {
        // The weight is checked again here, since it can change after verifyFieldRegular.
        String mWeigth = weightTypeSelectView.getWeight();
        if (TextUtils.isEmpty(mWeigth) || Double.parseDouble(mWeigth) <= 0) {
            ToastUtils.showErrorToast(getString(R.string.str_weight_input));
            return false;
        }
        double weigth = Double.parseDouble(mWeigth);
        // 30 passes directly and 30.5 opens the confirm dialog; only the confirm button hands the
        // scan to the base class, and cancel drops it.
        if (weigth > 30) {
            // While the warning dialog is showing, further scans are dropped rather than opening a
            // second dialog.
            if (customDialog != null && customDialog.isShowing()) {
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
                        super.scanHandleFunAfterIntercept(scanResults);// 不处理回调,直接交给父类
                    }).build();
            customDialog.show();
            return false;
        } else {
            return super.scanHandleFunAfterIntercept(scanResults);// 不处理回调,直接交给父类
        }
    }

    @Override
    protected boolean checkDbRepeat(String scanResult) {
        // A waybill counts as a repeat while any undeleted storage row holds it; saveData inserts
        // those rows and deleteListFromDB removes them.
        return storageScanBillCodeDao.queryBuilder()
                .where(StorageScanBillCodeDao.Properties.HasDelete.eq(false),
                        StorageScanBillCodeDao.Properties.WaybillId.eq(scanResult))
                .count() > 0;
    }

    public void selectCompany() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "custom");
        bundle.putString("hint", getString(R.string.str_hint_input_company));
        // Opens the picker in "custom" mode; on OK the company is loaded by id and shown, and
        // focus moves to the receiver field.
        ActivityResult.of(this)
                .className(SelectNetWorkActivity.class)
                .params(bundle)
                .forResult((resultCode, data) -> {
                    if (resultCode != Activity.RESULT_OK) {
                        return;
                    }
                    INetworkInfo mNetworkInfo = (INetworkInfo) data.getSerializableExtra("data");
                    sendCompany = customerProtocol.findById(mNetworkInfo.getId());
                    ievSender.setContent(sendCompany.getName());
                    ievRecever.getEtContent().requestFocus();
                    // If the company names a staff id and staff data is loaded, that staff becomes
                    // the receiver and focus moves on as in filterScan; the staff id must parse as
                    // an int.
                    if (TextUtils.isEmpty(sendCompany.getStaffId()) || staffProtocol.loadAll() == null) {
                        return;
                    }
                    IStaff staff = staffProtocol.findByStaffId(Integer.parseInt(sendCompany.getStaffId()));
                    if (null == staff) {
                        return;
                    }
                    selectStaff = staff;
                    ievRecever.setContent(selectStaff.getName() + "(" + selectStaff.getCode() + ")");
                    ievRecever.getEtContent().clearFocus();
                    if (U.verifyPkgNo(ievPackNo.getContent().toString())) {
                        ievWaybillno.getEtContent().requestFocus();
                    } else {
                        ievPackNo.getEtContent().requestFocus();
                    }
                });
    }

    public void selectRecever(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("hint", getString(R.string.str_adjust_receipt_staff));
        bundle.putString("type", "staff");
        // Opens the picker in "staff" mode, looks up the chosen staff by code, then moves focus to
        // the pack field.
        ActivityResult.of(this)
                .className(SelectNetWorkActivity.class)
                .params(bundle)
                .forResult((resultCode, data) -> {
                    if (resultCode != Activity.RESULT_OK) {
                        return;
                    }
                    INetworkInfo mNetworkInfo = (INetworkInfo) data.getSerializableExtra("data");
                    selectStaff = staffProtocol.findByCode(mNetworkInfo.getCode());
                    ievRecever.setContent(selectStaff.getName() + "(" + selectStaff.getCode() + ")");
                    ievPackNo.requestFocus();
                });
    }


    @Override
    public void onCenterName(String centerName) {
        ievUnPackLocation.setContent(centerName);
    }

    @Override
    public void onPackLimitCount(String packCount) {
        /*
         * 单号 = 标签记录中的 + 延缓上传表中新加的 + 扫描数据库中的
         */
        int uploadCount = (int) AppApplication.get().getDaoSession().getPackScanBillCodeDao().queryBuilder()
                .where(PackScanBillCodeDao.Properties.PackageNumber.eq(ievPackNo.getContent().toString()),
                        PackScanBillCodeDao.Properties.HasUpload.eq(false), PackScanBillCodeDao.Properties.HasDelete.eq(false))
                .count();
        int uploadedCount = (int) codeDao.queryBuilder()
                .where(SRJScanBillCodeDao.Properties.PackageNumber.eq(ievPackNo.getContent().toString()),
                        SRJScanBillCodeDao.Properties.HasUpload.eq(false), SRJScanBillCodeDao.Properties.HasDelete.eq(false)).count();
        // The count checked against packLimit adds three figures: the number returned for this
        // pack, plus not-yet-uploaded, undeleted pack-scan rows and such rows in this screen's
        // table with the same pack number. For example, 10 + 3 + 2 gives 15. With a packLimit of
        // 20, five more single scans pass the check in scanResult.
        packUploadCount = (Integer.parseInt(packCount) + uploadCount + uploadedCount) + "";
    }

    @Override
    public void onPackRepeat() {
        // Puts the cursor at the end of the pack number so it can be corrected before the dialog
        // is closed.
        ievPackNo.getEtContent().requestFocus();
        ievPackNo.getEtContent().setSelection(ievPackNo.getEtContent().getText().length());
        U.playRepeatTip();
        showTipDialog(getString(R.string.pack_scan_repeat));
    }

    @Override
    public void onPackPrintNetworkError() {
        ievPackNo.getEtContent().requestFocus();
        ievPackNo.getEtContent().setSelection(ievPackNo.getEtContent().getText().length());
        U.playErrorTip();
        showTipDialog(getString(R.string.pack_print_network_error));
    }


    @Override
    public void onFirstCodeAndReceiptCorrect(boolean flag, String errorMsg) {
        // The progress dialog is hidden in both cases; when flag is true, the errorMsg argument is
        // wrapped as the single code and saved, and when false nothing is saved.
        loadingDialog.hide();
        if (flag) {
            List<Capture.ScanResult> scanResults = new ArrayList<>();
            scanResults.add(new Capture.ScanResult(errorMsg));
            saveData(scanResults);
        }
    }

    private void saveData(List<Capture.ScanResult> scanResults) {
        // Counting the new items here keeps the limit check in scanResult current between server
        // counts: 15 plus one scan gives 16.
        if (packUploadCount != null) {
            packUploadCount = (Integer.parseInt(packUploadCount) + scanResults.size()) + "";
        }
        // The presenter builds and stores the rows from the current weight, weight type, company,
        // staff and pack number, and the result is shown in the list.
        List<SRJScanBillCode> listsrj = getPresenter().saveSRJ(codeDao, scanResults, weightTypeSelectView.getWeight(), weightTypeSelectView.getInputWeightType(), sendCompany, selectStaff, ievPackNo.getContent().toString());
        scanBottomView.addData(new ArrayList<>(listsrj));
        ievWaybillno.setContent("");
        // Each saved item's weight is added, before the field is cleared.
        for (SRJScanBillCode code : listsrj) {
            if (!TextUtils.isEmpty(code.getWeight())) {
                weightCount += Double.parseDouble(code.getWeight());
            }
        }
        updateScanSiseAndWeight();
        //清空重量
        weightTypeSelectView.clearWeightText();
        // One storage row per scan result is inserted on the calling thread, so checkDbRepeat sees
        // it at once.
        for (Capture.ScanResult result : scanResults) {
            StorageScanBillCode storage = new StorageScanBillCode();
            storage.setScanTime(result.date);
            storage.setWaybillId(result.code);
            storage.setHasUpload(false);
            storageScanBillCodeDao.insert(storage);
        }
    }

    private void updateScanSiseAndWeight() {
        tvScanCount.setText(getString(R.string.str_pack_in_count, scanBottomView.getAdapter().getItemCount() + ""));
        // A total of 2.5 + 1.256 = 3.756 is rounded half-up to two places and shown as 3.76; zero
        // or less shows "0".
        String strWeight = weightCount > 0 ? String.valueOf(new BigDecimal(weightCount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()) : "0";
        tvScanWeightCount.setText(getString(R.string.str_pack_in_weight_count, strWeight));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeightEvent(MyEvent event) {
        // The weight is logged for every event but passed to the weight view only when event.type
        // is true.
        Log.i("读数到件===", event.bean.getWeigh());
        if (event.type) {
            weightTypeSelectView.onReadWeight(event.bean.getWeigh());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards resume to the weight view once getInputView has created it.
        if (weightTypeSelectView != null) {
            weightTypeSelectView.onResume();
        }
    }

    @Override
    protected boolean verifyWaybillRegular(String s) {
        boolean flag = super.verifyWaybillRegular(s);
        // Only codes that pass the base rule and start with "JT2000" get the extra check.
        if (flag && s.startsWith("JT2000")) {
            int last = s.length() - 1;
            // The digits between the prefix and the last character are read: for
            // "JT2000200000001", last is 14 and substring(6, 14) is "20000000", which falls in the
            // range and is rejected.
            int scanbill = Integer.parseInt(s.substring("JT2000".length(), last));
            boolean isQrSendBill = scanbill > 10000000 && scanbill <= 60000000;
            if (isQrSendBill) {
                ToastUtils.showTextToast("面单为二维码寄件单号，不能进行收件扫描");
                U.playErrorTip();
                return false;
            }
        }
        return flag;

    }

    private boolean isCheckNetwork() {
        // Network mode needs both the inherited connection flag and the checkbox.
        return isNetworkConnected && cbCheckNetwork.isChecked();
    }

    private void showTipDialog(String errorMsg) {
        // The dialog is built once with placeholder text; its confirm button clears the pack
        // number only when the stored message contains "上限", as the limit message built in
        // scanResult does, and then focuses the pack field.
        tipMessage = errorMsg;
        if (tipDialog == null) {
            tipDialog = new CustomDialog.Builder(this)
                    .view(R.layout.dialog_tip_common)
                    .setTextViewStr(R.id.tv_msg, getString(R.string.pack_scan_repeat))
                    .setCancelable(false)
                    .setVisibility(R.id.btn_cancle, View.GONE)
                    .addViewOnclick(R.id.btn_sure, dialog -> {
                        dialog.dismiss();
                        if (tipMessage != null && tipMessage.contains("上限")) {
                            ievPackNo.setContent("");
                        }
                        ievPackNo.getEtContent().requestFocus();

                    })
                    .build();
        }
        // The dialog is shown only while the activity is not finishing, and the text is set after
        // show through findViewById.
        if (!isFinishing()) {
            tipDialog.show();
            ((TextView) tipDialog.findViewById(R.id.tv_msg)).setText(errorMsg);
        }
    }

    @Override
    protected String getScanType() {
        // The same "srj" tag is used for the delete records written in deleteListFromDB.
        return "srj";
    }
}
