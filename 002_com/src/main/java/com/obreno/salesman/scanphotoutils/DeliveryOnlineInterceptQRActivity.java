/*
 * Scanner screen that, when the device is online, asks DeliveryScanPresenter whether a waybill may
 * leave the storehouse before adding it to the scan list. When offline it falls back to the base
 * local intercept check. isLoding allows one request at a time: it is set before the request and
 * cleared when the presenter allows or refuses the code, or when the user closes the network-error
 * dialog.
 */
package com.obreno.salesman.scanphotoutils;

import android.os.Bundle;

import com.obreno.salesman.base.http.RetrofitFormNetwork;
import com.obreno.salesman.base.scanphotoutils.Capture;
import com.obreno.salesman.base.utils.DialogUtils;
import com.obreno.salesman.base.utils.NetStatsUtils;
import com.obreno.salesman.ui.startscan.presenter.DeliveryScanPresenter;

public class DeliveryOnlineInterceptQRActivity extends QRActivity {

    private DeliveryScanPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new DeliveryScanPresenter(this, this);
    }

    /**
     * While true, new scans are ignored and reported as handled.
     */
    boolean isLoding;
    @Override
    public boolean onHandleResult(final Capture.ScanResult result) {
        if(isLoding) {
            return true;
        }
        isLoding = true;
        boolean isConnected = NetStatsUtils.isNetworkConnected(getApplicationContext());
        // Offline, the lock is released and the base class result is returned unchanged.
        if(!isConnected) {
            isLoding = false;
            return super.onHandleResult(result);
        }
        RetrofitFormNetwork.showLoading();
        // The result is marked as intercept-checked before the online verification starts.
        result.isCheckIntercept = true;
        presenter.verifyOutStorehouseWaybillNo(result.code, new DeliveryScanPresenter.OnSignSuccessListener() {
            @Override
            public void canSign(boolean allowed) {
                RetrofitFormNetwork.dismissLoading();
                //提交后放开再次扫描
                isLoding = false;
                // Only allowed codes are added; a refused code is dropped, and scanning is
                // unlocked either way.
                if(allowed) {
                    addScanResult(result);
                }
            }

            @Override
            public void canSign(boolean result, boolean isException) {
            }

            @Override
            public void onError() {
                RetrofitFormNetwork.dismissLoading();
                // After a network error, scanning stays locked until the user confirms the warning
                // that this code may have been missed.
                DialogUtils.showOneButtonDialog(DeliveryOnlineInterceptQRActivity.this,
                        "网络异常,【"+result.code+"】可能漏扫，请确认!",
                        view1 -> {
                            //提交后放开再次扫描
                            isLoding = false;
                        }
                );
            }
        });
        return true;

    }
}
