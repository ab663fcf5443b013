package com.obreno.salesman.base.login;

import android.app.Activity;
import android.content.Context;

import com.obreno.salesman.protocol.entity.INetworkInfo;

import java.util.List;

/**
 * The logged-in user's session: login state, the user's data and network, the code rules the
 * server sent, and the re-login and logout paths. LoginManager hands every call to it.
 */
public interface ILogin {
    boolean isFirst();

    void setUnFirst();

    void initJPush(Context context);

    boolean isLoginValid();

    boolean isLogin();

    void checkLogin();

    void checkAndShowReLoginDialog(Activity activity);

    void checkLoginTimeValid();

    void showReLoginDialog();

    void reLogin();

    boolean verifyPermission(String name);

    String getToken();

    String getPhone();

    void updatePhone(String phone);

    String getNetworkCode();

    void setNetworkInfo(INetworkInfo networkInfo);

    RegularModel getRegular();

    String getNetworkCity();

    String getNetworkContact();

    String getNetworkProvince();

    String getNetworkTypeId();

    String getNetworkTypeName();

    String getNetworkName();

    int getNetworkId();

    String getFinancialCenterId();

    String getStaffNo();

    String getId();

    String getName();

    List<LoginBean.RolesBean> getRoles();

    boolean isDispatch();

    boolean isJSDRole();

    boolean isNetworkOperator();

    void logout(Context context);

    boolean isAllowScan();

    boolean isAllowPay();

    boolean isProxyRole();

    String getLoginTime();

    int getStatus();

    String getIdCard();

    int getAlertAmount();

    String getEncryptSecretKey();
}
