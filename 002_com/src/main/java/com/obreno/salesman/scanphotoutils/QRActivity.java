/*
 * Base scanner screen for this package that adds an optional local intercept check on top of
 * BaseQRActivity. Subclasses call onHandleResult first and treat true as handled, stopping there.
 * The check runs only when the launching intent carries IF_INTERCEPT set to true, and it looks the
 * code up through the "INTERCEPT_DATA" service. The sensor callbacks are empty.
 */
package com.obreno.salesman.scanphotoutils;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.view.View;

import com.obreno.salesman.R;
import com.obreno.salesman.base.scanphotoutils.BaseQRActivity;
import com.obreno.salesman.base.scanphotoutils.Capture;
import com.obreno.salesman.base.utils.DialogUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.view.SoftKeyBoardListener;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IInterceptProtocol;
import com.obreno.salesman.protocol.entity.IIntercept;

import java.util.ArrayList;
import java.util.List;

public class QRActivity extends BaseQRActivity implements SensorEventListener, View.OnClickListener, SoftKeyBoardListener.OnSoftKeyBoardChangeListener {

    /**
     * Intent extra key that switches the local intercept check on.
     */
    public static String IF_INTERCEPT="IF_INTERCEPT";
    /**
     * The service is fetched when the instance is constructed, before onCreate runs.
     */
    IInterceptProtocol   protocol = (IInterceptProtocol) AppSystemService.getService("INTERCEPT_DATA");
    boolean intercept=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intercept=getIntent().getExtras().getBoolean(IF_INTERCEPT,false);
    }

    @Override
    public boolean onHandleResult(final Capture.ScanResult result) {
        // With the check off, false tells the caller to process the code normally.
        if (!this.intercept){
            return false;
        }
        IIntercept intercept = protocol.isIntercept(result.code);
        // The result is marked as checked whether or not it turns out to be intercepted.
        result.isCheckIntercept=true;
        if (intercept != null){
            // A record that is not yet complete is passed to updateInterceptStatus as a
            // one-element list before the warning is shown.
            if (!intercept.isComplete()){
                List<IIntercept> list=new ArrayList<>();
                list.add(intercept);
                protocol.updateInterceptStatus(list);
            }
            U.playErrorTip();
            DialogUtils.showOneButtonDialog(QRActivity.this,
                    getString(R.string.str_intercept_tip,result.code),
                    null
            );
            // True means the code was intercepted: the caller stops, and the dialog has no button
            // handler.
            return true;
        }
        // No intercept record was found, so the caller continues with the code.
        return false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

}
