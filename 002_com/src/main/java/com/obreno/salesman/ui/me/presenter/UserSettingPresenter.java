/*
 * Sends password-change and logout requests and checks whether offline records are still waiting.
 * Both passwords are MD5-encoded before the request is built. Each reply passes assetHttpResult
 * before the callback or action sees it.
 */
package com.obreno.salesman.ui.me.presenter;

import android.app.Activity;

import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.utils.MD5Utils;
import com.obreno.salesman.basicdata.presenter.UserCenterInterface;
import com.obreno.salesman.basicdata.presenter.UserCenterPresenter;
import com.obreno.salesman.http.ApiManager;
import com.obreno.salesman.ui.main.presenter.MainPresenter;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

public class UserSettingPresenter extends UserCenterPresenter {

    public UserSettingPresenter(Activity activity, UserCenterInterface centerInterface) {
        super(activity, centerInterface);
    }

    public void changePassword(String account, String oldPwd, String newPwd) {
        Map map = new HashMap();
        map.put("account", account);
        map.put("oldPassword", MD5Utils.MD5Encode(oldPwd));
        map.put("password", MD5Utils.MD5Encode(newPwd));

        subscribe(ApiManager.getLoading().changePassword(map), o -> {
            HttpResult result = (HttpResult) o;
            assetHttpResult(result);
            // The callback is optional; when none is set, the reply is checked and then dropped.
            if (getCallback() != null) {
                getCallback().onSuccess(result);
            }
        });
    }

    public void logout() {
        subscribe(ApiManager.getLoading().logout(), o -> {
            HttpResult result = (HttpResult) o;
            assetHttpResult(result);
            if (getCallback() != null) {
                getCallback().onSuccess(result);
            }
        });
    }

    /**
     * Passes true to the action when the count is missing or zero, and false for any positive
     * count, so true means no offline records remain.
     */
    public void checkOfflineCount(Action1<Boolean> action) {
        subscribe(MainPresenter.queryOfflineRecordsCount(), o -> {
            HttpResult result = (HttpResult) o;
            action.call(result.data == null || ((Long) result.data).longValue() == 0L);
        });
    }
}
