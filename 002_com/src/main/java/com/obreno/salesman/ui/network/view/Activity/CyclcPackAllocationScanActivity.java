/*
 * Runs the scanning screen for transferring reusable packaging. A top form collects a task number,
 * an in or out allocation type, a next-stop network (for out only) and a pack count. Each scanned
 * code is routed by which field has focus: it fills the task number, looks up the next-stop
 * network, or is checked as an allocation bill code. The overridden hooks supply the scan type,
 * the bill pattern, the list adapter, the form checks, the duplicate lookup, soft deletion and
 * delayed upload. networkBean is set by either the picker or a scan and read when records are
 * saved.
 */
package com.obreno.salesman.ui.network.view.Activity;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.braveno.activityresult.library.ActivityResult;
import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.scanphotoutils.Capture;
import com.obreno.salesman.base.service.TaskManager;
import com.obreno.salesman.base.ui.activity.SelectNetWorkActivity;
import com.obreno.salesman.base.utils.EditTextCompat;
import com.obreno.salesman.base.utils.ThreadUtils;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.base.view.TextWatchAdapter;
import com.obreno.salesman.basicdata.impl.NetWorkProtocolImpl;
import com.obreno.salesman.greendao.bean.BaseScanBean;
import com.obreno.salesman.greendao.bean.CyclePackAllocationBillCode;
import com.obreno.salesman.greendao.gen.CyclePackAllocationBillCodeDao;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IDeleteRecordProtocol;
import com.obreno.salesman.protocol.entity.INetworkInfo;
import com.obreno.salesman.service.event.EventCyclePackAllocation;
import com.obreno.salesman.service.task.CyclePackAllocationScanUploadTask;
import com.obreno.salesman.ui.network.presenter.NetworkPresenter;
import com.obreno.salesman.ui.network.view.Adapter.BaseScanAdapter;
import com.obreno.salesman.ui.network.view.Adapter.CyclePackAllocationScanAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 周转资材调拨
 */
public class CyclcPackAllocationScanActivity extends BaseScanActivity<NetworkPresenter> {

    /**
     * 任务单号
     */
    InputEditView ievTaskNo;
    /**
     * 下一站
     */
    InputEditView ievNextStop;
    /**
     * 包数量
     */
    InputEditView ievPackNum;
    /**
     * 调拨类型
     */
    RadioGroup rgAllocationType;

    /**
     * Network lookup service, fetched once in the constructor and used by filterScan to resolve a
     * scanned network code.
     */
    NetWorkProtocolImpl netWorkProtocol;
    /**
     * Chosen next-stop network. It stays null until the picker or a scan sets it, so records saved
     * for an inbound allocation may carry null here.
     */
    INetworkInfo networkBean;
    /**
     * Assigned in onViewInit; the save, delete and duplicate hooks all read it, so they rely on
     * onViewInit having run first.
     */
    CyclePackAllocationBillCodeDao codeDao;

    public CyclcPackAllocationScanActivity() {
        netWorkProtocol = (NetWorkProtocolImpl) AppSystemService.getService
                ("NETWORK_DATA_SERVICE");
    }

    @Override
    protected String getScanType() {
        return "cyclepack_allocation";
    }

    @Override
    protected String getWaybillInputRagular() {
        // String.matches requires the whole code to match, so "XHD1234567" passes while
        // "XHD123456" or "AXHD1234567" fail.
        return "(XHD\\d{7})";
    }


    @Override
    protected void onViewInit() {
        super.onViewInit();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        setTitle(R.string.str_cyclepack_allocation);
        codeDao = AppApplication.get().getDaoSession().getCyclePackAllocationBillCodeDao();

        // The inherited table header is cleared and replaced with this screen's own column layout.
        LinearLayout viewTableTitle = (LinearLayout) scanBottomView.getViewTableTitle();
        viewTableTitle.removeAllViews();
        LayoutInflater.from(this).inflate(R.layout.view_cyclepack_allocation_list_top,
                viewTableTitle);

        // The select-all checkbox is looked up again from the bottom view and rewired so that
        // checking it selects every adapter row and unchecking it clears the selection.
        scanBottomView.cbSelectAll = scanBottomView.findViewById(R.id.cb_operation_select_all);
        scanBottomView.cbSelectAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                scanBottomView.getAdapter().selectAll();
            } else {
                scanBottomView.getAdapter().clearSelect();
            }
        });
    }

    /**
     * EventBus delivers this on the main thread, so the uploaded list can be refreshed straight
     * from the event's list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final EventCyclePackAllocation event) {
        updateUploadedList(event.getList());
    }

    @Override
    protected void initPresenter(NetworkPresenter presenter) {
        presenter.loadTransportType();
    }

    @Override
    protected BaseScanAdapter getScanAdapter() {
        return new CyclePackAllocationScanAdapter(this, new ArrayList<CyclePackAllocationBillCode>(), R.layout.item_scan_cyclepack_allocation);
    }

    @Override
    protected View getInputView() {
        View view = LayoutInflater.from(this).inflate(R.layout.scan_top_cyclepack_allocation,
                null);
        ievNextStop = view.findViewById(R.id.iev_next_stop);
        // The next-stop field takes no typing (the soft keyboard is hidden and the key listener is
        // null); it is filled only by the picker or by scanning a network code while it is
        // focused.
        EditTextCompat.setSoftInputHide(ievNextStop.getEtContent());
        ievNextStop.setRightIconClickListener(v -> {
            selectNetworkType(v);
        });
        ievNextStop.setTitleRightDrawable(getResources().getDrawable(R.mipmap.ic_icon_starred));
        ievNextStop.getEtContent().setKeyListener(null);
        // The colour swap marks the field as the current scan target, because focus decides where
        // a scanned code goes.
        ievNextStop.getEtContent().setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                ievNextStop.setContentHintTextColor(getResources().getColor(R.color.main));
                ievNextStop.getEtContent().setTextColor(getResources().getColor(R.color.main));
            } else {
                ievNextStop.setContentHintTextColor(getResources().getColor(R.color.c1c1c1));
                ievNextStop.getEtContent().setTextColor(getResources().getColor(R.color.colorBlack));
            }
        });
        rgAllocationType = view.findViewById(R.id.rg_allocation_type);
        ievPackNum = view.findViewById(R.id.iev_pack_num);
        ievPackNum.getEtContent().addTextChangedListener(new TextWatchAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is allowed so the field can be cleared; any value of 0 or below shows
                // a toast and empties the field.
                if (!TextUtils.isEmpty(s.toString())) {
                    if (Integer.parseInt(s.toString()) <= 0) {
                        ToastUtils.showErrorToast("请输入正确的包数量");
                        ievPackNum.setContent("");
                    }
                }
            }
        });
        ievTaskNo = view.findViewById(R.id.iev_taskno);
        scanTaskNoBack(ievTaskNo);
        ievTaskNo.getEtContent().requestFocus();
        ievTaskNo.getEtContent().addTextChangedListener(new TextWatchAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every text change. A null result means there is nothing to check yet.
                // Otherwise the observer moves focus on a true result: to the next stop for an out
                // allocation, or to the pack count for an in allocation. A false result empties
                // the field.
                MutableLiveData<Boolean> mutableLiveData = getPresenter()
                        .verifyTaskNo(CyclcPackAllocationScanActivity.this, s.toString());
                if (mutableLiveData == null) {
                    return;
                }
                mutableLiveData.observe(CyclcPackAllocationScanActivity.this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean aBoolean) {
                        if (aBoolean) {
                            ievTaskNo.getEtContent().clearFocus();
                            if (rgAllocationType.getCheckedRadioButtonId()==R.id.rb_out){
                                ievNextStop.getEtContent().requestFocus();
                            }else{
                                ievPackNum.getEtContent().requestFocus();
                            }


                        } else {
                            ievTaskNo.setContent("");
                        }
                    }
                });
            }
        });
        // An inbound allocation has no next stop, so the field is hidden; verifyFieldRegular
        // likewise requires it only for rb_out.
        rgAllocationType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_in) {
                    ievNextStop.setVisibility(View.GONE);
                } else {
                    ievNextStop.setVisibility(View.VISIBLE);
                }
            }
        });
        return view;
    }

    @Override
    protected boolean verifyFieldRegular() {
        // Checks run in form order and stop at the first failure, each giving an error tone and a
        // toast: task number present, task number format, next stop for out only, then a positive
        // pack count.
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
        if (rgAllocationType.getCheckedRadioButtonId() == R.id.rb_out) {
            if (TextUtils.isEmpty(ievNextStop.getContent().toString())) {
                playErrorTip();
                ToastUtils.showTextToast(getString(R.string.str_input_next_network_tip));
                return false;
            }
        }
        if (TextUtils.isEmpty(ievPackNum.getContent().toString()) || Integer.parseInt(ievPackNum.getContent().toString()) <= 0) {
            playErrorTip();
            ToastUtils.showTextToast(getString(R.string.str_cyclepack_num_input));
            return false;
        }

        return true;
    }

    @Override
    protected void deleteListFromDB(List<BaseScanBean> list) {
        // Rows are soft-deleted by setting the flag rather than removed, so checkDbRepeat (which
        // skips flagged rows) lets a deleted code be scanned again.
        final List<CyclePackAllocationBillCode> delList = new ArrayList<>();

        for (BaseScanBean item : list) {
            CyclePackAllocationBillCode entity = (CyclePackAllocationBillCode) item;
            entity.setHasDelete(true);
            delList.add(entity);
        }
        // The database update runs on a background thread. Nothing is done on success.
        ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<Void>() {
            @Override
            public Void doInBackground() {
                codeDao.updateInTx(delList);
                return null;
            }

            @Override
            public void onSuccess(Void result) {

            }
        });

        // The delete record is written under the same "cyclepack_allocation" type as getScanType,
        // on the calling thread, without waiting for the background update.
        IDeleteRecordProtocol saveScanDataProtocol = (IDeleteRecordProtocol) AppSystemService
                .getService("DELETE_RECORD_SERVICE");
        ArrayList<CyclePackAllocationBillCode> listArr = new ArrayList<>(delList);
        saveScanDataProtocol.insertDeleteRecord("cyclepack_allocation", listArr);
    }

    @Override
    protected List<BaseScanBean> scanResult(List<Capture.ScanResult> dataList) {
        // Every header value is read from the form when the scan is saved: task number, next-stop
        // network, pack count, whether rb_out is checked, and the inherited fromInput flag.
        List<CyclePackAllocationBillCode> saveDataList = getPresenter()
                .saveCyclePackAllocation(codeDao, dataList, ievTaskNo.getContent().toString()
                        , networkBean, ievPackNum.getContent().toString(),
                        rgAllocationType.getCheckedRadioButtonId() == R.id.rb_out, fromInput);
        ArrayList<BaseScanBean> listArr = new ArrayList<>(saveDataList);
        return listArr;
    }

    @Override
    protected void executeUpload(List<Long> list) {
        // Uploads the given record ids after a 500 ms delay on the shared task scheduler.
        TaskManager.get().getService().schedule(new CyclePackAllocationScanUploadTask(list, null),
                500, TimeUnit.MILLISECONDS);
    }

    /**
     * 选择下一站网点
     */
    private void selectNetworkType(View view) {
        Bundle b = new Bundle();
        b.putString("type", "network");
        b.putString("hint", getString(R.string.str_hint_input_network));
        // Opens the network picker. A cancelled result is ignored. A network whose id, compared as
        // a string, equals the logged-in network id is rejected with a vibration. Otherwise it is
        // stored and focus moves to the pack count.
        ActivityResult.of(this).className(SelectNetWorkActivity.class)
                .params(b)
                .forResult((resultCode, data) -> {
                    if (resultCode != Activity.RESULT_OK) {
                        return;
                    }
                    INetworkInfo info = (INetworkInfo) data.getSerializableExtra("data");
                    if (info.getId().equals("" + LoginManager.get().getNetworkId())) {
                        ToastUtils.showErrorToast("下一站不可为当前登录网点，请核对");
                        U.vibrate();
                        return;
                    }
                    networkBean = info;
                    ievNextStop.setContent(networkBean.getName());
                    ievNextStop.getEtContent().clearFocus();
                    ievPackNum.getEtContent().requestFocus();

                });
    }

    @Override
    protected boolean filterScan(String code) {
        // Focus selects the meaning of the code. Every branch that fills a form field returns
        // false, so only a code that falls through to the bill-pattern check can return true.
        if (ievTaskNo.getEtContent().isFocused()) {
            // A valid task number fills the field, which fires the text watcher above and its
            // remote check.
            if (LoginManager.get().getRegular().isTaskNo(code)) {
                U.playScanTip();
                ievTaskNo.setContent(code);
                return false;
            } else {
                playErrorTip();
                ToastUtils.showErrorToast(getString(R.string.str_taskno_error));
                return false;
            }
        }
        if (ievNextStop.getEtContent().isFocused()) {
            // A code that resolves to a network is rejected if it is the logged-in network. Any
            // other match is stored and focus moves to the pack count. A code that finds no
            // network gives the scan-error tip.
            INetworkInfo findNetwork = netWorkProtocol.findNetworkByCode(code);
            boolean findedNetwork = false;
            if (findNetwork != null) {
                findedNetwork = true;
                if (findNetwork.getId().equals(LoginManager.get().getNetworkId() + "")) {
                    ToastUtils.showErrorToast("下一站不可为当前登录网点，请核对");
                    U.vibrate();
                    return false;
                }
                U.playScanTip();
                networkBean = findNetwork;
                ievNextStop.setContent(networkBean.getName());
                ievNextStop.getEtContent().clearFocus();
                ievPackNum.getEtContent().requestFocus();
            }
            if (!findedNetwork) {
                playErrorTip();
                ToastUtils.showErrorToast(getString(R.string.str_network_scan_error));
            }
            return false;
        }

        //调拨单号格式校验
        if (!code.matches(getWaybillInputRagular())) {
            playErrorTip();
            ToastUtils.showErrorToast(getString(R.string.str_allocation_no_error));
            return false;
        }
        return true;
    }

    @Override
    protected boolean checkDbRepeat(String code) {
        // Counts rows that have not been soft-deleted and carry the same transfer code; any match
        // counts as a repeat.
        long count = this.codeDao.queryBuilder()
                .where(
                        CyclePackAllocationBillCodeDao.Properties.HasDelete.eq
                                (false),
                        CyclePackAllocationBillCodeDao.Properties.TransferCode.eq(code)
                ).count();
        if (count > 0) {
            return true;
        }
        return false;
    }

    @Override
    protected void onQrWithoutWaybillItemScanResult(int index, String rawValue) {

    }

    @Override
    protected void scanWaybillNo(View v) {
        // Clears task-number focus first so that the next scan is not taken as a task number by
        // filterScan.
        ievTaskNo.clearFocus();
        super.scanWaybillNo(v);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int eventX = (int) ev.getX();
        int eventY = (int) ev.getY();

        // A press that starts outside the next-stop field's bounds, taken from
        // getLeft/getTop/getWidth/getHeight, drops its focus so later scans stop filling it. Every
        // branch still ends in the normal dispatch, so the touch is never consumed here.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (eventX < 0 || eventX >= (ievNextStop.getLeft() + ievNextStop.getWidth()) || eventY < ievNextStop
                    .getTop() || eventY >= ievNextStop.getTop() + ievNextStop.getHeight()) {
                ievNextStop.getEtContent().clearFocus();//失去焦点
                return super.dispatchTouchEvent(ev);
            }
        }

        // An outside touch also drops the next-stop focus before normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_OUTSIDE) {
            ievNextStop.getEtContent().clearFocus();//失去焦点
            return super.dispatchTouchEvent(ev);
        }

        return super.dispatchTouchEvent(ev);
    }
}
