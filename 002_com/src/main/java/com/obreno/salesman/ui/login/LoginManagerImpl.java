/*
 * Keeps the logged-in user's LoginBean in memory and persists it in shared preferences as JSON
 * under LOGIN_DATA, together with a LOGIN_VALID flag. login stores the data, sets the first-login
 * flag, registers the push alias and may show a balance toast. Most getters call checkLogin first:
 * it restores the bean from preferences and, if the bean is missing, unparsable, has id 0 or lacks
 * city or province, calls reLogin, which ends in logout. logout clears the stored and in-memory
 * data, so those getters then see null and return their empty defaults. The instance is a lazily
 * created singleton reached through get().
 */
package com.obreno.salesman.ui.login;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obreno.salesman.base.BaseApplication;
import com.obreno.salesman.base.RePluginSupport;
import com.obreno.salesman.base.http.RetrofitFormNetwork;
import com.obreno.salesman.base.login.ILogin;
import com.obreno.salesman.base.login.LoginBean;
import com.obreno.salesman.base.login.RegularModel;
import com.obreno.salesman.base.utils.ActivityManager;
import com.obreno.salesman.base.utils.IntentUtils;
import com.obreno.salesman.base.utils.JPushUtils;
import com.obreno.salesman.base.utils.SharePreferenceUitls;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.protocol.entity.INetworkInfo;
import com.obreno.salesman.ui.login.view.activity.LoginActivity;
import com.obreno.salesman.ui.login.view.activity.OfflineDialogActivity;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LoginManagerImpl implements ILogin {
    static final String LOGIN_VALID = "loginValid";
    static final String LOGIN_DATA = "loginData";
    private LoginBean userData;
    /**
     * 720 * 60 * 1000 = 43,200,000 ms, which is 12 hours. checkLoginTimeValid compares the age of
     * the login time against this value.
     */
    static final long TOKEN_IN_VALID_TIME = 720 * 60 * 1000;
    /**
     * Set by login and cleared by setUnFirst. It is held only in memory, so a new process starts
     * it at false.
     */
    private boolean isFirst = false;

    private LoginManagerImpl() {
    }

    public static LoginManagerImpl get() {
        return LoginManagerImpl.Holder.INSTANCE;
    }


    /**
     * The order matters. userData is set first so that the later checkLogin calls find it, and the
     * data is saved before initJPush because initJPush reads the login state back from
     * preferences.
     */
    public synchronized void login(Context context, LoginBean data) {
        this.userData = data;
        isFirst = true;
        saveLoginInfo(data);
        initJPush(context);
        showLoginTip();
    }

    @Override
    public boolean isFirst() {
        return isFirst;
    }

    @Override
    public void setUnFirst() {
        isFirst = false;
    }

    /**
     * The old JSON is removed before the new one is written, and the valid flag is set to true on
     * every save.
     */
    private void saveLoginInfo(LoginBean data) {
        SharePreferenceUitls.remove(BaseApplication.getContext(), LOGIN_DATA);
        String fromJson = RetrofitFormNetwork.gson.toJson(data);
        SharePreferenceUitls.put(BaseApplication.getContext(), LOGIN_DATA, fromJson);
        setLoginValid(true);
    }

    /**
     * Only registers when login data is stored and the valid flag is true. The alias is the jpush
     * tag plus the staff number, with "inner" added when infield is set. The single tag is the
     * device id.
     */
    @Override
    public void initJPush(Context context) {
        checkLogin();
        if (!isLogin() || !isLoginValid()) {
            return;
        }
        Set<String> tags = new HashSet<>();
        tags.add(U.generateUniqueDeviceId());
        JPushUtils.setAliasAndTags(context, RePluginSupport.BuildConfig.isInfield() ? RePluginSupport.BuildConfig.jpushTag() + userData.getStaffNo() + "inner" :
                RePluginSupport.BuildConfig.jpushTag() + userData.getStaffNo(), tags);
    }

    @Override
    public boolean isLoginValid() {
        // Returns false when the flag has never been stored.
        return (boolean) SharePreferenceUitls.get(BaseApplication.getContext(), LOGIN_VALID, (boolean) false);
    }

    public void setLoginValid(boolean valid) {
        SharePreferenceUitls.put(BaseApplication.getContext(), LOGIN_VALID, valid);
    }


    @Override
    public boolean isLogin() {
        // Checks only the stored JSON, not the in-memory bean, so this stays true until logout
        // removes LOGIN_DATA.
        Object o = SharePreferenceUitls.get(BaseApplication.getContext(), LOGIN_DATA, "");
        String json = o.toString();
        return !TextUtils.isEmpty(json);
    }

    @Override
    public void checkLogin() {
        // Restoring from preferences happens only when the in-memory bean is null. A parse
        // exception is ignored and leaves the bean null, and the id-0 check below then sends the
        // user to re-login.
        if (userData == null) {
            Object o = SharePreferenceUitls.get(BaseApplication.getContext(), LOGIN_DATA, "");
            String json = o.toString();
            if (userData == null && TextUtils.isEmpty(json)) {
                reLogin();
                return;
            }
            try {
                userData = RetrofitFormNetwork.gson.fromJson(json, LoginBean.class);
            } catch (Exception ignored) {
            }
            if (userData == null || userData.getId() == 0) {
                reLogin();
            }
        }
        // This check also runs for a bean already in memory, so an empty network city or province
        // forces a re-login even after a successful restore.
        if ((userData != null && (TextUtils.isEmpty(userData.getNetworkCity()) || TextUtils.isEmpty(userData.getNetworkProvince())))) {
            reLogin();
        }
    }


    @Override
    public void checkAndShowReLoginDialog(Activity activity) {
        OfflineDialogActivity.checkAndShow(activity);
    }

    /**
     * Does nothing when there is no bean or no login time. For example, a login 13 hours ago gives
     * a difference of 46,800,000 ms, which is at least the limit, so the dialog is shown.
     */
    @Override
    public void checkLoginTimeValid() {
        if (userData == null) {
            return;
        }
        String loginTime = userData.getLoginTime();
        if (TextUtils.isEmpty(loginTime)) {
            return;
        }
        Date date = U.formatDate(U.FORMAT_YYYY, loginTime);
        long time = date.getTime();
        long now = System.currentTimeMillis();
        long diff = now - time;
        if (diff >= TOKEN_IN_VALID_TIME) {
            showReLoginDialog();
        }
    }

    @Override
    public synchronized void showReLoginDialog() {
        // Falls back to the application context when no activity is on top.
        Context context = ActivityManager.getTopActivity();
        OfflineDialogActivity.show(context == null ? BaseApplication.getContext() : context);
    }

    @Override
    public synchronized void reLogin() {
        // An empty bean is put in place first, so the userData check in logout passes and
        // OLD_NETWORK_ID is written from it. logout then sets userData back to null.
        if (userData == null) {
            userData = new LoginBean();
        }
        Context current = ActivityManager.getTopActivity();
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(BaseApplication.getContext().getPackageName(), LoginActivity.class.getCanonicalName()));
        if (current == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            current = BaseApplication.getContext();
        }
        logout(current);
    }

    /**
     * Restores the login first. With a null name, any entry in the resource tree grants
     * permission. Otherwise an entry must match on name, cnName or enName. An empty or missing
     * tree returns false.
     */
    @Override
    public boolean verifyPermission(String name) {
        checkLogin();
        if (userData == null) {
            return false;
        }
        List<LoginBean.SysResourceTreeBean> sysResourceTrees = userData.getSysResourceTree();
        if (sysResourceTrees == null) {
            return false;
        }

        for (int i = 0, len = sysResourceTrees.size(); i < len; i++) {
            LoginBean.SysResourceTreeBean treeBean = sysResourceTrees.get(i);
            if (name != null) {
                if (!(treeBean.getName().equals(name) || treeBean.getCnName().equals(name) || treeBean.getEnName().equals(name))) {
                    continue;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public String getToken() {
        // Reads only the in-memory bean without calling checkLogin, so it returns null until login
        // or a getter that calls checkLogin has restored the bean.
        if (userData == null) {
            return null;
        }
        return userData.getToken();
    }

    @Override
    public String getPhone() {
        checkLogin();
        if (userData == null) {
            return null;
        }
        // Falls back to the mobile field when phone is empty.
        if (TextUtils.isEmpty(userData.getPhone())) {
            return userData.getMobile();
        }
        return userData.getPhone();
    }

    @Override
    public void updatePhone(String phone) {
        checkLogin();
        // An empty phone is ignored. Otherwise the change is saved to preferences at once,
        // together with the rest of the bean.
        if (TextUtils.isEmpty(phone) || userData == null)
            return;
        userData.setPhone(phone);
        saveLoginInfo(userData);
    }

    @Override
    public String getNetworkCode() {
        checkLogin();
        if (userData == null) {
            return null;
        }
        return userData.getNetworkCode();
    }

    @Override
    public void setNetworkInfo(INetworkInfo networkInfo) {
        checkLogin();
        if (userData == null) {
            return;
        }
        userData.setNetworkProvince(networkInfo.getProviderDesc());
        userData.setNetworkContact(networkInfo.getContact());
        userData.setNetworkCity(networkInfo.getCityDesc());
        userData.setNetworkTypeId(networkInfo.getTypeId());
        userData.setNetworkTypeName(networkInfo.getTypeDesc());
        saveLoginInfo(userData);
    }

    @Override
    public RegularModel getRegular() {
        checkLogin();
        if (userData == null) {
            // Returns an empty RegularModel rather than null when there is no user.
            return new RegularModel();
        }
        return userData.getRegular();
    }

    @Override
    public String getNetworkCity() {
        checkLogin();
        if (userData == null) {
            return null;
        }
        return userData.getNetworkCity();
    }

    @Override
    public String getNetworkContact() {
        checkLogin();
        if (userData == null) {
            return null;
        }
        return userData.getNetworkContact();
    }

    @Override
    public String getNetworkProvince() {
        checkLogin();
        if (userData == null) {
            return null;
        }
        return userData.getNetworkProvince();
    }

    @Override
    public String getNetworkTypeId() {
        checkLogin();
        if (userData == null) {
            return null;
        }
        return userData.getNetworkTypeId();
    }

    @Override
    public String getNetworkTypeName() {
        checkLogin();
        if (userData == null) {
            return null;
        }
        return userData.getNetworkTypeName();
    }

    @Override
    public String getNetworkName() {
        checkLogin();
        if (userData == null) {
            return null;
        }
        return userData.getNetworkName();
    }

    @Override
    public int getNetworkId() {
        checkLogin();
        if (userData == null) {
            return 0;
        }
        return userData.getNetworkId();
    }

    @Override
    public String getFinancialCenterId() {
        checkLogin();
        if (userData == null) {
            return null;
        }
        return userData.getFinancialCenterId();
    }

    @Override
    public String getStaffNo() {
        checkLogin();
        if (userData != null) {
            return userData.getStaffNo();
        }
        return null;
    }

    @Override
    public String getId() {
        checkLogin();
        if (userData != null) {
            return String.valueOf(userData.getId());
        }
        return null;
    }

    @Override
    public String getName() {
        checkLogin();
        if (userData != null) {
            return userData.getName();
        }
        return "";
    }

    @Override
    public List<LoginBean.RolesBean> getRoles() {
        checkLogin();
        if (userData != null) {
            return userData.getRoles();
        }
        return null;
    }


    @Override
    public boolean isDispatch() {
        checkLogin();
        if (userData != null) {
            // True only when the network type id is exactly "335".
            return !TextUtils.isEmpty(userData.getNetworkTypeId()) && userData.getNetworkTypeId().equals("335");
        }
        return false;
    }

    @Override
    public boolean isJSDRole() {
        checkLogin();
        if (userData != null) {
            return !TextUtils.isEmpty(userData.getIsEntrepot()) && userData.getIsEntrepot().equals("1");
        }
        return false;
    }


    @Override
    public boolean isNetworkOperator() {
        checkLogin();
        if (userData != null) {
            // When the entrepot flag is empty, the re-login dialog is shown and the method returns
            // false. Otherwise it is true only for a non-entrepot user whose type id is "336" or
            // "337".
            if (TextUtils.isEmpty(userData.getIsEntrepot())) {
                showReLoginDialog();
                return false;
            }
            return !TextUtils.isEmpty(userData.getNetworkTypeId()) && !userData.getIsEntrepot().equals("1") && (userData.getNetworkTypeId().equals("336") || userData.getNetworkTypeId().equals("337"));
        }
        return false;
    }

    /**
     * The LOGIN_VALID flag is left as it is; only LOGIN_DATA and the in-memory bean are cleared.
     * If LoginActivity is already on top, the activity stack is not touched, which avoids
     * restarting it.
     */
    @Override
    public synchronized void logout(Context context) {
        SharePreferenceUitls.remove(context, "FLAG_NETWORK_OFFLINE");
        if (userData != null) {
            SharePreferenceUitls.put(BaseApplication.getContext(), "OLD_NETWORK_ID", userData.getNetworkId());
        }
        cleanLoginData(context);
        if (ActivityManager.isTopActivity(LoginActivity.class)) {
            return;
        }
        ActivityManager.finishAll();
        IntentUtils.startActivity(context, LoginActivity.class);
    }

    /**
     * Besides the push logout, this cancels every notification the app is currently showing.
     */
    public void logoutJPush(Context context) {
        JPushUtils.logout(context);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    private void cleanLoginData(Context context) {
        logoutJPush(context);
        SharePreferenceUitls.remove(context.getApplicationContext(), LOGIN_DATA);
        userData = null;
    }

    /**
     * Shows at most one toast. Nothing is shown when isEnable is 0 or 2. A zero exceedClosedAmount
     * shows the arrears message before the low-balance check is reached.
     */
    void showLoginTip() {
        checkLogin();
        if (userData == null) {
            return;
        }
        if (userData.isEnable == 2 || userData.isEnable == 0) {
            return;
        }
        if (userData.exceedClosedAmount == 0) {
            ToastUtils.showTextToast("账户已欠费，请联系代理区财务处理");
            return;
        }
        if (userData.exceedWarnAmount == 0) {
            ToastUtils.showTextToast("当前账户余额低于预警金额，请尽快充值，避免影响扫描操作");
            return;
        }
    }

    /**
     * When isEnable is 0 or 2, scanning is always allowed. Otherwise it needs a non-zero
     * exceedClosedAmount; for example, isEnable 1 with exceedClosedAmount 0 returns false.
     */
    @Override
    public boolean isAllowScan() {
        checkLogin();
        if (userData == null) {
            return false;
        }
        if (userData.isEnable == 2 || userData.isEnable == 0) {
            return true;
        }
        return userData != null && userData.exceedClosedAmount != 0;
    }

    @Override
    public boolean isAllowPay() {
        return false;
    }

    @Override
    public boolean isProxyRole() {
        return false;
    }

    @Override
    public String getLoginTime() {
        if (userData == null) {
            return null;
        }
        return userData.getLoginTime();
    }

    @Override
    public int getStatus() {
        if (userData == null) {
            return 0;
        }
        return userData.getStatus();
    }

    @Override
    public String getIdCard() {
        return null;
    }

    /**
     * Shows the low-balance toast when exceedWarnAmount is 0, and returns 0 in every case.
     */
    @Override
    public int getAlertAmount() {
        if (userData != null && userData.exceedWarnAmount == 0) {
            ToastUtils.showTextToast("当前账户余额低于预警金额，请尽快充值，避免影响扫描操作");
        }
        return 0;
    }

    @Override
    public String getEncryptSecretKey() {
        if (userData == null) {
            return null;
        }
        return userData.getEncryptSecretKey();
    }

    /**
     * The nested holder creates the instance on the first call to get(), and the JVM's class
     * initialization makes that creation happen once.
     */
    static class Holder {
        static LoginManagerImpl INSTANCE = new LoginManagerImpl();
    }
}
