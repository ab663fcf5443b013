package com.obreno.salesman.ui.login.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.obreno.salesman.base.BaseApplication;
import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.http.RetrofitFormNetwork;
import com.obreno.salesman.base.login.LoginBean;
import com.obreno.salesman.base.presenter.BasePresenter;
import com.obreno.salesman.base.utils.MD5Utils;
import com.obreno.salesman.base.utils.SharePreferenceUitls;
import com.obreno.salesman.ui.login.LoginManagerImpl;
import com.obreno.salesman.ui.login.http.LoginRetrofitInterface;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.functions.Action1;

/**
 * Logs in at the server: login sends the body the login screen builds; reLogin logs in again with
 * the staff number and password saved at the last login (used when the app's version changed) and
 * stores the new login before telling its caller.
 */
public class LoginPresenter extends BasePresenter<LoginInterface> {
    /** Preference keys of the saved account and password. */
    public static final String KEY_USER_NAME = "userName";
    public static final String KEY_PASSWORD = "password";

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public LoginPresenter(Activity activity, LoginInterface callback) {
        super(activity, callback);
    }

    /**
     * The login request's body for a staff number and a plain password.
     */
    public static RequestBody buildBody(String account, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("account", account);
        map.put("password", MD5Utils.MD5Encode(password));
        return RequestBody.create(JSON, RetrofitFormNetwork.gson.toJson(map));
    }

    /**
     * A refused login reaches the screen's requestDataError with the server's message.
     */
    public void login() {
        LoginInterface callback = getCallback();
        subscribe(api().login(callback.getMap()), o -> {
            HttpResult result = (HttpResult) o;
            assetHttpResult(result);
            callback.getLoginHandSuccess((LoginBean) result.data);
        });
    }

    public void reLogin(LoginInterface callback) {
        String account = (String) SharePreferenceUitls.get(BaseApplication.getContext(), KEY_USER_NAME, "");
        String password = (String) SharePreferenceUitls.get(BaseApplication.getContext(), KEY_PASSWORD, "");
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            callback.requestDataError(new IllegalStateException("请重新登录"));
            return;
        }
        subscribe(api().login(buildBody(account, password)), o -> {
            HttpResult result = (HttpResult) o;
            assetHttpResult(result);
            LoginBean loginBean = (LoginBean) result.data;
            LoginManagerImpl.get().login(getActivity(), loginBean);
            callback.getLoginHandSuccess(loginBean);
        }, (Action1<Throwable>) callback::requestDataError);
    }

    private static LoginRetrofitInterface api() {
        return RetrofitFormNetwork.get(LoginRetrofitInterface.class, true, false);
    }
}
