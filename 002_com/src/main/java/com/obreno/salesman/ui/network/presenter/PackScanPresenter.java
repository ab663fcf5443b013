/*
 * Runs the server calls for building a package: it looks up the unpack center, checks whether the
 * package may be packed, and validates each scanned waybill against it. Results reach the screen
 * through NetworkInterface callbacks. The package code and check type returned by a successful
 * waybill check are stored and sent with the next check, so checks for the same package pass state
 * along in order. isWaiting is set by the repeat check and by the two retrofitApi checks, and it
 * is cleared in both their success and error handlers.
 */
package com.obreno.salesman.ui.network.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.obreno.salesman.R;
import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.http.RetrofitFormNetwork;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.http.ApiManager;
import com.obreno.salesman.http.RetrofitInterface;
import com.obreno.salesman.ui.network.model.CheckFirstCodeResult;
import com.obreno.salesman.ui.network.model.UnpackCenterNameResult;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;

public class PackScanPresenter extends NetworkPresenter {

    /**
     * Set once the server says the package cannot be packed; nothing here resets it to false.
     */
    boolean isPackRepeat = false;
    /**
     * Starts true and is cleared when the repeat check reports that the print-network check
     * failed.
     */
    boolean isCheckPrintNetwork = true;
    /**
     * Declared volatile so that the screen reads the value most recently written by the response
     * handlers; true while one of the checks that set it is outstanding.
     */
    volatile boolean isWaiting = false;

    public PackScanPresenter(Activity activity, NetworkInterface networkInterface) {
        super(activity, networkInterface);
    }

    /**
     * Reports the center name, and the limit count only when it is nonempty. A non-success
     * response is dropped without any message, while a network error shows a toast.
     */
    public void getCenterName(String packageCodeNo) {
        HashMap<String, String> map = new HashMap<>();
        map.put("packageNumber", packageCodeNo);
        subscribe(ApiManager.get().getUnPackLocation(map), httpResult -> {
            if (httpResult.isSuccess()) {
                getCallback().onCenterName(((UnpackCenterNameResult) httpResult.data).centerName);
                if (!TextUtils.isEmpty(((UnpackCenterNameResult) httpResult.data).number)) {
                    getCallback().onPackLimitCount(((UnpackCenterNameResult) httpResult.data).number);
                }
            }
        }, throwable -> {
            ToastUtils.showErrorToast(getActivity().getString(R.string.networkAnomaly_sistem_error));
        });
    }

    /**
     * Outcomes are tested in order: a failure message first, then the repeat rejection, then the
     * print-network rejection. If the package can be packed and the print-network check passed, no
     * callback fires. A network error only clears isWaiting.
     */
    public void checkPackRepeat(String packageCodeNo) {
        isWaiting = true;
        HashMap<String, String> map = new HashMap<>();
        map.put("packageNumber", packageCodeNo);
        subscribe(ApiManager.getLoading().checkIsCanPack(map), httpResult -> {
            isWaiting = false;
            if (!httpResult.isSuccess()) {
                ToastUtils.showErrorToast(httpResult.msg);
            } else if (!((UnpackCenterNameResult) httpResult.data).isCanPack) {
                setPackRepeat(true);
                getCallback().onPackRepeat();
            } else if (!((UnpackCenterNameResult) httpResult.data).isCheckPrintNetwork) {
                setCheckPrintNetwork(false);
                getCallback().onPackPrintNetworkError();
            }
        }, throwable -> {
            isWaiting = false;
        });

    }

    /**
     * 校验建包
     *
     * @param packageCodeNo -包号
     * @param waybillCodeNo -运单号
     */
    public void checkFirstCode(String packageCodeNo, String waybillCodeNo) {
        HashMap<String, String> map = new HashMap<>();
        map.put("packageNumber", packageCodeNo);
        map.put("waybillNo", waybillCodeNo);
        subscribe(ApiManager.getLoading().checkFirstCode(map), httpResult -> {
            if (httpResult.isSuccess() && ((CheckFirstCodeResult) httpResult.data).checkResult) {
                getCallback().onFirstCodeCorrect(true, waybillCodeNo);
            } else {
                getCallback().onFirstCodeCorrect(false, waybillCodeNo);
            }
        }, throwable -> {
            // A network error counts as a pass, so the scan is accepted when the check cannot be
            // reached.
            getCallback().onFirstCodeCorrect(true, waybillCodeNo);
        });
    }

    /**
     * retrofitApi is created on first use by the waybill checks. packageCode and checkType carry
     * server state from the last successful check into the next request.
     */
    RetrofitInterface retrofitApi;
    int checkType;
    String packageCode;

    /**
     * 上传运单扫描记录并校验建包
     *
     * @param packageNumber -包号
     * @param photoPath     -上传记录的listId
     * @param waybillNo     -运单号
     */
    public void checkFirstCodeAndReceipt(String packageNumber, String photoPath, String waybillNo) {
        isWaiting = true;
        if (retrofitApi == null) {
            retrofitApi = RetrofitFormNetwork.get(RetrofitInterface.class, 5, true, true);
        }
        // A single upload record whose listId is the photoPath argument, stamped with the current
        // date and the scanner id from U.
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("listId", photoPath);
        map1.put("waybillId", waybillNo);
        map1.put("scanTime", U.date());
        map1.put("scanPda", U.getScanPda());
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        list.add(map1);
        Observable<HttpResult<Boolean>> observable1 = retrofitApi.uploadExpressOnline(list);

        // A raw map lets the int checkType share it with String values. checkType and packageCode
        // are sent only after an earlier check stored a nonempty package code.
        HashMap map2 = new HashMap<>();
        map2.put("packageNumber", packageNumber);
        map2.put("waybillNo", waybillNo);
        if (!TextUtils.isEmpty(getPackageCode())) {
            map2.put("checkType", getCheckType());
            map2.put("packageCode", getPackageCode());
        }
        Observable<HttpResult<CheckFirstCodeResult>> observable2 = retrofitApi.checkPackageCode(map2);

        // Zip waits for both the upload and the package check. Code 1 means both passed. 99 means
        // the upload failed, with the server's message. 100 means the package check failed or
        // rejected the waybill. An upload failure is reported ahead of a check failure.
        Observable<HttpResult> observable = Observable.zip(observable1, observable2, (res1, res2) -> {
            HttpResult<Boolean> result1 = res1;
            HttpResult<CheckFirstCodeResult> result2 = res2;
            HttpResult checkResult = new HttpResult();
            checkResult.code = 1;
            // Package code and check type are stored from a successful check response even when
            // the upload failed.
            if (result2.isSuccess()) {
                setPackageCode(result2.data.packageCode);
                setCheckType(result2.data.checkType);
            }
            if (!result1.isSuccess()) {
                checkResult.code = 99;
                checkResult.msg = result1.msg;
            } else if (!result2.isSuccess()) {
                checkResult.code = 100;
                checkResult.msg = result2.msg;
            } else if (!result2.data.checkResult) {
                checkResult.code = 100;
                checkResult.msg = "建包错误，请检查";
            }
            return checkResult;
        });
        // On failure the message is shown and false is reported. Code 100 plays the package error
        // tip, and any other failure code plays the general error tip.
        subscribe(observable, (httpResult) -> {
            isWaiting = false;
            if (httpResult.isSuccess()) {
                getCallback().onFirstCodeAndReceiptCorrect(true, waybillNo);
            } else {
                ToastUtils.showErrorToast(httpResult.msg);
                if (httpResult.code == 100) {
                    U.playPackerrorip();
                } else {
                    U.playErrorTip();
                }
                getCallback().onFirstCodeAndReceiptCorrect(false, waybillNo);
            }
        }, (throwable) -> {
            // An error from either zipped request ends the zip with an error, so the user is asked
            // to rescan and the waybill is reported as not accepted.
            isWaiting = false;
            ToastUtils.showErrorToast("网络或接口异常，请重新扫描");
            U.playErrorTip();
            getCallback().onFirstCodeAndReceiptCorrect(false, waybillNo);
        });
    }

    /**
     * Runs the same package check as checkFirstCodeAndReceipt but without the upload. Server state
     * is stored only on a success response, and a network error goes to onRequestFirstCodeError
     * rather than onFirstCodeCorrect.
     */
    public void checkPackageCode(String packageNumber, String waybillNo) {
        isWaiting = true;
        if (retrofitApi == null) {
            retrofitApi = RetrofitFormNetwork.get(RetrofitInterface.class, 5, true, true);
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("packageNumber", packageNumber);
        map.put("waybillNo", waybillNo);
        if (!TextUtils.isEmpty(getPackageCode())) {
            map.put("checkType", getCheckType());
            map.put("packageCode", getPackageCode());
        }
        subscribe(retrofitApi.checkPackageCode(map), httpResult -> {
            isWaiting = false;
            if (httpResult.isSuccess()) {
                setPackageCode(httpResult.data.packageCode);
                setCheckType(httpResult.data.checkType);
                if (httpResult.data.checkResult) {
                    getCallback().onFirstCodeCorrect(true, waybillNo);
                } else {
                    getCallback().onFirstCodeCorrect(false, waybillNo);
                }
            } else {
                getCallback().onFirstCodeCorrect(false, waybillNo);
            }
        }, throwable -> {
            isWaiting = false;
            getCallback().onRequestFirstCodeError();
        });
    }

    public int getCheckType() {
        return checkType;
    }

    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }

    public String getPackageCode() {
        return packageCode;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public boolean isPackRepeat() {
        return isPackRepeat;
    }

    public void setPackRepeat(boolean packRepeat) {
        isPackRepeat = packRepeat;
    }

    public boolean isCheckPrintNetwork() {
        return isCheckPrintNetwork;
    }

    public void setCheckPrintNetwork(boolean checkPrintNetwork) {
        isCheckPrintNetwork = checkPrintNetwork;
    }

    public boolean isWaiting() {
        return isWaiting;
    }
}
