/*
 * Screens each scanned code in two stages before keeping it. First it asks the intercept service,
 * looked up by name in onCreate. If the code is neither intercepted nor the query failed, check
 * asks the server for signed waybill numbers, and an empty answer lets addScanResult keep the
 * scan. A one-count latch is shared by both stages as a busy marker, so a scan that arrives while
 * another is in flight is dropped. Each ending path counts the latch down; the intercepted path
 * does so only when the user closes its dialog.
 */
package com.obreno.salesman.scanphotoutils;

import android.os.Bundle;
import android.view.View;

import com.obreno.salesman.R;
import com.obreno.salesman.base.http.RetrofitFormNetwork;
import com.obreno.salesman.base.scanphotoutils.Capture;
import com.obreno.salesman.base.utils.DialogUtils;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.http.ApiManager;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IInterceptProtocol;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReturnSignQRActivity extends QRActivity {
    private IInterceptProtocol interceptProtocol;

    /**
     * Null before the first scan; a count of 1 means a check is running and 0 means the last one
     * ended.
     */
    CountDownLatch latch=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interceptProtocol= (IInterceptProtocol) AppSystemService.getService("INTERCEPT_DATA");
    }

    @Override
    public boolean onHandleResult(final Capture.ScanResult result) {
        // Set before the busy test, so even a dropped duplicate scan is marked as
        // intercept-checked.
        result.isCheckIntercept=true;
        // While a check is running the scan is dropped: true is returned without adding it.
        if(latch!=null&&latch.getCount()!=0){
            return true;
        }
        // A new latch is made for each accepted scan, and the callbacks below count down whichever
        // latch this field holds.
        latch = new CountDownLatch(1);
        RetrofitFormNetwork.showLoading();
        interceptProtocol.isIntercept(result.code, new IInterceptProtocol.InterceptCallback() {
            @Override
            public void onInterceptResult(int state) {
                // 1: intercepted, -1: intercept query failed
                if(state == 1){
                    RetrofitFormNetwork.dismissLoading();
                    U.playErrorTip();
                    // The latch is released only by the dialog's button, so further scans stay
                    // blocked while the warning is open.
                    DialogUtils.showOneButtonDialog(ReturnSignQRActivity.this,getString(R.string.str_intercept_tip, result.code), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            latch.countDown();
                        }
                    });
                }else if(state == -1){
                    // A failed intercept query releases the latch and reports through
                    // requestDataError with no throwable.
                    latch.countDown();
                    RetrofitFormNetwork.dismissLoading();
                    requestDataError(null);
                }else {
                    // Any other state means not intercepted; the loading indicator stays up until
                    // check ends.
                    check(result);
                }
            }
        });
        return true;
    }

    /**
     * Queries on an IO thread the already-signed waybill numbers for the code, then handles the
     * answer on the main thread.
     */
    private void check(final Capture.ScanResult result){
        ApiManager.get()
                .getSignWaybillNos(result.code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(httpResult -> {
                    RetrofitFormNetwork.dismissLoading();
                    latch.countDown();
                    if(httpResult.isDataSuccess()){
                        List<String> signWaybillNos=httpResult.data;
                        // An empty list means nothing blocks signing, so the scan is kept; a
                        // non-empty list rejects it with an error sound and toast.
                        if(signWaybillNos.isEmpty()){
                            //没有禁签去保存
                            addScanResult(result);
                        }else{
                            U.playErrorTip();
                            ToastUtils.showErrorToast("运单已签收，请注意");
                        }
                    }else{
                        U.playErrorTip();
                        ToastUtils.showErrorToast(httpResult.msg);
                    }
                }, throwable -> {
                    // A request error also releases the latch, so the next scan can be checked.
                    latch.countDown();
                    U.playErrorTip();
                    RetrofitFormNetwork.dismissLoading();
                    requestDataError(throwable);
                });
    }
}
