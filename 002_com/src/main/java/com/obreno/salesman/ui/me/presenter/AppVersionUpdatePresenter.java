/*
 * Checks the server for a newer app version, records the outcome in shared preferences and shows
 * the update dialog. checkVersion queries the main endpoint. In non-production builds it also
 * posts the device IMEI, a package name and the app signature to a second endpoint, and converts
 * that AppVersion2 reply to an AppVersion. Each reply goes to showUpdate, which writes or clears
 * the stored values that the static checks read back.
 */
package com.obreno.salesman.ui.me.presenter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.obreno.salesman.base.BaseApplication;
import com.obreno.salesman.base.RePluginSupport;
import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.presenter.BasePresenter;
import com.obreno.salesman.base.utils.SharePreferenceUitls;
import com.obreno.salesman.base.utils.SystemUtil;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.http.ApiManager;
import com.obreno.salesman.ui.me.model.AppVersion;
import com.obreno.salesman.ui.me.model.AppVersion2;
import com.obreno.salesman.ui.me.view.Fragment.AppUpdateFragment;
import com.obreno.salesman.utils.PdaInfoUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class AppVersionUpdatePresenter extends BasePresenter {

    /**
     * Preference keys written by showUpdate and read by the static checks; renaming one leaves
     * values stored under the old key unread.
     */
    public static String LAST_REQUEST_TIME = "lastRequestTime";
    public static String IS_FORCE_UPDATE = "forceUpdate";
    public static String SERVER_VERSION = "serverVersion";


    public AppVersionUpdatePresenter(Activity activity) {
        super(activity, null);
    }

    public AppVersionUpdatePresenter(Fragment fragment) {
        super(fragment, null);
    }

    /**
     * True when no request time is stored, or when the stored time parses to a date before now and
     * U.calcDistanceTime gives at least 6 between them.
     */
    public static boolean isShowUpdate() {
        String lastRequestTime = SharePreferenceUitls.get(BaseApplication.getContext(), LAST_REQUEST_TIME, "").toString();
        if (TextUtils.isEmpty(lastRequestTime)) {
            return true;
        }

        Date lastDate = U.formatDate(U.FORMAT_YYYY, lastRequestTime);
        Date now = new Date();

        if (now.after(lastDate) && U.calcDistanceTime(now, lastDate) >= 6) {
            return true;
        }
        return false;
    }

    /**
     * A request time is stored only when showUpdate found a newer server version, so a non-empty
     * value means one was seen.
     */
    public static boolean isExistUpdate() {
        String lastRequestTime = SharePreferenceUitls.get(BaseApplication.getContext(), LAST_REQUEST_TIME, "").toString();
        return !TextUtils.isEmpty(lastRequestTime);
    }

    public static boolean isForceUpdate() {
       return (boolean) SharePreferenceUitls.get(BaseApplication.getContext(), IS_FORCE_UPDATE, false);
    }

    public void checkVersion(final int currentVersionCode) {
        final AppVersionUpdatePresenter presenter = this;

        // In non-production builds this reply and the second one each reach showUpdate on their
        // own.
        subscribe(ApiManager.get().checkVersion(RePluginSupport.BuildConfig.appUpdateId()), o -> {
            AppVersion version = (AppVersion) o;
            assetHttpResult(version);

            presenter.showUpdate(currentVersionCode, version.data);
        });

        if (!RePluginSupport.BuildConfig.isPro()) {
            PdaInfoUtils.getPdaImei(getActivity(), imei -> {
                // The body map is built inside the subscription, so the signature is read when the
                // stream runs; flatMap then posts the map to the address from getUpdateUrl.
                presenter.subscribe(Observable.create((Observable.OnSubscribe<Map<String, String>>) subscriber -> {
                    Map<String, String> map = new HashMap<>(3);
                    map.put("imei", imei);
                    map.put("packageName", "com.obreno.salesman.in");
                    map.put("signature", SystemUtil.getSignature(presenter.getActivity()));

                    subscriber.onNext(map);
                    subscriber.onCompleted();
                }).flatMap(map -> ApiManager.get().checkVersion(presenter.getUpdateUrl(), map)), o -> {
                    HttpResult result = (HttpResult) o;
                    assetHttpResult(result);
                    AppVersion version = new AppVersion();
                    version.setAppName(((AppVersion2) result.data).appName);
                    // Turned into a string because showUpdate parses clientVersion back to an int.
                    version.setClientVersion(String.valueOf(((AppVersion2) result.data).versionCode));
                    version.setDownloadUrl(((AppVersion2) result.data).fileUrl);
                    version.setUpdateLog(((AppVersion2) result.data).remark);
                    version.setUpgradePackageSize(((AppVersion2) result.data).fileSize + "MB");
                    version.setUpdateInstall(((AppVersion2) result.data).getUpdateType());
                    presenter.showUpdate(currentVersionCode, version);
                });
            });

        }
    }

    /**
     * Test builds and other non-production builds each get their own address; production gets an
     * empty string, and checkVersion does not make the second request in production.
     */
    public String getUpdateUrl() {
        if (RePluginSupport.BuildConfig.isTest()) {
            return "http://192.168.1.215:30548/ecsface/face/mdmApplication/getLatestVersion";
        } else if (!RePluginSupport.BuildConfig.isPro()) {
            return "https://uat-ecs.courier.example/ecsface/face/mdmApplication/getLatestVersion";
        } else {
            return "";
        }
    }

    /**
     * An empty clientVersion counts as 0. Example: server "42" against current 41 stores the time,
     * the force flag and "42", then shows the dialog; server "41" clears the stored time and flag.
     */
    private void showUpdate(int currentVersionCode, AppVersion data) {
        int serverVersionCode = 0;
        if (!TextUtils.isEmpty(data.getClientVersion())) {
            serverVersionCode = Integer.parseInt(data.getClientVersion());
        }

        if (serverVersionCode > currentVersionCode) {
            SharePreferenceUitls.put(BaseApplication.getContext(), LAST_REQUEST_TIME, U.date());
            SharePreferenceUitls.put(BaseApplication.getContext(), IS_FORCE_UPDATE, data.isForceUpdate());
            SharePreferenceUitls.put(BaseApplication.getContext(), SERVER_VERSION, String.valueOf(serverVersionCode));

            AppUpdateFragment.show(getActivity().getSupportFragmentManager(), data);
        } else {
            // After this, isExistUpdate returns false and isShowUpdate returns true;
            // SERVER_VERSION is left as it was.
            SharePreferenceUitls.remove(getActivity(), LAST_REQUEST_TIME);
            SharePreferenceUitls.remove(getActivity(), IS_FORCE_UPDATE);
        }
    }
}
