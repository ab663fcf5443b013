/*
 * Runs start-up and resume work for the main screen as a view-less fragment added through bind.
 * onCreate records a statistics event with the network and staff details and clears the DAO
 * session cache. It then asks the basic data service to prepare a load of customers, networks,
 * questions, staff and vehicles, and restarts automatic upload. Each onResume refreshes, first
 * re-logging in when LoginManager reports that a version update is needed. onStop drops a showing
 * update dialog when the offline dialog activity is on top.
 */
package com.obreno.salesman.ui.main.view.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.obreno.framework.stat.BaiduStat;
import com.obreno.salesman.AppApplication;
import com.obreno.salesman.base.login.LoginBean;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.service.BaseUploadService;
import com.obreno.salesman.base.ui.fragment.BaseFragment;
import com.obreno.salesman.base.utils.ActivityManager;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.basicdata.impl.BasicDataInitProtocolImpl;
import com.obreno.salesman.basicdata.view.fragment.UpdateBasicsFragment;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IBasicDataInitProtocol;
import com.obreno.salesman.service.AutoUploadService;
import com.obreno.salesman.ui.login.presenter.LoginInterface;
import com.obreno.salesman.ui.login.presenter.LoginPresenter;
import com.obreno.salesman.ui.login.view.activity.OfflineDialogActivity;
import com.obreno.salesman.ui.me.presenter.AppVersionUpdatePresenter;
import com.obreno.salesman.ui.me.view.Fragment.AppUpdateFragment;

import okhttp3.RequestBody;

public class InitMainFragment extends BaseFragment implements UpdateBasicsFragment.OnDataDownloadCompleted {
    private AppVersionUpdatePresenter updatePresenter;
    BasicDataInitProtocolImpl basicDataInitProtocol;

    public static void bind(FragmentManager fragmentManager) {
        InitMainFragment fragment = new InitMainFragment();
        // commitAllowingStateLoss lets bind run even after the activity has saved its state, at
        // the cost of losing the add if that state is later restored.
        fragmentManager.beginTransaction().add(fragment, InitMainFragment.class.getSimpleName()).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //写入网点信息 百度统计
        BaiduStat.postEvent(getContext(), LoginManager.get().getNetworkName(), LoginManager.get().getStaffNo(), LoginManager.get().getNetworkProvince() + LoginManager.get().getNetworkCity());
        //清空数据库缓存
        AppApplication.get().getDaoSession().clear();
        updatePresenter = new AppVersionUpdatePresenter(this);
        // The service registered under this key is cast to BasicDataInitProtocolImpl, so it must
        // be that class or this line throws ClassCastException.
        basicDataInitProtocol = (BasicDataInitProtocolImpl) AppSystemService.getService("BASIC_DATA_INIT_SERVICE");
        basicDataInitProtocol.preBasicDataInit(IBasicDataInitProtocol.Config.ConfigBuilder.aConfig()
                .withIsLoadCustomer(true)
                .withIsLoadNetwork(true)
                .withIsLoadQuestion(true)
                .withIsLoadStaff(true)
                .withIsLoadVehicle(true)
                .withIsLoadMaterial(false)
                .withIsLoadArrearsNetwork(false)
                .build());

        AutoUploadService.restart();
    }

    /**
     * Returns false and prompts a re-login when the regular info is missing, has no car sign
     * number or marks the task number as updated, or when the encrypted secret key is empty;
     * returns true otherwise.
     */
    private boolean checkRegular() {
        if (LoginManager.get() == null || LoginManager.get().getRegular() == null || LoginManager.get().getRegular().getCarSignNumber() == null || LoginManager.get().getRegular().isTaskNoHasUpdate()) {
            LoginManager.get().showReLoginDialog();
            return false;
        }
        if (TextUtils.isEmpty(LoginManager.get().getEncryptSecretKey())) {
            LoginManager.get().showReLoginDialog();
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (LoginManager.isNeedUpdateVersion()) {
            LoginPresenter loginPresenter = new LoginPresenter(getActivity(), null);
            // The refresh waits for the re-login. On failure, requestDataError does nothing, so no
            // refresh happens until the next onResume.
            loginPresenter.reLogin(new LoginInterface() {
                @Override
                public void getLoginHandSuccess(LoginBean loginBean) {
                    refreahData();
                }

                @Override
                public void requestDataError(Throwable throwable) {

                }

                @Override
                public RequestBody getMap() {
                    return null;
                }
            });
        } else {
            refreahData();
        }
    }

    @Override
    public void onDownloadCompleted() {
    }

    /**
     * Checks upload services, login expiry, basic data and app version, in that order. The null
     * checks cover a call made before onCreate has set the service and the presenter.
     */
    public void refreahData() {
        //查看各种服务是否停止
        BaseUploadService.checkRunning();
        //验证本地登录是否过期
        LoginManager.get().checkLoginTimeValid();

        if (basicDataInitProtocol != null) {
            basicDataInitProtocol.updateBasicData(getFragmentManager());
        }

        if (updatePresenter != null) {
            updatePresenter.checkVersion(U.getVersionCode(getContext()));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // When OfflineDialogActivity is on top at stop time, any showing update dialog is removed.
        Activity topActivity = ActivityManager.getTopActivity();
        if (topActivity != null) {
            if (topActivity instanceof OfflineDialogActivity) {
                removeUpdateFragment();
            }
        }

    }

    //移除更新弹窗
    protected void removeUpdateFragment() {
        // The update dialog is looked up with its canonical class name as the tag, so it must have
        // been shown with that tag to be found.
        String simpleName = AppUpdateFragment.class.getCanonicalName();
        Fragment tempFragment = getActivity().getSupportFragmentManager().findFragmentByTag(simpleName);
        if (tempFragment != null) {
            final DialogFragment tempFragment1 = (DialogFragment) tempFragment;
            // Only a dialog that is still showing is removed; a found fragment whose dialog is
            // null or hidden stays attached.
            if (tempFragment1.getDialog() != null && tempFragment1.getDialog().isShowing()) {
                getActivity().getSupportFragmentManager().beginTransaction().remove(tempFragment).commitAllowingStateLoss();
            }
        }
    }
}
