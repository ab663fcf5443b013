/*
 * Checks each scanned code online before accepting it, through the delivery-scan presenter's sign
 * check. The isLoding flag lets only one check run at a time. Later scans are dropped until the
 * presenter's callback clears the flag, either on a result or, after an error, when the user
 * closes the warning dialog. Without a network connection the scan skips the check and goes to the
 * base activity's handling.
 */
package com.obreno.salesman.scanphotoutils;

import android.os.Bundle;
import android.view.View;

import com.obreno.salesman.base.http.RetrofitFormNetwork;
import com.obreno.salesman.base.scanphotoutils.Capture;
import com.obreno.salesman.base.utils.DialogUtils;
import com.obreno.salesman.base.utils.NetStatsUtils;
import com.obreno.salesman.ui.startscan.presenter.DeliveryScanPresenter;

public class ToSendOnlineInterceptQRActivity extends QRActivity {

    /**
     * True from the start of a check until its callback finishes, so overlapping requests are not
     * sent.
     */
    boolean isLoding;

    private DeliveryScanPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new DeliveryScanPresenter(this, this);
    }

    @Override
    public boolean onHandleResult(final Capture.ScanResult result) {
        if (isLoding) {
            return true;
        }
        isLoding = true;
        boolean isConnected = NetStatsUtils.isNetworkConnected(getApplicationContext());
        if (!isConnected) {
            // Cleared before delegating offline, so the next scan is not blocked.
            isLoding = false;
            return super.onHandleResult(result);
        }
        RetrofitFormNetwork.showLoading();
        result.isCheckIntercept = true;
        this.presenter.verifyWaybillNoSignWithOutIntercepteSave(result.code, new DeliveryScanPresenter.OnSignSuccessListener() {
            @Override
            public void canSign(boolean isSign, boolean isInterceptNumber) {
                RetrofitFormNetwork.dismissLoading();
                ToSendOnlineInterceptQRActivity.this.isLoding = false;
                // Only a signable code is added, carrying the intercept state the check reported;
                // otherwise the scan is dropped without a message.
                if (isSign) {
                    result.setIntercept(isInterceptNumber);
                    ToSendOnlineInterceptQRActivity.this.addScanResult(result);
                }
            }

            @Override
            public void canSign(boolean isSign) {

            }

            @Override
            public void onError() {
                RetrofitFormNetwork.dismissLoading();
                // isLoding stays true until the dialog's button is pressed, so no scan is accepted
                // while the possible-missed-scan warning is open.
                DialogUtils.showOneButtonDialog(ToSendOnlineInterceptQRActivity.this, "网络异常,【" + result.code + "】可能漏扫，请确认!", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToSendOnlineInterceptQRActivity.this.isLoding = false;
                    }
                });
            }
        });
        return true;
    }
}
