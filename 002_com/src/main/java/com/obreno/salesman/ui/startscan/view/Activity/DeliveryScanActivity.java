/*
 * Scanning screen for delivery waybills, built on the BaseScanActivity hooks it overrides. The
 * user first sets a delivery staff member, either through a picker or by scanning a staff code
 * while the staff field has focus, and can also pick a township. Scanned waybills are checked
 * online one at a time, then saved locally against that staff member and uploaded by a scheduled
 * task. The isLoding flag is shared by filterScan, VerifyIntercept and the error dialog, and it
 * blocks new scans while a check is in flight. Upload events posted on the event bus refresh the
 * uploaded list.
 */
package com.obreno.salesman.ui.startscan.view.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.braveno.activityresult.library.ActivityResult;
import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.base.http.RetrofitFormNetwork;
import com.obreno.salesman.base.scanphotoutils.Capture;
import com.obreno.salesman.base.scanphotoutils.QrManager;
import com.obreno.salesman.base.service.TaskManager;
import com.obreno.salesman.base.ui.activity.SelectNetWorkActivity;
import com.obreno.salesman.base.utils.Constant;
import com.obreno.salesman.base.utils.EditTextCompat;
import com.obreno.salesman.base.utils.NetStatsUtils;
import com.obreno.salesman.base.utils.ThreadUtils;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.view.CustomDialog;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.basicdata.impl.StaffProtocolImpl;
import com.obreno.salesman.basicdata.model.TownShipModel;
import com.obreno.salesman.basicdata.util.TownShipUtils;
import com.obreno.salesman.basicdata.view.Activity.SelectTownShipActivity;
import com.obreno.salesman.greendao.bean.BaseScanBean;
import com.obreno.salesman.greendao.bean.DeliveryScanBillCode;
import com.obreno.salesman.greendao.gen.DeliveryScanBillCodeDao;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IDeleteRecordProtocol;
import com.obreno.salesman.protocol.entity.INetworkInfo;
import com.obreno.salesman.protocol.entity.IStaff;
import com.obreno.salesman.protocol.entity.ITransportType;
import com.obreno.salesman.scanphotoutils.DeliveryOnlineInterceptQRActivity;
import com.obreno.salesman.scanphotoutils.QRActivity;
import com.obreno.salesman.service.event.EventDelivery;
import com.obreno.salesman.service.task.DeliveryScanUploadTask;
import com.obreno.salesman.ui.network.presenter.NetworkPresenter;
import com.obreno.salesman.ui.network.view.Activity.BaseScanActivity;
import com.obreno.salesman.ui.startscan.presenter.DeliveryScanPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeliveryScanActivity extends BaseScanActivity<NetworkPresenter> {
    InputEditView ievSalesman;
    /**
     * Set only by a staff-code scan or the picker, always together with the staff field text;
     * scanResult reads its id, code, name and mobile.
     */
    IStaff selectStaff;
    StaffProtocolImpl staffProtocol;
    private DeliveryScanBillCodeDao codeDao;
    /**
     * True while an online waybill check is pending or an error dialog is open; filterScan and
     * VerifyIntercept reject scans while it is set.
     */
    private boolean isLoding;
    private DeliveryScanPresenter presenter;

    @Override
    protected void onViewInit() {
        // The base setup runs first, then the staff service, the DAO and the online-check
        // presenter are fetched; this presenter is separate from the NetworkPresenter that
        // getPresenter() returns.
        super.onViewInit();
        staffProtocol = (StaffProtocolImpl) AppSystemService.getService("STAFF_DATA_SERVICE");
        codeDao = AppApplication.get().getDaoSession().getDeliveryScanBillCodeDao();
        presenter = new DeliveryScanPresenter(this, this);
        setTitle(R.string.send_scan);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)  //可在任何线程发布消息
    public void onMessageEvent(EventDelivery eventDelivery) {
        // Delivered on the main thread because it updates the visible uploaded list.
        updateUploadedList(eventDelivery.getList());
    }

    @Override
    protected String getWaybillInputRagular() {
        return Constant.SCAN_WAYBILL_REGULAR;
    }

    /**
     * 顶部输入区：派件员与乡镇件
     */
    @Override
    protected View getInputView() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.scan_top_delivery, null);
        //选择派件员
        ievSalesman = (InputEditView) inflate.findViewById(R.id.iev_one);
        EditTextCompat.setSoftInputHide(ievSalesman.getEtContent());
        ievSalesman.setRightIconClickListener(this::select);
        // A null key listener stops typed input but leaves the field focusable, so scans can still
        // land here and be read as staff codes in filterScan.
        ievSalesman.getEtContent().setKeyListener(null);
        ievSalesman.getEtContent().setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                ievSalesman.setContentHintTextColor(getResources().getColor(R.color.main));
                ievSalesman.getEtContent().setTextColor(getResources().getColor(R.color.main));
            } else {
                ievSalesman.setContentHintTextColor(getResources().getColor(R.color.c1c1c1));
                ievSalesman.getEtContent().setTextColor(getResources().getColor(R.color.colorBlack));
            }
        });
        // Initial focus on the staff field makes the first scan count as a staff code rather than
        // a waybill.
        ievSalesman.getEtContent().requestFocus();


        cbTownShip = (CheckBox) inflate.findViewById(R.id.cb_township);
        ievTownship = (InputEditView) inflate.findViewById(R.id.iev_township);
        ievTownship.setOnClickListener(v -> slectTownship());
        // When the box is checked, TownShipUtils decides whether townships are enabled here. If
        // they are not, unchecking the box runs this listener again with false, which clears the
        // model and hides the field.
        cbTownShip.setOnCheckedChangeListener((cb, isCheck) -> {
            if (isCheck) {
                //判断当前网点是否开启乡镇件
                TownShipUtils.checkOpenTownShip(this, isOpen -> {
                    if (isOpen) {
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
        return inflate;
    }

    TownShipModel townShipModel;
    CheckBox cbTownShip;
    InputEditView ievTownship;
    private void slectTownship() {
        // The picker returns the chosen TownShipModel in the "data" extra; a cancelled pick leaves
        // the current choice unchanged.
        ActivityResult.of(this)
                .className(SelectTownShipActivity.class)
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
        // Only the displayed text is checked, and select() clears the text whenever no staff
        // record matches.
        if (ievSalesman.getContent().toString().trim().length() <= 0) {
            playErrorTip();
            ToastUtils.showTextToast("请先选择派件员");
            return false;
        }
        // With the box checked, validation passes only when township text is present; the local
        // variable holds that non-empty result.
        if (cbTownShip.isChecked()) {
            boolean empty = !TextUtils.isEmpty(ievTownship.getContent());
            if (!empty) {
                ToastUtils.show("请选择所属乡镇件");
                playErrorTip();
            }
            return empty;
        }
        return true;
    }

    @Override
    protected void deleteListFromDB(List<BaseScanBean> list) {
        List<DeliveryScanBillCode> deletelist = new ArrayList<>();
        for (BaseScanBean baseScanBean : list) {
            // Every item is cast, so the list must contain only DeliveryScanBillCode rows.
            DeliveryScanBillCode deliveryScanBillCode = (DeliveryScanBillCode) baseScanBean;
            deliveryScanBillCode.setHasDelete(true);
            deletelist.add(deliveryScanBillCode);
        }
        ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<Void>() {
            @Override
            public Void doInBackground() {
                codeDao.updateInTx(deletelist);
                return null;
            }

            @Override
            public void onSuccess(Void result) {
            }
        });

        IDeleteRecordProtocol protocol = (IDeleteRecordProtocol) AppSystemService.getService("DELETE_RECORD_SERVICE");
        protocol.insertDeleteRecord("deliveryscan", new ArrayList<>(deletelist));
    }

    @Override
    protected boolean filterScan(String scancode) {
        // A scan arriving during a pending online check is dropped.
        if (isLoding) return false;
        if (ievSalesman.getEtContent().isFocused()) {
            boolean b = false;
            IStaff byCode = staffProtocol.findByCode(scancode);
            if (byCode != null) {
                U.playScanTip();
                selectStaff = byCode;
                ievSalesman.setContent(selectStaff.getName() + "(" + selectStaff.getCode() + ")");
                ievSalesman.getEtContent().clearFocus();
                ievWaybillno.getEtContent().requestFocus();
                b = true;
            }
            if (!b) {
                playErrorTip();
                ToastUtils.showErrorToast(getString(R.string.str_staff_code_error));
            }

            return false;
        }
        return true;
    }

    @Override
    protected void startScanMutiIntercept(String waybillRegular) {
        Bundle data = new Bundle();
        data.putString("Bundle", "SCAN_MUTI");
        data.putString("SCAN_REGULAR", waybillRegular);
        data.putBoolean("inputMode", false);
        data.putBoolean(QRActivity.IF_INTERCEPT, true);
        // Request code 1911 is passed both to the scanner and to onScanResult. Each single result
        // is wrapped in a one-item list, and its boolean is returned to the scanner.
        QrManager.get().startScan(this, DeliveryOnlineInterceptQRActivity.class, 1911, data, new QrManager.OnScanResultCallback() {
            @Override
            public boolean onScanSuccess(Capture.ScanResult result) {
                List<Capture.ScanResult> list = new ArrayList<>();
                list.add(result);
                return onScanResult(1911, list);
            }
        });
    }

    @Override
    protected boolean VerifyIntercept(final List<Capture.ScanResult> results) {
        if (isLoding) return false;
        isLoding = true;
        // Only the first result is examined, so the list must not be empty.
        if (results.get(0).isCheckIntercept) {
            scanHandleFunAfterIntercept(results);
            isLoding = false;
            return true;
        }
        List<Capture.ScanResult> baseScanBeans = filterDBList(results);
        if (baseScanBeans.isEmpty()) {
            isLoding = false;
            return false;
        }

        // 网络判断
        boolean networkConnected = NetStatsUtils.isNetworkConnected(getApplicationContext());
        if (networkConnected) {
            RetrofitFormNetwork.showLoading();
            // Only the first scanned code is sent for the outbound-storehouse check.
            presenter.verifyOutStorehouseWaybillNo(results.get(0).code, new DeliveryScanPresenter.OnSignSuccessListener() {

                @Override
                public void canSign(boolean canSign) {
                    RetrofitFormNetwork.dismissLoading();
                    isLoding = false;
                    // When canSign is false the scan goes no further here and isLoding is cleared.
                    if (canSign) {
                        // 调用接口成功
                        scanHandleFunAfterIntercept(results);
                    }

                }

                @Override
                public void canSign(boolean isVip, boolean isMobile) {
                }

                @Override
                public void onError() {
                    // isLoding stays true after a request error until the user presses the
                    // dialog's confirm button, so scanning is blocked until the possible missed
                    // scan is acknowledged.
                    RetrofitFormNetwork.dismissLoading();
                    // 请求网络异常
                    showErrorDialog("网络异常,【" + results.get(0).code + "】可能漏扫，请确认!");
                }
            });
            return true;
        } else {
            // 没网络
            isLoding = false;
            return super.VerifyIntercept(results);
        }
    }

    CustomDialog customDialog;

    private void showErrorDialog(String errorInfo) {
        // The dialog is built once and reused, with the cancel button hidden. Its confirm button
        // is the only place that clears isLoding after an error.
        if (customDialog == null) {
            customDialog = new CustomDialog.Builder(this)
                    .view(R.layout.dialog_tip_common)
                    .setVisibility(R.id.btn_cancle, View.GONE)
                    .setVisibility(R.id.view_line, View.GONE)
                    .addViewOnclick(R.id.btn_sure, dialog -> {
                        dialog.dismiss();
                        isLoding = false;
                    })
                    .build();
            customDialog.setCanceledOnTouchOutside(false);
        }
        // If the activity is finishing, no dialog is shown.
        if (isFinishing()) {
            return;
        }
        customDialog.show();
        // The message text is replaced on every call, so the reused dialog shows the latest code.
        TextView tvMsg = (TextView) customDialog.findViewById(R.id.tv_msg);
        tvMsg.setText(errorInfo);
        U.playErrorTip();
    }

    @Override
    protected List<BaseScanBean> scanResult(List<Capture.ScanResult> results) {
        // If no township was picked, the box is unchecked, which also hides the township field.
        if (townShipModel == null) {
            cbTownShip.setChecked(false);
        }
        // selectStaff must be non-null here, and its numeric id is stored as a string. The
        // township model is null when none was chosen.
        List<DeliveryScanBillCode> deliveryScanBillCodes = ((NetworkPresenter) getPresenter()).saveDeliveryScan(codeDao, results, selectStaff.getId() + "", selectStaff.getCode(),
                selectStaff.getName(), selectStaff.getMobile(), townShipModel);
        ievWaybillno.setContent("");
        // The saved rows are copied into a new list typed as BaseScanBean for the base class.
        return new ArrayList<>(deliveryScanBillCodes);
    }

    @Override
    protected void executeUpload(List<Long> listId) {
        // Each call schedules its own upload task 500 ms later on the TaskManager executor, with
        // the given ids.
        TaskManager.get().getService().schedule(new DeliveryScanUploadTask(listId, null), 500, TimeUnit.MILLISECONDS);
    }

    @Override
    protected boolean checkDbRepeat(String waybillNo) {
        // A waybill counts as repeated only if it has a non-deleted row in the current list. Rows
        // soft-deleted through deleteListFromDB are ignored, so those waybills can be scanned
        // again.
        long count = codeDao.queryBuilder()
                .where(DeliveryScanBillCodeDao.Properties.HasDelete.eq(false),
                        DeliveryScanBillCodeDao.Properties.ListId.eq(getListId()),
                        DeliveryScanBillCodeDao.Properties.WaybillId.eq(waybillNo))
                .count();
        return count > 0;
    }

    /**
     * Opens the network picker in "staff" mode; the chosen entry comes back in the "data" extra.
     */
    public void select(View view) {
        // 事件:点击-根据不同业务展示派件员等弹出的筛选框
        Bundle bundle = new Bundle();
        bundle.putString("hint", getString(R.string.str_please_query_delivery_staff_type));
        bundle.putString("type", "staff");
        ActivityResult.of(this)
                .className(SelectNetWorkActivity.class)
                .params(bundle)
                .forResult((resultCode, data) -> {
                    if (resultCode != Activity.RESULT_OK) return;
                    INetworkInfo networkInfo = (INetworkInfo) data.getSerializableExtra("data");
                    // The pick is mapped back to a local staff record by code. If it is not found,
                    // selectStaff becomes null and the field is cleared.
                    selectStaff = staffProtocol.findByCode(networkInfo.getCode());
                    if (selectStaff == null) {
                        ievSalesman.setContent("");
                        ToastUtils.showErrorToast("派件员信息有误，请重新选择");
                        return;
                    }
                    ievSalesman.setContent(selectStaff.getName() + "(" + selectStaff.getCode() + ")");
                    // Moving focus to the waybill field makes filterScan pass the next scans
                    // through as waybills.
                    ievSalesman.getEtContent().clearFocus();
                    ievWaybillno.getEtContent().requestFocus();
                });
    }

    @Override
    protected void initPresenter(NetworkPresenter presenter) {
    }

    @Override
    protected String getScanType() {
        // The same key is used for the delete records written in deleteListFromDB.
        return "deliveryscan";
    }

    @Override
    protected void onQrWithoutWaybillItemScanResult(int flagScanDeliveryToCompanyNetwork, String ScanResultCode) {

    }

    @Override
    public void onTransportTypesLoad(List<ITransportType> transportTypes) {

    }

    @Override
    public void onTransportTypesLoad(String[] transportTypes) {

    }
}
