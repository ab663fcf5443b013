package com.obreno.salesman.ui.login.presenter;

import com.obreno.salesman.base.http.RequestDataErrorInterface;
import com.obreno.salesman.base.login.LoginBean;

import okhttp3.RequestBody;

/**
 * The login screen as the login presenter sees it: it supplies the login request's body and is
 * told the logged-in user, or the failure (an empty field, a refused password, no network).
 */
public interface LoginInterface extends RequestDataErrorInterface {
    void getLoginHandSuccess(LoginBean loginBean);

    RequestBody getMap();
}
