/*
 * Scanner screen that adds waybill codes to one cycle package. Each scan first goes through the
 * base class intercept check. It is then rejected if a row not marked deleted already exists for
 * the same waybill, package and list; otherwise it becomes a CyclePackScanBillCode row that also
 * carries the chip code. When isCheckBoxOpen is set, the checkPackageCode request must confirm the
 * code before it is saved, and saveData enforces packLimit and records each inserted row id.
 * sendResult returns those ids under "SCAN_RESULT" when at least one row was saved, so onCreate
 * must have loaded the DAO and extras before any scan arrives.
 */
package com.obreno.salesman.scanphotoutils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.scanphotoutils.Capture;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.view.CustomDialog;
import com.obreno.salesman.base.view.CustomProgressDialog;
import com.obreno.salesman.greendao.bean.CyclePackScanBillCode;
import com.obreno.salesman.greendao.gen.CyclePackScanBillCodeDao;
import com.obreno.salesman.http.ApiManager;
import com.obreno.salesman.ui.network.model.CheckFirstCodeResult;

import java.util.ArrayList;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CyclePackScanQRActivity extends QRActivity {

    private String            packageNumber;
    private String            listId;
    private boolean           isCheckBoxOpen;
    private String chipCode;

    /**
     * Number of codes the package can still take. It is read from the "packLimit" extra and drops
     * by one on each insert: with a limit of 2, two scans are saved and the third shows the limit
     * dialog.
     */
    int                       packLimit;
    /**
     * Ids of the rows inserted on this screen, created on the first save; null or empty makes
     * sendResult fall back to the base result.
     */
    private ArrayList<Long>   idList;
    CyclePackScanBillCodeDao codeDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        codeDao = AppApplication.get().getDaoSession().getCyclePackScanBillCodeDao();
        // Every extra is read straight from getExtras(), so the launching intent must carry extras
        // or onCreate fails.
        listId = getIntent().getExtras().getString("listId");
        packageNumber = getIntent().getExtras().getString("packageNumber");
        chipCode = getIntent().getExtras().getString("chipCode");
        packLimit = getIntent().getExtras().getInt("packLimit");
        isCheckBoxOpen = getIntent().getExtras().getBoolean("isCheckBoxOpen", false);
    }

    /**
     * isLoading is true while a server check is pending; tipDialog shows the package-limit message
     * and is reused across calls.
     */
    boolean        isLoading;
    CustomDialog   tipDialog;
    CustomProgressDialog shapeLoadingDialo;

    @Override
    public boolean onHandleResult(final Capture.ScanResult result) {
        // A true result from the base means the code was intercepted and already reported, so no
        // row is stored.
        if (super.onHandleResult(result)) return true;

        // Scans that arrive during a pending check, or while the limit dialog is visible, are
        // dropped but still reported as handled.
        if (!isLoading && (tipDialog == null || !tipDialog.isShowing())) {

            // Only rows not marked deleted count as duplicates, so a code whose row was deleted
            // can be scanned into the package again.
            if (!codeDao.queryBuilder().where(CyclePackScanBillCodeDao.Properties.WaybillId.eq(result.code),
                                         CyclePackScanBillCodeDao.Properties.PackageNumber.eq(packageNumber),
                                         CyclePackScanBillCodeDao.Properties.ListId.eq(listId),
                                         CyclePackScanBillCodeDao.Properties.HasDelete.eq(false)).list().isEmpty()) {
                errorRepeat(R.string.waybill_repeated, result.code);
                return true;
            } else {
                final CyclePackScanBillCode code = new CyclePackScanBillCode();
                code.setWaybillId(result.code);
                code.setListId(listId);
                code.setScanTime(result.date);
                code.setScanPda(U.getScanPda());
                code.setUserId(LoginManager.get().getId());
                code.setPackageNumber(packageNumber);
                code.setChipCodse(chipCode);
                // With the check switched off, the code is saved at once without any network call.
                if (!isCheckBoxOpen) {
                    saveData(result, code);
                    return true;
                }
                // The progress dialog is built once and reused. Dismissing it does not clear
                // isLoading; only the two request callbacks do that.
                if (shapeLoadingDialo == null){
                    shapeLoadingDialo=new CustomProgressDialog(this, AppApplication.get().getString(R.string.loading_data),R.drawable.loading_animation);
                    shapeLoadingDialo.setCanceledOnTouchOutside(true);
                    shapeLoadingDialo.setCancelable(true);
                }
                shapeLoadingDialo.show();
                isLoading=true;
                HashMap map = new HashMap();
                map.put("packageNumber", packageNumber);
                map.put("waybillNo", result.code);
                // The request runs on the io scheduler and its callbacks run on the main thread,
                // where the dialog and isLoading are touched.
                ApiManager.get().checkPackageCode(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                                       HttpResult<CheckFirstCodeResult> httpResult = (HttpResult<CheckFirstCodeResult>) response;
                                       if (shapeLoadingDialo!=null){
                                         shapeLoadingDialo.hide();
                                       }
                                       isLoading=false;
                                       // A row is saved only when the call succeeds and
                                       // checkResult is true; any other answer gives an error
                                       // toast and sound and stores nothing.
                                       if (httpResult.isSuccess() && httpResult.data.checkResult) {
                                           saveData(result, code);
                                       } else {
                                           ToastUtils.showErrorToast(R.string.pack_scan_error);
                                           U.playPackerrorip();
                                       }
                                   },throwable -> {
                                     // When the request itself fails, the code is saved anyway, so
                                     // a network error does not stop packing.
                                     if (shapeLoadingDialo!=null){
                                       shapeLoadingDialo.hide();
                                     }
                                         isLoading=false;
                                     saveData(result, code);
                                   }
                        );
                return true;
            }
        }
        return true;
    }


    private void saveData(final Capture.ScanResult result, CyclePackScanBillCode code) {
        // The condition is true once packLimit has reached 0. Starting from 1, the scan is saved
        // and packLimit becomes 0, so the next scan shows the dialog instead of inserting.
        if (packLimit - 1 < 0) {
            showTipDialog("包号" + packageNumber + "已达到建包上限，请更换包牌号");
            U.playErrorTip();
        } else {
            U.playScanTip();
            // insert returns the new row id, which is kept both in idList and on the entity.
            long id = codeDao.insert(code);
            if (idList == null) idList = new ArrayList<>();
            idList.add(id);
            code.setId(id);
            packLimit--;
            scanList.add(result);
            // The counter text is built from the inherited scan and slip strings around the list
            // size.
            tv_havascan.setText(scan + scanList.size() + slip);
        }
    }

    @Override
    protected void sendResult() {
        if (idList == null || idList.isEmpty()) {
            super.sendResult();
        } else {
            Intent intent = new Intent();
            // The original extras are copied, so the caller gets its own inputs back together with
            // the saved row ids.
            intent.putExtras(getIntent());
            intent.putExtra("SCAN_RESULT", idList);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    private void showTipDialog(String tip) {
        // The dialog is built once with a default text; every call replaces tv_msg with the given
        // tip after showing it, and skips showing it while the activity is finishing.
        if (tipDialog == null){
            tipDialog=new CustomDialog.Builder(this)
                    .view(R.layout.dialog_tip_common)
                    .setTextViewStr(R.id.tv_msg, getString(R.string.pack_scan_repeat))
                    .setCancelable(false)
                    .setVisibility(R.id.btn_cancle, View.GONE)
                    .addViewOnclick(R.id.btn_sure, view -> {
                        view.dismiss();
                    })
                    .build();
        }
        if (!isFinishing()) {
            tipDialog.show();
            ((TextView) tipDialog.findViewById(R.id.tv_msg)).setText(tip);
        }
    }
}
