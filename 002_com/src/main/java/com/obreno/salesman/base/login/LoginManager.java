package com.obreno.salesman.base.login;

import android.app.Activity;
import android.content.Context;

import com.obreno.salesman.base.BaseApplication;
import com.obreno.salesman.base.RePluginSupport;
import com.obreno.salesman.base.utils.SharePreferenceUitls;
import com.obreno.salesman.protocol.entity.INetworkInfo;

import java.util.List;

/**
 * The app-wide entry to the login session: hands every call to the ILogin that init receives
 * (LoginManagerImpl).
 */
public class LoginManager implements ILogin {
    private static final LoginManager INSTANCE = new LoginManager();
    /** The app version at which the stored login was last checked. */
    static final String LOGIN_VERSION_CODE = "loginVersionCode";
    private ILogin login;

    private LoginManager() {
    }

    public static LoginManager get() {
        return INSTANCE;
    }

    public void init(ILogin login) {
        this.login = login;
    }

    /**
     * True once after the app's version changed since the stored login was last checked, so the
     * user's data (the code rules among it) is fetched again by a new login.
     */
    public static boolean isNeedUpdateVersion() {
        Context context = BaseApplication.getContext();
        int current = RePluginSupport.BuildConfig.versionCode();
        int stored = (int) SharePreferenceUitls.get(context, LOGIN_VERSION_CODE, 0);
        if (stored == current) {
            return false;
        }
        SharePreferenceUitls.put(context, LOGIN_VERSION_CODE, current);
        return stored != 0;
    }

    @Override
    public boolean isFirst() {
        return login.isFirst();
    }

    @Override
    public void setUnFirst() {
        login.setUnFirst();
    }

    @Override
    public void initJPush(Context context) {
        login.initJPush(context);
    }

    @Override
    public boolean isLoginValid() {
        return login.isLoginValid();
    }

    @Override
    public boolean isLogin() {
        return login.isLogin();
    }

    @Override
    public void checkLogin() {
        login.checkLogin();
    }

    @Override
    public void checkAndShowReLoginDialog(Activity activity) {
        login.checkAndShowReLoginDialog(activity);
    }

    @Override
    public void checkLoginTimeValid() {
        login.checkLoginTimeValid();
    }

    @Override
    public void showReLoginDialog() {
        login.showReLoginDialog();
    }

    @Override
    public void reLogin() {
        login.reLogin();
    }

    @Override
    public boolean verifyPermission(String name) {
        return login.verifyPermission(name);
    }

    @Override
    public String getToken() {
        return login.getToken();
    }

    @Override
    public String getPhone() {
        return login.getPhone();
    }

    @Override
    public void updatePhone(String phone) {
        login.updatePhone(phone);
    }

    @Override
    public String getNetworkCode() {
        return login.getNetworkCode();
    }

    @Override
    public void setNetworkInfo(INetworkInfo networkInfo) {
        login.setNetworkInfo(networkInfo);
    }

    @Override
    public RegularModel getRegular() {
        return login.getRegular();
    }

    @Override
    public String getNetworkCity() {
        return login.getNetworkCity();
    }

    @Override
    public String getNetworkContact() {
        return login.getNetworkContact();
    }

    @Override
    public String getNetworkProvince() {
        return login.getNetworkProvince();
    }

    @Override
    public String getNetworkTypeId() {
        return login.getNetworkTypeId();
    }

    @Override
    public String getNetworkTypeName() {
        return login.getNetworkTypeName();
    }

    @Override
    public String getNetworkName() {
        return login.getNetworkName();
    }

    @Override
    public int getNetworkId() {
        return login.getNetworkId();
    }

    @Override
    public String getFinancialCenterId() {
        return login.getFinancialCenterId();
    }

    @Override
    public String getStaffNo() {
        return login.getStaffNo();
    }

    @Override
    public String getId() {
        return login.getId();
    }

    @Override
    public String getName() {
        return login.getName();
    }

    @Override
    public List<LoginBean.RolesBean> getRoles() {
        return login.getRoles();
    }

    @Override
    public boolean isDispatch() {
        return login.isDispatch();
    }

    @Override
    public boolean isJSDRole() {
        return login.isJSDRole();
    }

    @Override
    public boolean isNetworkOperator() {
        return login.isNetworkOperator();
    }

    @Override
    public void logout(Context context) {
        login.logout(context);
    }

    @Override
    public boolean isAllowScan() {
        return login.isAllowScan();
    }

    @Override
    public boolean isAllowPay() {
        return login.isAllowPay();
    }

    @Override
    public boolean isProxyRole() {
        return login.isProxyRole();
    }

    @Override
    public String getLoginTime() {
        return login.getLoginTime();
    }

    @Override
    public int getStatus() {
        return login.getStatus();
    }

    @Override
    public String getIdCard() {
        return login.getIdCard();
    }

    @Override
    public int getAlertAmount() {
        return login.getAlertAmount();
    }

    @Override
    public String getEncryptSecretKey() {
        return login.getEncryptSecretKey();
    }
}
