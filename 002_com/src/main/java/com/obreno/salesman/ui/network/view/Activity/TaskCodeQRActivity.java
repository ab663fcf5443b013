/*
 * Scans task numbers and can check each code against the main or branch task-number pattern from
 * the login rules before passing it on. A valid code goes to the callback registered on QrManager
 * and the screen closes; an invalid one shows an error and scanning continues.
 */
package com.obreno.salesman.ui.network.view.Activity;

import android.os.Bundle;

import com.obreno.salesman.R;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.scanphotoutils.Capture;
import com.obreno.salesman.base.scanphotoutils.QrManager;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.scanphotoutils.QRActivity;

public class TaskCodeQRActivity extends QRActivity {

    public static final String VERIFY_MAIN_OR_BRANCH = "VERIFY_MAIN_OR_BRANCH";
    /**
     * 0 turns the check off, 1 selects the main task-number pattern and any other value the branch
     * pattern; onCreate reads it from the intent extras.
     */
    private int verifyMainOrBranch = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        verifyMainOrBranch = getIntent().getExtras().getInt(VERIFY_MAIN_OR_BRANCH, 0);
    }

    /**
     * 发送一个结果
     *
     * @param result
     */
    @Override
    protected void sendOneResult(final Capture.ScanResult result) {
        if (verifyMainOrBranch != 0 && !isTaskNo(result.code, verifyMainOrBranch)) {
            errorTip(R.string.str_taskno_error, result.code);
            return;
        }

        final QrManager.OnScanResultCallback onScanResultCallback = QrManager.get().getResultCallback();
        // With no registered callback the result is dropped and the screen stays open.
        if (null != onScanResultCallback) {
            U.playScanTip();
            onScanResultCallback.onScanSuccess(result);
            finish();
        }
    }

    private boolean isTaskNo(String code, int verifyMainOrBranch) {
        if (verifyMainOrBranch == 1) {
            return LoginManager.get().getRegular().isMainTaskNo(code);
        }
        return LoginManager.get().getRegular().isBranchTaskNo(code);
    }
}
