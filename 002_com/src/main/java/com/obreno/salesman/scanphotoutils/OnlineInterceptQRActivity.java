/*
 * Scanner screen that checks each scan online through the asynchronous isIntercept of the
 * "INTERCEPT_DATA" service before adding it, and falls back to the base local check when offline.
 * A CountDownLatch with count 1 serves as a busy flag rather than something to wait on. While its
 * count is nonzero, further scans are ignored, and each branch of the callback counts it down to
 * unlock scanning.
 */
package com.obreno.salesman.scanphotoutils;

import com.obreno.salesman.R;
import com.obreno.salesman.base.scanphotoutils.Capture;
import com.obreno.salesman.base.utils.DialogUtils;
import com.obreno.salesman.base.utils.NetStatsUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IInterceptProtocol;

import java.util.concurrent.CountDownLatch;

public class OnlineInterceptQRActivity extends QRActivity {
    /**
     * Null until the first online scan, which counts as not busy.
     */
    CountDownLatch latch =null;

    @Override
    public boolean onHandleResult(final Capture.ScanResult result) {
        boolean isConnected = NetStatsUtils.isNetworkConnected(getApplicationContext());
        if(!isConnected) {
            return super.onHandleResult(result);
        }
        if(latch!=null&&latch.getCount()!=0){
            return true;
        }
        latch=new CountDownLatch(1);
        IInterceptProtocol iInterceptProtocol = (IInterceptProtocol) AppSystemService
                .getService("INTERCEPT_DATA");

        iInterceptProtocol.isIntercept(result.code, new IInterceptProtocol.InterceptCallback() {
            @Override
            public void onInterceptResult(int isIntercept) {
                // Result 1 means intercepted: the code is not added, and scanning stays locked
                // until the dialog button is pressed.
                if(isIntercept == 1) {
                    result.isCheckIntercept = true;
                    U.playErrorTip();
                    DialogUtils.showOneButtonDialog(OnlineInterceptQRActivity.this,
                            getString(R.string.str_intercept_tip,result.code),
                            view -> {
                                latch.countDown();
                            }
                    );
                } else if(isIntercept == -1) {
                    // Result -1 unlocks scanning and reports a data error without adding the code.
                    latch.countDown();
                    requestDataError(null);
                } else {
                    // Any other value adds the code as checked and not intercepted.
                    result.isCheckIntercept = true;
                    latch.countDown();
                    addScanResult(result);
                }
            }
        });
        return true;
    }
}
