/*
 * Fetches the township list from the server, replaces the local TownShipModel table with it and
 * reports the outcome to an optional callback. It also shows a confirmation dialog asking whether
 * the outgoing parcels are all special township items. Network I/O runs on the io scheduler, while
 * results, including the database writes, are handled on the Android main thread.
 */
package com.obreno.salesman.basicdata.util;

import android.content.Context;

import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.view.CustomDialog;
import com.obreno.salesman.basicdata.R;
import com.obreno.salesman.basicdata.http.ApiManager;
import com.obreno.salesman.basicdata.model.TownShipModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TownShipUtils {

    public static void requestTownShipData(Context context, OnRequestTownShipCallback callback) {
        ApiManager.get().getTownShipList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(given -> {
                    HttpResult httpResult = (HttpResult) given;
                    // On success, all TownShipModel rows are deleted before the new list is
                    // inserted in one transaction, and the same list is passed to onSuccess. A
                    // failed result reports the server's msg.
                    if (httpResult.isDataSuccess()) {
                        BasicsDataDaoUtil basicsDataDaoUtil = new BasicsDataDaoUtil(context);
                        basicsDataDaoUtil.deleteBasicsData(TownShipModel.class);
                        basicsDataDaoUtil.insertMultBasicsData((List) httpResult.data);

                        if (callback != null) {
                            callback.onSuccess((List) httpResult.data);
                        }
                    } else {
                        if (callback != null) {
                            callback.onError(httpResult.msg);
                        }
                    }
                }, throwable -> {
                    // Request or parsing errors report only the throwable's message, which can be
                    // null.
                    if (callback != null) {
                        callback.onError(((Throwable) throwable).getMessage());
                    }
                });
    }

    /**
     * 检查正确性--弹出确认框
     *
     * @param context
     */
    public static void checkOpenTownShip(Context context, OnOpenTownShipListener listener) {
        String txt = "请确认您出仓的快件是否均为特殊乡镇件" +
                ("，如若使用此功能弄虚作假，将会承担500元/票的处罚！");
        // The dialog cannot be cancelled, so it closes only through one of its two buttons. Cancel
        // reports false and confirm reports true, and the listener may be null.
        new CustomDialog.Builder(context)
                .view(R.layout.dialog_tip_common)
                .setCancelable(false)
                .setTextViewStr(R.id.tv_msg, txt)
                .addViewOnclick(R.id.btn_cancle, view -> {
                    view.dismiss();
                    if (listener != null) {
                        listener.onOpen(false);
                    }
                })
                .addViewOnclick(R.id.btn_sure, view -> {
                    view.dismiss();
                    if (listener != null) {
                        listener.onOpen(true);
                    }
                })
                .build()
                .show();
    }

    public interface OnOpenTownShipListener {
        void onOpen(boolean choice);
    }

    public interface OnRequestTownShipCallback {
        void onSuccess(List<TownShipModel> list);

        void onError(String msg);
    }

}
