/*
 * Screen for finding and deleting scan records, either online through the server or locally
 * through a DeleteScanManager callback, depending on the rb_online radio button. The intent
 * supplies waybillInputRagular, a regular expression that labels the input field, filters scanned
 * codes and decides when the confirm-delete toolbar text appears. It also supplies scanType, which
 * picks the scanTypeCode sent to the server. Online lookups fill ScanDeleteAdapter, and each row's
 * delete listener calls deleteByOnline, which marks that row deleted. Local deletion hands the
 * code to the callback and adds the returned bean to the adapter. Typed input goes through
 * clickDeleteSure, camera scans through the onScanResult overrides.
 */
package com.obreno.salesman.base.ui.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obreno.salesman.base.DeleteScanManager;
import com.obreno.salesman.base.R;
import com.obreno.salesman.base.greendao.ScanDeleteBean;
import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.http.RetrofitFormNetwork;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.scanphotoutils.Capture;
import com.obreno.salesman.base.ui.adapter.ScanDeleteAdapter;
import com.obreno.salesman.base.utils.Constant;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.view.InputEditView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ScanDeleteActivity extends BaseToolbarActivity {
    RecyclerView rvList;
    InputEditView ievNo;
    /**
     * Taken from the "waybillInputRagular" intent extra; it must be non-null because initWaybillNo
     * and verifyWaybillRegular call equals on it.
     */
    String waybillInputRagular;
    ScanDeleteAdapter mAdapter;
    /**
     * From the "scanType" extra: "entrucking_send" becomes scanTypeCode "40" and any other value
     * becomes "30"; it must be non-null, since equals is called on it.
     */
    String scanType;
    RadioButton rbOnline;

    TextView tvNoType;
    View viewDeleteType;

    @Override
    protected void onViewInit() {
        setTitle("扫描删除");
        // tvNoType must be found before initWaybillNo, which sets its text.
        tvNoType = findViewById(R.id.tv_no_type);
        waybillInputRagular = getIntent().getStringExtra("waybillInputRagular");
        scanType = getIntent().getStringExtra("scanType");
        initWaybillNo();
        rvList = findViewById(R.id.ry_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.list_line));
        rvList.addItemDecoration(divider);
        mAdapter = new ScanDeleteAdapter(this);
        // Row deletion from the list always goes to the server, whatever the radio button says.
        mAdapter.setOnDeleteListener((bean, position) -> {
            deleteByOnline(bean, position);
        });
        rvList.setAdapter(mAdapter);


        // Registered once, then hidden until WayBillChangeListener sees input that fully matches
        // the rule.
        setRightMenu("确认删除", this::clickDeleteSure);
        hideRightMenu();

        rbOnline = (RadioButton) findViewById(R.id.rb_online);
        viewDeleteType = findViewById(R.id.view_delete_type);

    }

    private void initWaybillNo() {
        ievNo = (InputEditView) findViewById(R.id.iev_no);
        ievNo.getEtContent().addTextChangedListener(new WayBillChangeListener());
        ievNo.setRightIconClickListener(this::scanWaybillNo);
        // Picks the label by exact string equality of the rule with known constants or literal
        // patterns, not by matching input; a rule equal to none of them leaves the title and label
        // unchanged, though the starred icon is still set.
        if (waybillInputRagular.equals(Constant.SCAN_WAYBILL_REGULAR)) {
            ievNo.setTitle("运单号");
            tvNoType.setText("运单号");
        } else if (waybillInputRagular.equals("([\\w-]{13,})")) {
            ievNo.setTitle("包号");
            tvNoType.setText("包号");
        } else if (waybillInputRagular.equals(Constant.SCAN_WAYBILL_PACKAGE_REGULAR)) {
            ievNo.setTitle("运单号/包号");
            tvNoType.setText("运单号/包号");
        } else if (waybillInputRagular.equals(Constant.SCAN_WAYBILL_PACKAGE_TASKCODE_REGULAR)) {
            ievNo.setTitle("运单号/包号/任务单号");
            tvNoType.setText("运单号/包号/任务单号");
        } else if (waybillInputRagular.equals(LoginManager.get().getRegular().getCarSignNumber())) {
            ievNo.setTitle("车签号");
            tvNoType.setText("车签号");
        } else if (waybillInputRagular.equals("([a-zA-Z]{4}\\d{11})")) {
            ievNo.setTitle("任务单号");
            tvNoType.setText("任务单号");
        } else if (waybillInputRagular.equals("(XHD\\d{7})")) {
            ievNo.setTitle(getString(R.string.str_allocation_no));
            tvNoType.setText(getString(R.string.str_allocation_no));
        } else if (waybillInputRagular.equals("(99\\d{11})|(88\\d{11})|(77\\d{11})|(66\\d{11})|(55\\d{11})|(44\\d{11})|(33\\d{11})|(22\\d{11})")) {
            ievNo.setTitle(getString(R.string.str_waybillno));
            tvNoType.setText(getString(R.string.str_waybillno));
        }
        ievNo.setTitleRightDrawable(getResources().getDrawable(R.mipmap.ic_icon_starred));
    }


    private void clickDeleteSure(View view) {
        // Online mode fetches the server list for the typed number; local mode deletes it through
        // the callback.
        String no = ievNo.getContent().toString();
        if (rbOnline.isChecked()) {
            getOnlineDeleteList(no);
        } else {
            verifyCodeAndDelete(no);
        }
    }


    protected void scanWaybillNo(View view) {
        // The scanner mode follows the radio button: a scan with request code 1638 when online, a
        // multi-scan otherwise, each given the current rule.
        if (rbOnline.isChecked()) {
            startScanBack(1638, waybillInputRagular);
        } else {
            startScanMutiNotIntercept(waybillInputRagular);
        }
    }

    @Override
    protected void onScanResult(int requestCode, String ean) {
        super.onScanResult(requestCode, ean);
        // A package code not starting with JT or UT is cut to its first 13 characters before
        // lookup, so a 16-character code passing verifyPkgNo is sent as its 13-character prefix.
        if (!ean.startsWith("JT") && !ean.startsWith("UT") && U.verifyPkgNo(ean)) {
            ean = ean.substring(0, 13);
        }
        getOnlineDeleteList(ean);
    }

    @Override
    protected boolean filterScan(String code) {
        // A false result rejects the scanned code, after verifyWaybillRegular has already given
        // the error feedback.
        return verifyWaybillRegular(code);
    }

    /**
     * Validates the code with the checker that belongs to the current rule, playing the error tone
     * and showing a toast on mismatch. A rule outside the listed ones accepts every code. For
     * example, the package rule accepts a code that passes either verifyPkgNo or verifyWaybillNo.
     */
    protected boolean verifyWaybillRegular(String code) {
        if (waybillInputRagular.equals(Constant.SCAN_WAYBILL_REGULAR)) {//运单号
            if (!U.verifyWaybillNo(code)) {
                U.playErrorTip();
                ToastUtils.showErrorToast(getString(R.string.waybill_code_error));
                return false;
            }
        } else if (waybillInputRagular.equals(Constant.SCAN_WAYBILL_PACKAGE_REGULAR)) {
            if (!U.verifyPkgNo(code) && !U.verifyWaybillNo(code)) {
                U.playErrorTip();
                ToastUtils.showErrorToast(getString(R.string.waybill_code_error));
                return false;
            }
        } else if (waybillInputRagular.equals(LoginManager.get().getRegular().getCarSignNumber())) {
            if (!LoginManager.get().getRegular().isCarsignNo(code)) {
                U.playErrorTip();
                ToastUtils.showErrorToast("非法车签号");
                return false;
            }
        } else if (waybillInputRagular.equals(Constant.SCAN_WAYBILL_PACKAGE_TASKCODE_REGULAR)) {
            if (!U.verifyPkgNo(code) && !U.verifyWaybillNo(code) && !LoginManager.get().getRegular().isTaskNo(code)) {
                U.playErrorTip();
                ToastUtils.showErrorToast("非法单号");
                return false;
            }
        } else if (waybillInputRagular.equals("([\\w-]{13,})")) {
            if (!U.verifyPkgNo(code)) {
                U.playErrorTip();
                ToastUtils.showErrorToast("非法包号");
                return false;
            }
        } else if (waybillInputRagular.equals("([a-zA-Z]{4}\\d{11})")) {
            if (!LoginManager.get().getRegular().isTaskNo(code)) {
                U.playErrorTip();
                ToastUtils.showErrorToast("非法任务单号");
                return false;
            }
        } else if (waybillInputRagular.equals("(XHD\\d{7})")) {
            // This rule is checked by matching the code against the same pattern string directly.
            if (!code.matches("(XHD\\d{7})")) {
                U.playErrorTip();
                ToastUtils.showErrorToast(R.string.str_allocation_no_error);
                return false;
            }
        } else if (waybillInputRagular.equals("(99\\d{11})|(88\\d{11})|(77\\d{11})|(66\\d{11})|(55\\d{11})|(44\\d{11})|(33\\d{11})|(22\\d{11})")) {
            if (!U.verifyNationalWaybillNo(code)) {
                U.playErrorTip();
                ToastUtils.showErrorToast("非法单号");
                return false;
            }
        }
        return true;
    }

    @Override
    protected boolean onScanResult(int requestCode, List<Capture.ScanResult> scanResults) {
        // The input is cleared first, and only the first result is used, so the list must not be
        // empty.
        ievNo.setContent("");
        String no = scanResults.get(0).code;
        if (rbOnline.isChecked()) {
            if (!no.startsWith("JT") && !no.startsWith("UT") && U.verifyPkgNo(no)) {
                no = no.substring(0, 13);
            }
            getOnlineDeleteList(no);
        } else {
            // In local mode the result is verifyCodeAndDelete's; online lookups always return
            // true.
            return verifyCodeAndDelete(no);
        }
        return true;
    }

    private boolean verifyCodeAndDelete(String no) {
        if (!no.startsWith("JT") && !no.startsWith("UT") && U.verifyPkgNo(no)) no = no.substring(0, 13);//如果是包号 转化为单号
        // With no callback registered, nothing is deleted and true is returned.
        DeleteScanManager.OnDeleteScanCallback callback = DeleteScanManager.get().getResultCallback();
        if (callback != null) {
            ScanDeleteBean scan = callback.onDeleteSuccess(no);
            // A non-null bean counts as deleted: success tone, new adapter row and a cleared
            // input. Null gives failure feedback and returns false.
            if (scan != null) {
                U.playScanTip();
                mAdapter.addNo(scan);
                ievNo.setContent("");
                return true;
            } else {
                showDeleteFailed();
            }
            return false;
        }
        return true;
    }

    /** Tells the user that a scan was not deleted: it is uploaded or not in the scan list. */
    public static void showDeleteFailed() {
        ToastUtils.showErrorToast("删除失败！ 请核对单号是否已上传或不在扫描清单");
        U.playErrorTip();
        U.vibrate();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_delete;
    }

    private void deleteByOnline(ScanDeleteBean scanDeleteBean, int pos) {
        // The request names the row by its billcode and scanTime, plus this device's id and the
        // scanTypeCode derived from scanType.
        Map<String, String> params = new HashMap<>();
        params.put("waybillId", scanDeleteBean.billcode);
        params.put("deviceId", U.generateUniqueDeviceId());
        params.put("scanTypeCode", scanType.equals("entrucking_send") ? "40" : "30");
        params.put("scanTime", scanDeleteBean.scanTime);
        RetrofitFormNetwork.get(RetrofitInterface.class, true, true)
                .deleteErrorScan(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(httpResult -> {
                    if (httpResult.isSuccess()) {
                        scanDeleteBean.isDeleted = true;
                        // On success, the row stays in the list at the same position and is only
                        // marked deleted. Network errors show an error toast.
                        int index = mAdapter.deleteList.indexOf(scanDeleteBean);
                        if (index >= 0) {
                            mAdapter.deleteList.set(index, scanDeleteBean);
                            mAdapter.notifyItemChanged(index);
                        }
                    } else {
                        ToastUtils.showErrorToast(httpResult.msg);
                    }
                }, throwable -> {
                    ToastUtils.showErrorToast(R.string.networkAnomaly_sistem_error);
                });
    }


    /**
     * Fetches the scans recorded for one number and shows them in the adapter; a successful reply
     * with null data leaves the list as it was, and a failed one shows the server message.
     */
    public void getOnlineDeleteList(String no) {
        Map<String, String> params = new HashMap<>();
        params.put("waybillId", no);
        params.put("scanTypeCode", scanType.equals("entrucking_send") ? "40" : "30");
        RetrofitFormNetwork.get(RetrofitInterface.class, true, true)
                .getScanDeleteList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(httpResult -> {
                    if (httpResult.isSuccess()) {
                        if (httpResult.data != null) {
                            // Clearing before addAll makes each lookup replace the list rather
                            // than append to it.
                            mAdapter.deleteList.clear();
                            mAdapter.deleteList.addAll(httpResult.data);
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.showErrorToast(httpResult.msg);
                    }
                }, throwable -> {
                    ToastUtils.showErrorToast(R.string.networkAnomaly_sistem_error);
                });
    }

    class WayBillChangeListener implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // matches needs the whole text to fit the rule, so a partial number keeps the confirm
            // text hidden; visibility is reevaluated on every edit.
            if (s.toString().matches(waybillInputRagular)) {
                tvRightTitleName.setVisibility(View.VISIBLE);
            } else {
                tvRightTitleName.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
