package com.obreno.salesman.ui.login.http;

import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.login.LoginBean;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The login call: POST login (under the base URL, beside logout and changePassword) with the JSON
 * {"account": staff number, "password": lower-case hex MD5 of the password}; the answer holds the
 * logged-in user.
 */
public interface LoginRetrofitInterface {

    @POST("login")
    Observable<HttpResult<LoginBean>> login(@Body RequestBody body);
}
