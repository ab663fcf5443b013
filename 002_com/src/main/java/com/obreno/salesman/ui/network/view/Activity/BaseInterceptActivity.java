/*
 * Screens a batch of scan results against intercept records and holds back the batch until the
 * user acknowledges any hits. VerifyIntercept looks up each scanned code through the intercept
 * service obtained in onCreate, so it may only run after onCreate. When there are hits, it plays
 * the intercept sound and shows a single non-cancellable dialog. On confirmation it records the
 * intercept status, then either flags or drops the matching results according to
 * intercepterCanbeSave, and passes the rest to scanHandleFunAfterIntercept. Subclasses can
 * override beforeInterceptHandle to stop the dialog from showing and scanHandleFunAfterIntercept
 * to process the results.
 */
package com.obreno.salesman.ui.network.view.Activity;

import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;

import com.obreno.salesman.R;
import com.obreno.salesman.base.presenter.BasePresenter;
import com.obreno.salesman.base.scanphotoutils.Capture;
import com.obreno.salesman.base.ui.activity.BasePresenterToolbarActivity;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.view.CustomDialog;
import com.obreno.salesman.base.view.SoftKeyBoardListener;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IInterceptProtocol;
import com.obreno.salesman.protocol.entity.IIntercept;
import com.obreno.salesman.ui.network.presenter.NetworkInterface;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public abstract class BaseInterceptActivity<NetworkPresenter extends BasePresenter>
        extends BasePresenterToolbarActivity<NetworkPresenter>
        implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener, NetworkInterface {

    private IInterceptProtocol protocol;
    private CustomDialog interceptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        protocol = (IInterceptProtocol) AppSystemService.getService("INTERCEPT_DATA");
    }

    /**
     * Returns the result of scanHandleFunAfterIntercept only when nothing is intercepted; with
     * hits it returns false at once, and processing resumes in the dialog callback.
     */
    protected boolean VerifyIntercept(List<Capture.ScanResult> scanResultList) {
        List<IIntercept> lastSurvices = getTheSameSection(scanResultList);
        final StringBuilder stringBuilder = new StringBuilder();
        for (IIntercept iIntercept : lastSurvices) {
            stringBuilder.append(iIntercept.getWaybillNo() + ",");
        }
        if (lastSurvices.size() > 0) {
            // Captured once so that the status update records when the intercept was detected, not
            // when the user pressed the button.
            Date now = new Date();

            if (beforeInterceptHandle(lastSurvices, now)) {
                return false;
            }

            U.playIntercept();

            // While a dialog is still open, a new batch with hits is dropped without a second
            // dialog or any later processing.
            if ((interceptDialog != null && interceptDialog.isShowing())) {
                return false;
            }

            interceptDialog =
                    new CustomDialog.Builder(BaseInterceptActivity.this)
                            .view(R.layout.dialog_tip_common)
                            .setTextViewStr(
                                    R.id.tv_msg,
                                    getString(
                                            R.string.str_intercept_tip,
                                            stringBuilder.substring(0, stringBuilder.length() - 1)))
                            .setVisibility(R.id.btn_cancle, View.GONE)
                            .setVisibility(R.id.view_line, View.GONE)
                            .cancelTouchout(false)
                            .setCancelable(false)
                            .setTextViewColor(R.id.btn_sure, getResources().getColor(R.color.FF5454))
                            .addViewOnclick(
                                    R.id.btn_sure,
                                    dialog -> {
                                        dialog.dismiss();
                                        // A single intercept that is already complete is only
                                        // acknowledged: no status update, and the batch is not
                                        // passed on.
                                        if ((lastSurvices.size() == 1
                                                && lastSurvices.get(0).isComplete())) return;
                                        protocol.updateInterceptStatus(
                                                lastSurvices,
                                                DateFormat.format(U.FORMAT_YYYY, now).toString());
                                        Iterator<Capture.ScanResult> it = scanResultList.iterator();
                                        while (it.hasNext()) {
                                            Capture.ScanResult scanResult = it.next();
                                            String temp = scanResult.code;
                                            for (IIntercept iIntercept : lastSurvices) {
                                                if (iIntercept.getWaybillNo().equals(temp)) {
                                                    // Each matching result is flagged when the subclass
                                                    // lets intercepted items be saved, and removed
                                                    // otherwise.
                                                    if (intercepterCanbeSave()) {
                                                        scanResult.setIntercept(true);
                                                    } else {
                                                        it.remove();
                                                        // Stops checking intercepts for a result that is
                                                        // already removed, so the iterator is not asked to
                                                        // remove it twice.
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        scanHandleFunAfterIntercept(scanResultList);
                                    })
                            .build();
            interceptDialog.show();

            return false;
        } else {
            return scanHandleFunAfterIntercept(scanResultList);
        }
    }

    private IIntercept isInterceptWaybillNo(String code) {
        return protocol.isIntercept(code);
    }

    /**
     * Makes one service lookup per scan result and keeps the non-null answers in scan order; an
     * empty input gives an empty list.
     */
    public List<IIntercept> getTheSameSection(List<Capture.ScanResult> scanResultList) {
        List<IIntercept> lastSurvices = new ArrayList<>();

        int scanListSize = scanResultList.size();
        for (int i = 0; i < scanListSize; i++) {
            IIntercept lastSurvice = isInterceptWaybillNo(scanResultList.get(i).code);
            if (lastSurvice != null) {
                lastSurvices.add(lastSurvice);
            }
        }
        return lastSurvices;
    }

    protected abstract boolean intercepterCanbeSave();

    /**
     * The default lets the whole batch through; subclasses override it to process the surviving
     * results.
     */
    protected boolean scanHandleFunAfterIntercept(List<Capture.ScanResult> scanResultList) {
        return true;
    }

    /**
     * Returning true skips both the sound and the dialog, and VerifyIntercept then returns false.
     */
    protected boolean beforeInterceptHandle(List<IIntercept> lastSurvices, Date now) {
        return false;
    }

    protected void playErrorTip() {
        // Plays a sound packaged in the app's own resources on the system stream; nothing plays if
        // RingtoneManager cannot resolve it.
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/2131623946");
        if (uri != null) {
            Ringtone rt = RingtoneManager.getRingtone(this, uri);
            if (rt != null) {
                rt.setStreamType(AudioManager.STREAM_SYSTEM);
                rt.play();
            }
        }
    }
}
