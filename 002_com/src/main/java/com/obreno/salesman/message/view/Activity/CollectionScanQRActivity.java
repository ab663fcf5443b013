/*
 * Runs the QR pickup scan screen. Each scanned waybill code passes format, duplicate and intercept
 * checks, is built into a CollectionScanCode, and is stored by saveBean. Codes whose third
 * character is a digit from 5 to 9 are stored at once. Other codes first ask the server for a
 * receiver phone, and fall back to manual entry in showPhoneEdit when no usable phone comes back.
 * saveBean inserts the entity locally, assigns the next pickup code and keeps the saved entities
 * newest first, and sendResult hands them back when the screen closes. pendingCodes and the two
 * dialogs stop one code from being handled twice while a lookup or input is open.
 */
package com.obreno.salesman.message.view.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.ScanCallback;

import com.google.gson.internal.LinkedTreeMap;
import com.obreno.salesman.base.BaseApplication;
import com.obreno.salesman.base.RePluginSupport;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.scanphotoutils.BaseQRActivity;
import com.obreno.salesman.base.scanphotoutils.Capture;
import com.obreno.salesman.base.service.TaskTempData;
import com.obreno.salesman.base.utils.DialogUtils;
import com.obreno.salesman.base.utils.DisplayUtils;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.view.CustomDialog;
import com.obreno.salesman.base.view.CustomProgressDialog;
import com.obreno.salesman.message.DaoManager;
import com.obreno.salesman.message.R;
import com.obreno.salesman.message.greendao.bean.CollectionScanCode;
import com.obreno.salesman.message.greendao.gen.CollectionScanCodeDao;
import com.obreno.salesman.message.http.ApiManager;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IInterceptProtocol;
import com.obreno.salesman.protocol.entity.IIntercept;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/*
 * 揽件扫码二维码捡件
 * */
public class CollectionScanQRActivity extends BaseQRActivity {
    /**
     * Phone entry dialog; its buttons set it back to null when they close it, and scans are
     * ignored while it is showing.
     */
    CustomDialog pwdDialog;
    CollectionScanCodeDao codeDao;
    /**
     * Entities saved in this session, newest at index 0; stays null until the first save, which
     * sendResult checks.
     */
    private ArrayList<CollectionScanCode> collectionScanCodes;
    String listId;
    /**
     * Pickup code counter taken from the intent; saveBean advances it on each save, and while it
     * is empty no pickup code is assigned.
     */
    String lastCode;
    String collectionAddress;
    String collectionPhone;
    String receverPhone;
    /**
     * Loading dialog for the phone lookup, created on first use and reused after that.
     */
    CustomProgressDialog shapeLoadingDialo;
    /**
     * Codes whose phone lookup is still running. They count as duplicates so a rescan during the
     * request is rejected, and both the success and error callbacks remove them.
     */
    private final Set<String> pendingCodes = new HashSet<>();

    /**
     * Intercept service looked up by name, used by getTheSameSection and to mark intercepted
     * codes.
     */
    IInterceptProtocol protocol = (IInterceptProtocol) AppSystemService.getService("INTERCEPT_DATA");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry extras, since every entity built here copies the list
        // and contact values read below.
        codeDao = DaoManager.getInstance().getDaoSession().getCollectionScanCodeDao();
        listId = getIntent().getExtras().getString("listId");
        lastCode = getIntent().getExtras().getString("lastCode");
        collectionAddress = getIntent().getExtras().getString("collectionAddress");
        collectionPhone = getIntent().getExtras().getString("collectionPhone");
        receverPhone = getIntent().getExtras().getString("receverPhone");
    }

    ScanCallback callBack = new ScanCallback() {
        @Override
        public void onScanResult(ScanResult result) {
            //loading时点击屏幕无法显示dialog
            if ((shapeLoadingDialo != null && shapeLoadingDialo.isShowing())
                    || (pwdDialog != null && pwdDialog.isShowing())) {
                // The scan is dropped rather than queued, so a code read while a dialog is open
                // must be scanned again.
                return;
            }
            String waybillCode = result.content;

            // The format check runs first so malformed content never reaches the database query.
            if (!U.verifyWaybillNo(result.content)) {
                errorTip(R.string.waybill_code_error, waybillCode);
                return;
            }
            Capture.ScanResult scanResult = new Capture.ScanResult(result.content);
            // Rejects codes already saved in this session or still waiting on a phone lookup.
            if (scanList.contains(scanResult) || pendingCodes.contains(scanResult.code)) {
                errorRepeat(R.string.waybill_repeated, result.getContent());
                return;
            }
            // Also rejects codes already stored in the local table, counting only rows not flagged
            // as deleted, so a deleted record can be scanned again.
            long count = codeDao.queryBuilder().where(CollectionScanCodeDao.Properties.WaybillId.eq(scanResult.code)
                    , CollectionScanCodeDao.Properties.HasDelete.eq(false))
                    .count();
            if (count > 0) {
                errorRepeat(R.string.waybill_repeated, result.getContent());
                return;
            }

            List<IIntercept> intercepts = getTheSameSection(scanResult);
            // An intercepted code is marked, announced by sound and dialog, and never saved.
            if (intercepts.size() > 0) {
                //拦截扫描过运单
                protocol.updateInterceptStatus(intercepts);
                U.playIntercept();
                DialogUtils.showOneButtonDialog(CollectionScanQRActivity.this,
                        getString(R.string.str_intercept_tip, scanResult.code),
                        null);
                return;
            }
            //扫描成功播放音乐和显示出扫描记录bean
            if (RePluginSupport.BuildConfig.isInfield()) {
                U.playScanTip();
            } else {
                U.playBeedTip();
            }
            CollectionScanCode entity;

            // Fields come from the intent extras and the logged-in user; the receiver phone may be
            // replaced on the lookup path below.
            entity = new CollectionScanCode();
            entity.setMessageType(1);
            entity.setWaybillId(scanResult.code);
            entity.setUserId(LoginManager.get().getId());
            entity.setListId(listId);
            entity.setProxyAddress(collectionAddress);
            entity.setProxyPhone(collectionPhone);
            entity.setReceiverPhone(receverPhone);
            entity.setScanNetworkCity(LoginManager.get().getNetworkCity());
            entity.setScanNetworkContact(LoginManager.get().getNetworkContact());
            entity.setScanNetworkProvince(LoginManager.get().getNetworkProvince());
            entity.setScanNetworkTypeId(LoginManager.get().getNetworkTypeId());
            entity.setScanNetworkTypeName(LoginManager.get().getNetworkTypeName());
            entity.setScanPda(U.getScanPda());
            entity.setScanTime(U.date());


            // The third character picks the path: a code whose third character is '7' gives 7 and
            // is saved at once, while '3' gives 3 and starts the phone lookup.
            String first = new String(new char[]{
                    scanResult.code.charAt(2)
            });
            int parseInt = Integer.parseInt(first);
            if (parseInt >= 5 && parseInt <= 9) {
                saveBean(scanResult, entity);
            } else {
                if (shapeLoadingDialo == null) {
                    shapeLoadingDialo = new CustomProgressDialog(CollectionScanQRActivity.this, BaseApplication.get().getString(R.string.loading_data), R.drawable.loading_animation);
                    // The user can cancel the dialog, which hides it but does not stop the
                    // request; the code stays in pendingCodes until the request ends.
                    shapeLoadingDialo.setCanceledOnTouchOutside(true);
                    shapeLoadingDialo.setCancelable(true);
                }
                shapeLoadingDialo.show();
                // The code is marked pending before subscribing, so a rescan during the request
                // counts as a repeat.
                pendingCodes.add(scanResult.code);
                ApiManager.get()
                        .getReceiverPhone(scanResult.code)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(httpResult -> {
                                    pendingCodes.remove(scanResult.code);
                                    if (shapeLoadingDialo != null) {
                                        shapeLoadingDialo.dismiss();
                                    }
                                    if (httpResult.isDataSuccess()) {
                                        // The response data is read as a map from waybill code to
                                        // phone text, keyed by this scan's code.
                                        String remarkInfo = ((LinkedTreeMap<String, String>) httpResult.data).get(scanResult.code);
                                        // Only '1' followed by ten digits, eleven characters in
                                        // all, is accepted as the phone; anything else, including
                                        // a missing key, opens manual entry.
                                        if (!TextUtils.isEmpty(remarkInfo) && remarkInfo.matches("1\\d{10}")) {
                                            if (shapeLoadingDialo != null) {
                                                shapeLoadingDialo.dismiss();
                                            }
                                            entity.setReceiverPhone(remarkInfo);
                                            saveBean(scanResult, entity);
                                        } else {
                                            showPhoneEdit(scanResult, entity);
                                        }
                                    } else {
                                        // On a failed result the code is not saved, and since
                                        // pendingCodes is already cleared it can be scanned again.
                                        ToastUtils.showErrorToast(httpResult.msg);
                                        U.playErrorTip();
                                    }

                                }
                                , throwable -> {
                                    // Network errors also clear the pending mark, so the code can
                                    // be retried.
                                    pendingCodes.remove(scanResult.code);
                                    U.playErrorTip();
                                    ToastUtils.showErrorToast(getString(R.string.networkAnomaly_sistem_error));
                                    if (shapeLoadingDialo != null) {
                                        shapeLoadingDialo.dismiss();
                                    }
                                });
            }
        }
    };

    /**
     * Opens manual phone entry for one scanned code. A leftover dialog that is no longer showing
     * is discarded and rebuilt, because its button handlers capture the scanResult and entity it
     * was built with and would save the wrong code.
     */
    void showPhoneEdit(Capture.ScanResult scanResult, CollectionScanCode entity) {
        if (pwdDialog != null && !pwdDialog.isShowing()) {
            pwdDialog = null;
        }
        if (pwdDialog == null) {
            CollectionScanQRActivity activity = this;
            pwdDialog = new CustomDialog.Builder(CollectionScanQRActivity.this)
                    .view(R.layout.dialog_phone_input)
                    .setTextViewColor(R.id.btn_sure, getResources().getColor(R.color.FF5454))
                    .setTextViewColor(R.id.btn_cancle, getResources().getColor(R.color.ff333333))
                    .addViewOnclick(R.id.btn_cancle, view -> {
                        // Cancel saves nothing, so the code is neither stored nor added to
                        // scanList and can be scanned again.
                        if (shapeLoadingDialo != null) {
                            shapeLoadingDialo.dismiss();
                        }
                        view.dismiss();
                        activity.pwdDialog = null;
                    })
                    .addViewOnclick(R.id.btn_sure, view -> {
                        EditText editText = ((EditText) view.findViewById(R.id.et_code));
                        // Uses the same eleven-digit rule as the server value; on a mismatch the
                        // dialog stays open for another try.
                        if (!editText.getText().toString().matches("1\\d{10}")) {
                            ToastUtils.showErrorToast("请输入正确的手机号");
                            return;
                        }
                        entity.setReceiverPhone(editText.getText().toString());
                        saveBean(scanResult, entity);
                        DisplayUtils.hideSoftKeyboard(view);
                        view.dismiss();
                        activity.pwdDialog = null;
                    }).build();
        }
        pwdDialog.show();
        final TextView textView = pwdDialog.findViewById(R.id.tv_title);
        // The title shows the waybill id of the entity being edited.
        textView.setText("运单号:" + entity.getWaybillId());
    }

    /**
     * Stores one entity and records it in the session state. When lastCode is set, the pickup code
     * is lastCode plus one, wrapping to 1 after 999999, zero-padded to lastCode's current length.
     * For example, '41' gives 42, formatted with %02d as '42', and '999999' gives 1, formatted as
     * '000001'. lastCode then holds the unpadded number.
     */
    void saveBean(Capture.ScanResult scanResult, CollectionScanCode entity) {
        int lastCodeLong = 0;
        if (!TextUtils.isEmpty(lastCode)) {
            lastCodeLong = Integer.parseInt(lastCode);
            if (lastCodeLong + 1 > 999999) {
                lastCodeLong = 1;
            } else {
                lastCodeLong += 1;
            }
            entity.setPickupCode(String.format("%0" + lastCode.length() + "d", lastCodeLong));
            lastCode = lastCodeLong + "";
        }
        // The id returned by the insert is set on the entity, so the returned list and
        // TaskTempData refer to the stored row.
        long id = codeDao.insert(entity);
        entity.setId(id);
        if (collectionScanCodes == null) {
            collectionScanCodes = new ArrayList<>();
        }
        // Inserting at index 0 keeps the list newest first.
        collectionScanCodes.add(0, entity);
        TaskTempData.addIds("collection_scan", Arrays.asList(id));
        // Adding to scanList is what makes the in-session duplicate check reject this code later,
        // and the counter label is rebuilt from its size.
        scanList.add(scanResult);
        tv_havascan.setText(scan + scanList.size() + slip);
    }

    @Override
    protected ScanCallback getScanCallback() {
        return callBack;
    }

    @Override
    public boolean onHandleResult(Capture.ScanResult result) {
        boolean repeated = false;
        final List<IIntercept> theSameSection = getTheSameSection(result);
        if (theSameSection.size() > 0) {
            //拦截扫描过运单
            List<IIntercept> data = new ArrayList<>();
            for (IIntercept t : theSameSection) {
                if (!t.isComplete()) {
                    data.add(t);
                }
            }
            if (!data.isEmpty()) {
                protocol.updateInterceptStatus(data);
            }
            errorRepeat(R.string.waybill_repeated, result.code);
            repeated = true;
        }
        return repeated;
    }

    @Override
    protected void sendResult() {
        // With nothing saved, the base class result handling runs. Otherwise the original extras
        // plus the saved entities, newest first, go back under SCAN_RESULT with RESULT_OK, and the
        // screen closes.
        if (collectionScanCodes == null || collectionScanCodes.isEmpty()) {
            super.sendResult();
        } else {
            Intent intent = new Intent();
            intent.putExtras(getIntent());
            intent.putExtra("SCAN_RESULT", collectionScanCodes);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 获取拦截运单
     */
    public List<IIntercept> getTheSameSection(Capture.ScanResult result) {
        IIntercept intercept = protocol.isIntercept(result.code);
        List<IIntercept> intercepts = new ArrayList<>();
        if (intercept != null) {
            intercepts.add(intercept);
        }
        return intercepts;
    }
}
