/*
 * Drives the load-and-send scan screen. The operator sets a next-stop network, a task number and a
 * transport type (plus a flight number when the type is 航空运输), then scans waybill or package
 * codes. Scanner input first passes through filterScan, which routes a code to whichever header
 * field has focus and accepts it as a waybill only when no header field is focused and it matches
 * the waybill pattern. Accepted scans are saved through the presenter into the
 * EnTruckingSendBillCode table under the current list. Deletes only set a flag and add a delete
 * record, uploads run as a delayed LoadCarSendScanUploadTask, and EventEnTruckSend refreshes the
 * uploaded list on the main thread.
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
import android.view.WindowManager;

import com.braveno.activityresult.library.ActivityResult;
import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.scanphotoutils.Capture;
import com.obreno.salesman.base.service.TaskManager;
import com.obreno.salesman.base.ui.activity.SelectNetWorkActivity;
import com.obreno.salesman.base.utils.Constant;
import com.obreno.salesman.base.utils.DialogUtils;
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
import com.obreno.salesman.greendao.bean.EnTruckingSendBillCode;
import com.obreno.salesman.greendao.gen.EnTruckingSendBillCodeDao;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IDeleteRecordProtocol;
import com.obreno.salesman.protocol.entity.INetworkInfo;
import com.obreno.salesman.protocol.entity.ITransportType;
import com.obreno.salesman.service.event.EventEnTruckSend;
import com.obreno.salesman.service.task.LoadCarSendScanUploadTask;
import com.obreno.salesman.ui.network.presenter.NetworkPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EnTruckSendScanActivity extends BaseScanActivity<NetworkPresenter> {

    InputEditView ievNextStop;
    InputEditView ievTransportType;
    InputEditView ievTaskNo;
    View viewTransportNo;
    InputEditView ievTransportNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_car;
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();

        // ADJUST_PAN pans the window instead of resizing it when the keyboard opens, and
        // STATE_HIDDEN keeps the keyboard closed when the screen first opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams
                .SOFT_INPUT_STATE_HIDDEN);

        // The DAO is assigned only here, so deleteListFromDB, scanResult and checkDbRepeat all
        // depend on onViewInit having run first.
        codeDao = AppApplication.get().getDaoSession().getEnTruckingSendBillCodeDao();
        setTitle(R.string.loading_send_scan);
    }

    /**
     * Delivered on the main thread, so the list from the event can be pushed straight into the
     * view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventEnTruckSend event) {
        updateUploadedList(event.getList());
    }

    @Override
    protected void initPresenter(NetworkPresenter presenter) {
        // selectedType stays null until transport types arrive and a default or user choice sets
        // it, and scanResult refuses every scan while it is null.
        presenter.loadTransportType();
    }

    @Override
    protected String getWaybillInputRagular() {
        return Constant.SCAN_WAYBILL_PACKAGE_REGULAR;
    }

    @Override
    protected View getInputView() {
        // Inflated without a parent; the returned view is handed to the base class as the screen's
        // header.
        View mView = LayoutInflater.from(this).inflate(R.layout.scan_top_entruck_send, null);
        ievNextStop = mView.findViewById(R.id.iev_one);
        // The soft keyboard is suppressed and the key listener is removed, so this field cannot be
        // typed into. It is filled only by scanning a network code while it has focus, or through
        // the selection screen opened by its right icon.
        EditTextCompat.setSoftInputHide(ievNextStop.getEtContent());
        ievNextStop.setRightIconClickListener(v -> selectNetworkType(v));
        ievNextStop.setTitleRightDrawable(getResources().getDrawable(R.mipmap.ic_icon_starred));
        ievNextStop.getEtContent().setKeyListener(null);
        // The colour change shows the operator that the next scan will be read as a network code.
        ievNextStop.getEtContent().setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                ievNextStop.setContentHintTextColor(getResources().getColor(R.color.main));
                ievNextStop.getEtContent().setTextColor(getResources().getColor(R.color.main));
            } else {
                ievNextStop.setContentHintTextColor(getResources().getColor(R.color.c1c1c1));
                ievNextStop.getEtContent().setTextColor(getResources().getColor(R.color.colorBlack));
            }
        });
        // Starting with focus here makes the first scan count as the next-stop network.
        ievNextStop.getEtContent().requestFocus();

        ievTransportType = mView.findViewById(R.id.iev_two);

        ievTaskNo = mView.findViewById(R.id.iev_three);
        scanTaskNoBack(ievTaskNo);
        // Every edit is checked by the presenter, and a null result means no check is made. When
        // the observed value is true, focus moves to the waybill field. When it is false, the
        // field is emptied, which fires this watcher again with an empty string.
        ievTaskNo.getEtContent().addTextChangedListener(new TextWatchAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                MutableLiveData<Boolean> data = getPresenter().verifyTaskNo(EnTruckSendScanActivity.this, s.toString());
                if (data == null) {
                    return;
                }
                data.observe(EnTruckSendScanActivity.this, aBoolean -> {
                    if (aBoolean) {
                        ievTaskNo.getEtContent().clearFocus();
                        ievWaybillno.getEtContent().requestFocus();
                    } else {
                        ievTaskNo.setContent("");
                    }
                });
            }
        });
        ievTransportNo = mView.findViewById(R.id.iev_transport_no);
        ievTransportNo.getEtContent().setTransformationMethod(new AlphabetReplaceMethod());
        viewTransportNo = mView.findViewById(R.id.view_transport_no);
        return mView;
    }

    /**
     * Labels for the transport-type bottom sheet. The chosen position is used as an index into
     * transportTypes, so the two must line up entry for entry.
     */
    private String[] texts;

    /**
     * The checks run in a fixed order: next stop filled, task number filled, task number matches
     * the pattern, and flight number only when its field is shown. The first failure plays the
     * error tip, shows its own toast and returns false. The next-stop check looks only at the
     * field text, not at networkBean.
     */
    @Override
    protected boolean verifyFieldRegular() {
        if (TextUtils.isEmpty(ievNextStop.getContent().toString())) {
            playErrorTip();
            ToastUtils.showTextToast(getString(R.string.str_input_next_network_tip));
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

        // The flight-number field is visible only after the 航空运输 type is chosen, so other types
        // skip this check.
        if (ievTransportNo.getVisibility() == View.VISIBLE) {
            String flightNo = ievTransportNo.getContent().toString();
            if (TextUtils.isEmpty(flightNo)) {
                playErrorTip();
                ToastUtils.showTextToast("请输入航班号");
                return false;
            }
            if (!LoginManager.get().getRegular().isFlightNumber(flightNo)) {
                playErrorTip();
                ToastUtils.showTextToast("航班号错误");
                return false;
            }
        }

        return true;
    }

    /**
     * Fetched once when the activity is constructed; filterScan uses it to resolve a scanned code
     * into a network.
     */
    NetWorkProtocolImpl netWorkProtocol = (NetWorkProtocolImpl) AppSystemService.getService("NETWORK_DATA_SERVICE");
    private EnTruckingSendBillCodeDao codeDao;

    /**
     * Deletion is soft. Each bean is flagged hasDelete and the batch is written in one transaction
     * on a CPU worker. The delete record is queued at once, without waiting for that write, and
     * gets its own copy of the list tagged with this screen's scan type.
     */
    @Override
    protected void deleteListFromDB(List<BaseScanBean> beanList) {
        final List<EnTruckingSendBillCode> list = new ArrayList<>();
        for (BaseScanBean bean : beanList) {
            EnTruckingSendBillCode model = (EnTruckingSendBillCode) bean;
            model.setHasDelete(true);
            list.add(model);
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
        IDeleteRecordProtocol protocol = (IDeleteRecordProtocol) AppSystemService.getService("DELETE_RECORD_SERVICE");
        protocol.insertDeleteRecord("entrucking_send", new ArrayList<>(list));
    }

    @Override
    protected List<BaseScanBean> scanResult(List<Capture.ScanResult> results) {
        // With no transport type the scan is rejected and nothing is saved; null is returned
        // instead of a list.
        if (selectedType == null) {

            ToastUtils.showTextToast("请选择运输方式");
            return null;
        }
        // The flight number is upper-cased before saving; when no air type is chosen the field was
        // cleared, so an empty string is stored.
        List<EnTruckingSendBillCode> list = getPresenter().saveEntruckSendScan(codeDao, results, ievTaskNo.getContent()
                .toString(), networkBean, selectedType, ievTransportNo.getContent().toString().toUpperCase(), fromInput);
        return new ArrayList<>(list);
    }

    @Override
    protected void onQrWithoutWaybillItemScanResult(int size, String noWaybillCode) {

    }

    @Override
    protected void executeUpload(List<Long> list) {
        // The upload task runs on the shared scheduler 500 ms after the call, not inline.
        TaskManager.get().getService().schedule(new LoadCarSendScanUploadTask(list, null), 500, TimeUnit.MILLISECONDS);
    }

    private List<ITransportType> transportTypes;
    ITransportType selectedType;

    /**
     * An empty or null list leaves the transport field without a click listener, so no type can be
     * chosen. The bottom sheet shows texts, and the picked position selects the matching entry in
     * transportTypes.
     */
    @Override
    public void onTransportTypesLoad(List<ITransportType> list) {
        transportTypes = list;
        if (transportTypes == null || transportTypes.isEmpty()) return;
        ievTransportType.setOnClickListener(v -> CustomBottomSheet.show(getSupportFragmentManager(), getString(R.string
                .type_shipping), texts, 2, (position, content) -> {
            selectedType = transportTypes.get(position);
            ievTransportType.setContent(content);
            // Choosing air shows the flight-number field and focuses it in a post, so the request
            // runs once the view is laid out. Any other type clears, hides and skips that field.
            if ("航空运输".equals(selectedType.getName())) {
                ievTransportNo.setVisibility(View.VISIBLE);
                ievTransportNo.post(() -> ievTransportNo.getEtContent().requestFocus());
                viewTransportNo.setVisibility(View.VISIBLE);
            } else {
                ievTransportNo.setContent("");
                ievTransportNo.setVisibility(View.GONE);
                viewTransportNo.setVisibility(View.GONE);
            }
            // When a task number is already filled, focus jumps straight to the waybill field so
            // scanning can go on.
            if (!TextUtils.isEmpty(ievTaskNo.getContent().toString())) {
                ievWaybillno.requestFocus();
            }
        }));

        // The default is the first type named 公路运输. If no type has that name, selectedType stays
        // null until the user picks one.
        int size = transportTypes.size();
        for (int i = 0; i < size; i++) {
            ITransportType type = transportTypes.get(i);
            if ("公路运输".equals(type.getName())) {
                ievTransportType.setContent("公路运输");
                selectedType = transportTypes.get(i);
                break;
            }
        }
    }

    @Override
    public void onTransportTypesLoad(String[] strs) {
        this.texts = strs;
    }

    INetworkInfo networkBean;

    /**
     * Opens the network selection screen and runs the same checks as a scanned network code. It
     * rejects the operator's own network, and blocks a centre network for the JSD role when
     * scanning is not allowed. Only a network that passes is stored in networkBean, and focus then
     * moves on to the task number.
     */
    private void selectNetworkType(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "network");
        bundle.putString("hint", getString(R.string.str_hint_input_network));
        ActivityResult.of(this).className(SelectNetWorkActivity.class).params(bundle).forResult((resultCode, data) -> {
            if (resultCode != Activity.RESULT_OK) return;
            INetworkInfo selected = (INetworkInfo) data.getSerializableExtra("data");

            //核对下一站是否为本身网点
            if (selected.getId().equals("" + LoginManager.get().getNetworkId())) {
                ToastUtils.showErrorToast("下一站不可为当前登录网点，请核对");
                U.vibrate();
                return;
            }
            //判断网点是否欠费：JS角色的客户经理下一站扫描为中心网点时提示无法扫描
            if (LoginManager.get().isJSDRole() && selected.isCenterPerson()) {
                if (!LoginManager.get().isAllowScan()) {
                    DialogUtils.showOneButtonDialog(this, "网点账户已欠费，请联系代理区财务处理", null);
                    return;
                }
                // Reached only when scanning is allowed for a centre network under the JSD role.
                LoginManager.get().getAlertAmount();
            }
            networkBean = selected;
            ievNextStop.setContent(networkBean.getName());
            ievNextStop.getEtContent().clearFocus();
            ievTaskNo.getEtContent().requestFocus();

        });
    }

    /**
     * Returns true only for a code that should be saved as a waybill. Every code aimed at a header
     * field is consumed and returns false. For example, with the next-stop field focused, a code
     * that findNetworkByCode cannot resolve sets flag to false, plays the error tip and shows the
     * network-scan error.
     */
    @Override
    protected boolean filterScan(String result) {
        if (ievNextStop.getEtContent().isFocused()) {
            boolean flag = true;
            INetworkInfo netWorkBean = netWorkProtocol.findNetworkByCode(result);
            if (netWorkBean != null) {
                //核对下一站是否为本身网点
                if (netWorkBean.getId().equals("" + LoginManager.get().getNetworkId())) {
                    flag = false;
                    ToastUtils.showErrorToast("下一站不可为当前登录网点，请核对");
                    U.vibrate();
                    // Returning here skips the generic network error below, so only the specific
                    // own-network message appears.
                    return flag;
                }
                //判断网点是否欠费：JS角色的客户经理下一站扫描为中心网点时提示无法扫描
                if (LoginManager.get().isJSDRole() && netWorkBean.isCenterPerson()) {
                    if (!LoginManager.get().isAllowScan()) {
                        DialogUtils.showOneButtonDialog(this, "网点账户已欠费，请联系代理区财务处理", null);
                        // Returns without setting flag, so only the arrears dialog shows and not
                        // the generic error.
                        return false;
                    }
                    LoginManager.get().getAlertAmount();
                }
                U.playScanTip();
                networkBean = netWorkBean;
                ievNextStop.setContent(netWorkBean.getName());
                ievNextStop.getEtContent().clearFocus();
                ievTaskNo.getEtContent().requestFocus();
            } else {
                flag = false;
            }
            if (!flag) {
                playErrorTip();
                ToastUtils.showErrorToast(getString(R.string.str_network_scan_error));
            }
            return false;
        } else if (ievTaskNo.getEtContent().isFocused()) {
            if (LoginManager.get().getRegular().isTaskNo(result)) {
                U.playScanTip();
                // Focus is not moved here; setting the text fires the task-number watcher, which
                // validates the value and moves focus on success.
                ievTaskNo.setContent(result);
                return false;
            }
            playErrorTip();
            ToastUtils.showErrorToast(getString(R.string.str_taskno_error));
            return false;
        } else if (ievTransportNo.getEtContent().isFocused()) {
            if (!LoginManager.get().getRegular().isFlightNumber(result)) {
                ToastUtils.showErrorToast("航班号错误");
                playErrorTip();
                return false;
            } else {
                ievTransportNo.setContent(result);
                ievTransportNo.getEtContent().clearFocus();
                // A valid flight number fills the field and hands focus to the waybill field.
                ievWaybillno.getEtContent().requestFocus();
            }
            return false;
        }

        // Reached only when none of the three header fields has focus.
        if (!result.matches(getWaybillInputRagular())) {
            playErrorTip();
            ToastUtils.showErrorToast(getString(R.string.waybill_code_error));
            return false;
        }

        return true;
    }

    @Override
    protected String getScanType() {
        return "entrucking_send";
    }

    /**
     * Counts rows in the current list that are not soft-deleted and whose waybill id or package
     * number equals the code. A code matching either column counts as a repeat, while deleted rows
     * do not, so a deleted code can be scanned again.
     */
    @Override
    protected boolean checkDbRepeat(String waybillNo) {
        return codeDao.queryBuilder().where(EnTruckingSendBillCodeDao.Properties.ListId.eq(getListId()),
                EnTruckingSendBillCodeDao.Properties.HasDelete.eq(false)).whereOr(EnTruckingSendBillCodeDao.Properties.WaybillId.eq(waybillNo),
                EnTruckingSendBillCodeDao.Properties.PackageNumber.eq(waybillNo)).count() > 0;
    }

    @Override
    protected void scanWaybillNo(View view) {
        // Dropping focus from the task field means filterScan will not treat the next scan as a
        // task number.
        ievTaskNo.clearFocus();
        super.scanWaybillNo(view);
    }

    /**
     * Each branch still passes the event on; the only side effect is clearing the next-stop
     * field's focus. This happens on a down touch outside its bounds, tested against the event's
     * coordinates, or on an outside touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int eventX = (int) ev.getX();
        int eventY = (int) ev.getY();
        //点击下一站输入框以外的区域时清除其焦点
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (eventX < 0 || eventX >= (ievNextStop.getLeft() + ievNextStop.getWidth()) || eventY < ievNextStop.getTop() || eventY >= ievNextStop.getTop() +
                    ievNextStop.getHeight()) {
                ievNextStop.getEtContent().clearFocus();
                return super.dispatchTouchEvent(ev);
            } else {
                return super.dispatchTouchEvent(ev);
            }
        } else if (ev.getAction() == MotionEvent.ACTION_OUTSIDE) {
            ievNextStop.getEtContent().clearFocus();
            return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
