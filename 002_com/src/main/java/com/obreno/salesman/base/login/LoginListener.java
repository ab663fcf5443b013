package com.obreno.salesman.base.login;

import android.content.Context;

import rx.functions.Action1;

/**
 * What the app does after a login: open its main screen, the WeChat login, the password change.
 */
public interface LoginListener {
    void onStartMain(Context activity);

    void onClickWX(Context activity);

    void onChangePassWord(Context activity, Action1<Boolean> actionResult);
}
