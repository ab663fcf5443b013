/*
 * Asks the server whether a scanned waybill may go through out-of-warehouse scanning, then reports
 * the answer through OnSignSuccessListener, playing tones and showing one-button dialogs along the
 * way. Each method sends a request through subscribe, ignores the response if the presenter is
 * destroyed, and then applies checks in a fixed order: interception, already signed, then arrival
 * or payment type. A rejected waybill ends in canSign with false, an accepted one in canSign with
 * true, and failures in onError. The two onlineCheck methods chain a second verifyReceiverPay
 * request only after the first checks pass.
 */
package com.obreno.salesman.ui.startscan.presenter;

import android.app.Activity;
import android.view.View;

import com.obreno.salesman.R;
import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.http.RequestDataErrorInterface;
import com.obreno.salesman.base.presenter.BasePresenter;
import com.obreno.salesman.base.utils.DialogUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.http.ApiManager;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IInterceptProtocol;
import com.obreno.salesman.ui.startscan.model.VerifyScanModel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class DeliveryScanPresenter extends BasePresenter<RequestDataErrorInterface> {

    /**
     * Looked up from the service registry by key once per presenter and shared by all three
     * methods to record intercepted waybills.
     */
    IInterceptProtocol interceptProtocol = (IInterceptProtocol) AppSystemService.getService("INTERCEPT_DATA");

    public DeliveryScanPresenter(Activity activity, RequestDataErrorInterface requestDataErrorInterface) {
        super(activity, requestDataErrorInterface);
    }


    /**
     *  校验是否可以操作出仓
     * @param waybillNo 运单号
     */
    public void verifyOutStorehouseWaybillNo( String waybillNo, final OnSignSuccessListener listener) {
        // Single-waybill check; the codes "94" and "31" are sent as strings, and all three methods
        // send the same "94".
        Map<String, Object> params = new HashMap<>();
        params.put("waybillId", waybillNo);
        params.put("scanningTypeCode", "94");
        params.put("chooseFlag", "31");
        subscribe(
                ApiManager.get().verifyWaybillNo(params),
                verifyResponse -> {
                    HttpResult<VerifyScanModel> result = verifyResponse;
                    // Once the screen is destroyed nothing else runs: no tone, no dialog and no
                    // listener call.
                    if (isDestroy()) {
                        return;
                    }
                    // A non-success result is turned into a RuntimeException carrying the server's
                    // msg; a success whose data check fails instead plays a tone and calls onError
                    // directly.
                    if (result.isSuccess()) {
                        if (result.isDataSuccess()) {
                            VerifyScanModel model = result.data;
                            // The order of the branches decides precedence: if both
                            // interceptorFlag and signFlag are 1, only the interception dialog is
                            // shown.
                            boolean isInter = model.interceptorFlag == 1;
                            boolean isSign = model.signFlag == 1;
                            if (isInter) {
                                U.playIntercept();
                                interceptProtocol.generateInterceptRecord(waybillNo);
                                // The listener call sits inside the dialog button's handler, so
                                // the caller hears nothing until the user taps the button.
                                DialogUtils.showOneButtonDialog(getActivity(), getActivity().getString(R.string.str_intercept_tip,waybillNo),
                                        view -> listener.canSign(false));
                            } else if (isSign) {
                                U.playErrorTip();
                                DialogUtils.showOneButtonDialog(getActivity(), String.format("运单%s已经签收，无法操作出仓扫描", waybillNo),
                                        view -> listener.canSign(false));
                            } else {
                                // A waybill must have arrivalFlag "1" before the payment checks
                                // run; otherwise it is rejected with a dialog.
                                if (!model.isArrivalExist()) {
                                    U.playErrorTip();
                                    DialogUtils.showOneButtonDialog(getActivity(), String.format("运单号%s未在本网点操作到件，无法操作出仓扫描！", waybillNo),
                                            view -> listener.canSign(false));
                                } else {
                                    // freightcollectFlag is checked before freightToCashFlag, so
                                    // if both are 1 only the pay-on-delivery dialog appears;
                                    // either way the waybill is accepted.
                                    if (model.freightcollectFlag == 1) {
                                        U.vibrate();
                                        U.playArrivalPayTip();
                                        DialogUtils.showOneButtonDialog(getActivity(), String.format("运单%s，是到付件，请注意收取费用", waybillNo),
                                                view -> listener.canSign(true));
                                    } else if (model.freightToCashFlag == 1) {
                                        U.playErrorTip();
                                        DialogUtils.showOneButtonDialog(getActivity(), String.format("运单%s，已改成现结", waybillNo),
                                                view -> listener.canSign(true));
                                    } else {
                                        // With no special payment type the waybill is accepted at
                                        // once, without a dialog.
                                        listener.canSign(true);
                                    }
                                }
                            }
                        } else {
                            U.playErrorTip();
                            listener.onError();
                        }
                    } else {
                        throw new RuntimeException(result.msg);
                    }
                },
                (Action1<Throwable>) throwable -> {
                    // Transport or parsing errors end the same way as a failed data check: an
                    // error tone and onError.
                    U.playErrorTip();
                    listener.onError();
                }
        );
    }

    /**
     * Variant check with no arrival step: onlineCheck covers interception and signing, and a
     * second verifyReceiverPay call supplies the payment type.
     */
    public void verifyWaybillNoSign(String waybillNo, final OnSignSuccessListener listener) {
        Map<String, Object> params = new HashMap<>(2);
        // The single waybill is wrapped in a one-element list because this endpoint takes a list
        // of ids.
        params.put("waybillIds", Arrays.asList(waybillNo));
        params.put("scanningTypeCode", "94");
        subscribe(
                ApiManager.get().onlineCheck(params),
                verifyResponse -> {
                    HttpResult<List<VerifyScanModel>> result = verifyResponse;
                    if (isDestroy()) {
                        return;
                    }
                    if (result.isSuccess()) {
                        if (result.isDataSuccess()) {
                            // Only the first entry is read, matching the single id that was sent.
                            VerifyScanModel model = result.data.get(0);
                            boolean isInter = model.interceptorFlag == 1;
                            boolean isSign = model.signFlag == 1;
                            if (isInter) {
                                // The intercepted case plays the general error tone here, while
                                // verifyOutStorehouseWaybillNo plays the intercept tone.
                                U.playErrorTip();
                                interceptProtocol.generateInterceptRecord(waybillNo);
                                DialogUtils.showOneButtonDialog(getActivity(), getActivity().getString(R.string.str_intercept_tip,waybillNo),
                                        view -> listener.canSign(false));
                            } else if (isSign) {
                                U.playErrorTip();
                                DialogUtils.showOneButtonDialog(getActivity(), String.format("运单%s已经签收，无法操作出仓扫描", waybillNo),
                                        view -> listener.canSign(false));
                            } else {

                                // The payment request is made only when the waybill is neither
                                // intercepted nor signed; its own handler repeats the destroyed
                                // check because it runs later.
                                subscribe(
                                        ApiManager.get().verifyReceiverPay(waybillNo),
                                        verifyResponse1 -> {
                                            if (isDestroy()) {
                                                return;
                                            }
                                            // This response is checked only with isDataSuccess,
                                            // with no separate isSuccess step, and any failure
                                            // goes straight to onError.
                                            if (verifyResponse1.isDataSuccess()) {
                                                VerifyScanModel model1 = verifyResponse1.data;
                                                // This method reads the boolean freightcollect and
                                                // freightToCash fields, not the int flags used in
                                                // verifyOutStorehouseWaybillNo; pay-on-delivery
                                                // again takes precedence.
                                                if (model1.freightcollect) {
                                                    U.vibrate();
                                                    U.playArrivalPayTip();
                                                    DialogUtils.showOneButtonDialog(getActivity(), String.format("运单%s，是到付件，请注意收取费用", waybillNo),
                                                            view -> listener.canSign(true));
                                                } else if (model1.freightToCash) {
                                                    U.playErrorTip();
                                                    DialogUtils.showOneButtonDialog(getActivity(), String.format("运单%s，已改成现结", waybillNo),
                                                            view -> listener.canSign(true));
                                                } else {
                                                    listener.canSign(true);
                                                }

                                            } else {
                                                U.playErrorTip();
                                                listener.onError();
                                            }
                                        },
                                        (Action1<Throwable>) throwable -> {
                                            U.playErrorTip();
                                            listener.onError();
                                        }
                                );
                            }
                        } else {
                            U.playErrorTip();
                            listener.onError();
                        }
                    } else {
                        throw new RuntimeException(result.msg);
                    }
                },
                (Action1<Throwable>) throwable -> {
                    U.playErrorTip();
                    listener.onError();
                }
        );
    }



    /**
     * Interception does not reject the waybill here: it is recorded and passed to the caller as
     * the second argument of the two-argument canSign, while signing still rejects.
     */
    public void verifyWaybillNoSignWithOutIntercepteSave(String waybillNo,
                                                         final OnSignSuccessListener listener) {
        Map<String, Object> params = new HashMap<>(2);
        params.put("waybillIds", Arrays.asList(waybillNo));
        params.put("scanningTypeCode", "94");
        subscribe(
                ApiManager.get().onlineCheck(params),
                verifyResponse -> {
                    HttpResult<List<VerifyScanModel>> result = verifyResponse;
                    if (isDestroy()) {
                        return;
                    }
                    if (result.isSuccess()) {
                        if (result.isDataSuccess()) {
                            VerifyScanModel model = result.data.get(0);
                            boolean isInter = model.interceptorFlag == 1;
                            boolean isSign = model.signFlag == 1;
                            if (isInter) {
                                // The intercept record is written as soon as the flag is seen,
                                // even if the waybill is then rejected as already signed.
                                interceptProtocol.generateInterceptRecord(waybillNo);
                            }
                            if (isSign) {
                                U.playErrorTip();
                                DialogUtils.showOneButtonDialog(getActivity(), String.format("运单%s已经签收，无法操作出仓扫描", waybillNo),
                                        view -> listener.canSign(false,isInter));
                            } else {
                                subscribe(
                                        ApiManager.get().verifyReceiverPay(waybillNo),
                                        verifyResponse1 -> {
                                            if (isDestroy()) {
                                                return;
                                            }
                                            if (verifyResponse1.isDataSuccess()) {
                                                VerifyScanModel model1 = verifyResponse1.data;
                                                // When a payment dialog is shown, no interception
                                                // dialog follows; isInter reaches the caller only as
                                                // the callback argument.
                                                if (model1.freightcollect) {
                                                    U.vibrate();
                                                    U.playArrivalPayTip();
                                                    DialogUtils.showOneButtonDialog(getActivity(), String.format("运单%s，是到付件，请注意收取费用", waybillNo),
                                                            view -> listener.canSign(true, isInter));
                                                } else if (model1.freightToCash) {
                                                    U.playErrorTip();
                                                    DialogUtils.showOneButtonDialog(getActivity(), String.format("运单%s，已改成现结", waybillNo),
                                                            view -> listener.canSign(true, isInter));
                                                } else {
                                                    // The interception dialog and intercept tone appear
                                                    // only when neither payment dialog was shown, so the
                                                    // user sees at most one dialog per scan.
                                                    if (isInter) {
                                                        U.playIntercept();
                                                        DialogUtils.showOneButtonDialog(getActivity(), getActivity().getString(R.string.str_intercept_tip, waybillNo),
                                                                view -> listener.canSign(true, isInter));
                                                    }else {
                                                        listener.canSign(true, isInter);
                                                    }
                                                }

                                            } else {
                                                U.playErrorTip();
                                                listener.onError();
                                            }
                                        },
                                        (Action1<Throwable>) throwable -> {
                                            U.playErrorTip();
                                            listener.onError();
                                        }
                                );
                            }
                        } else {
                            U.playErrorTip();
                            listener.onError();
                        }
                    } else {
                        throw new RuntimeException(result.msg);
                    }
                },
                (Action1<Throwable>) throwable -> {
                    U.playErrorTip();
                    listener.onError();
                }
        );
    }

    /**
     * Callback for the verification outcome; the first two methods call the one-argument canSign
     * and the third calls the two-argument form, so implementers must handle both.
     */
    public interface OnSignSuccessListener {

        void canSign(boolean isSign);

        /**
         * Called after a failed data check or a request error, always after an error tone and
         * without a dialog.
         */
        void onError();

        /**
         * isInt is true when the server flagged the waybill as intercepted; it is used only by
         * verifyWaybillNoSignWithOutIntercepteSave.
         */
        void canSign(boolean isSign, boolean isInt);

    }
}
