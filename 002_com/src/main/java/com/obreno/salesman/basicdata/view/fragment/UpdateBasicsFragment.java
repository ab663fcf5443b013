/*
 * Compares server table versions with the local database and, when any table is stale, downloads
 * those tables while a dialog shows overall progress. The one-argument show fetches versions off
 * the main thread, and contrastVersionForResult tags each table as current (type 0) or stale (type
 * 1). The result goes to the three-argument show. That method adds a visible dialog only when the
 * local version table is empty; otherwise it builds an unattached instance and calls requestData
 * directly. requestData counts current tables at once and asks UserCenterPresenter to fetch each
 * stale one. Every success callback then goes through downloadOneSuccess, which advances
 * mCurrentCount toward maxCount and, at the end, dismisses the dialog and fires
 * OnDataDownloadCompleted.
 */
package com.obreno.salesman.basicdata.view.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.obreno.salesman.base.BaseApplication;
import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.utils.DataSave;
import com.obreno.salesman.base.utils.SharePreferenceUitls;
import com.obreno.salesman.base.view.ProgressView;
import com.obreno.salesman.basicdata.R;
import com.obreno.salesman.basicdata.http.ApiManager;
import com.obreno.salesman.basicdata.model.AbnormalPiece;
import com.obreno.salesman.basicdata.model.BasicsSet;
import com.obreno.salesman.basicdata.model.BasicsVersion;
import com.obreno.salesman.basicdata.model.Customer;
import com.obreno.salesman.basicdata.model.NetworkBean;
import com.obreno.salesman.basicdata.model.SettlementDestination;
import com.obreno.salesman.basicdata.model.Staff;
import com.obreno.salesman.basicdata.model.VersionResult;
import com.obreno.salesman.basicdata.model.vehicle;
import com.obreno.salesman.basicdata.presenter.BasicDataUserCenterInterface;
import com.obreno.salesman.basicdata.presenter.UserCenterPresenter;
import com.obreno.salesman.basicdata.util.BasicsDataDaoUtil;
import com.obreno.salesman.protocol.entity.IArea;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UpdateBasicsFragment extends DialogFragment implements BasicDataUserCenterInterface {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog);
        // Not cancelable, so the back key does not close the dialog mid-download.
        setCancelable(false);
    }

    /**
     * Fetches the version list with the login token, waits one more second, then maps the response
     * to its data list and compares it with the local versions. Only a non-null list reaches the
     * three-argument show on the main thread. Errors land in an empty handler, so a failed fetch
     * shows nothing.
     */
    public static void show(FragmentManager fragmentManager) {
        ApiManager.get().getBasicsVersion(LoginManager.get().getToken())
                .delay(1000, TimeUnit.MILLISECONDS)
                .map(new Func1<VersionResult, List<BasicsVersion>>() {
                    @Override
                    public List<BasicsVersion> call(VersionResult versionResult) {
                        return versionResult.getData();
                    }
                })
                .map(new Func1<List<BasicsVersion>, List<BasicsVersion>>() {
                    @Override
                    public List<BasicsVersion> call(List<BasicsVersion> data) {
                        // This database read runs on the io scheduler, because subscribeOn applies
                        // to the whole chain, including this map.
                        BasicsDataDaoUtil basicsDataDaoUtil = new BasicsDataDaoUtil(BaseApplication.getContext());
                        List<BasicsVersion> localBasicsVersion = basicsDataDaoUtil.queryAllVersion();
                        return contrastVersionForResult(data, localBasicsVersion);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<BasicsVersion>>() {
                    @Override
                    public void call(List<BasicsVersion> basicsVersions) {
                        if (basicsVersions != null) {
                            show(fragmentManager, basicsVersions, null);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * Copies the list and looks for any stale entry. If no entry has type 1, nothing is created
     * and the callback is not called.
     */
    public static void show(FragmentManager fragmentManager, List<BasicsVersion> basicsVersions,
                            OnDataDownloadCompleted onDataDownloadCompleted) {
        List<BasicsVersion> newBasicsVersions = new ArrayList<>();
        boolean isNeedUpdate = false; //是否需要更新
        for (BasicsVersion basicsVersion : basicsVersions) {
            newBasicsVersions.add(basicsVersion);
            if (basicsVersion.getType() == 1) {
                isNeedUpdate = true;
            }
        }
        if (isNeedUpdate) {
            BasicsDataDaoUtil basicsDataDaoUtil = new BasicsDataDaoUtil(BaseApplication.getContext());
            List<BasicsVersion> localBasicsVersion = basicsDataDaoUtil.queryAllVersion();
            // An empty local version table means a first sync, so a dialog is shown. Adding by tag
            // with commitAllowingStateLoss lets this run from an async callback even after the
            // activity saved its state.
            if (localBasicsVersion == null || localBasicsVersion.isEmpty()) {
                UpdateBasicsFragment fragment = newInstance(newBasicsVersions, onDataDownloadCompleted);
                fragmentManager.beginTransaction().add(fragment, UpdateBasicsFragment.class.getCanonicalName()).commitAllowingStateLoss();
            } else {
                // This instance is never added, so it has no view and maxCount stays 0. Its
                // success callbacks return early in downloadOneSuccess because isAdded is false.
                newInstance(newBasicsVersions, onDataDownloadCompleted).requestData();
            }
        }
    }

    BasicsDataDaoUtil basicsDataDaoUtil;
    UserCenterPresenter mPresenter;
    ProgressView progressView;
    /**
     * mCurrentCount counts tables that are finished, whether current from the start, downloaded or
     * failed. maxCount is the size of baseVersions, set in onActivityCreated.
     */
    private int mCurrentCount = 0;
    private int maxCount;

    /**
     * The list and callback are kept in plain fields, not in the arguments Bundle, so they exist
     * only on this instance.
     */
    public static UpdateBasicsFragment newInstance(List<BasicsVersion> basicsVersions,
                                                   OnDataDownloadCompleted onDataDownloadCompleted) {
        UpdateBasicsFragment updateBasicsFragment = new UpdateBasicsFragment();
        updateBasicsFragment.onDataDownloadCompleted = onDataDownloadCompleted;
        updateBasicsFragment.baseVersions = basicsVersions;
        return updateBasicsFragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The normal dismiss handling runs only while the first-run flag is still set; otherwise
        // the call is dropped.
        if (LoginManager.get().isFirst()) {
            super.onDismiss(dialog);
        }
    }

    private List<BasicsVersion> baseVersions;

    @Override
    public void onStart() {
        super.onStart();
        // Transparent background, centered, 90% of the screen width, and height that fits the
        // content. For example, a screen 1080 pixels wide gives a dialog 972 pixels wide.
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;//设置位置
        lp.width = (int) (displayMetrics.widthPixels * 0.9); //宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //高度
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false); //点其他位置，不能随便关闭
            dialog.setCanceledOnTouchOutside(false); //点dialog外部，不能随便关闭
        }
        // When this is not the first run, the window is shrunk to zero size and dismiss is called,
        // so no prompt is visible.
        if (!LoginManager.get().isFirst()) {
            lp.width = 0; //宽度
            lp.height = 0; //高度
            dialog.dismiss();  //非第一次安装，初始化默认不做更新提示
        }
        // The first-run flag is cleared on every start, so only the first dialog ever is shown at
        // full size.
        LoginManager.get().setUnFirst();
        dialogWindow.setAttributes(lp);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_progress_common, container, false);
        progressView = (ProgressView) view.findViewById(R.id.progress_view);
        progressView.setCurrentCount(mCurrentCount);
        // Cancel closes the dialog after 200 ms; the presenter is released later, in onDestroy.
        view.findViewById(R.id.btn_cancle).setOnClickListener(view1 ->
                view1.postDelayed(() -> dismiss(), 200));
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // baseVersions is null when the fragment was not built through newInstance, for example
        // after the system recreates it through the no-argument constructor. In that case nothing
        // is requested.
        if (baseVersions != null) {
            maxCount = baseVersions.size();
            requestData();
        }
    }

    /**
     * Creates a fresh presenter and database helper on each call, and the presenter reports back
     * through the callbacks below.
     */
    private void requestData() {
        mPresenter = new UserCenterPresenter(UpdateBasicsFragment.this, this);
        basicsDataDaoUtil = new BasicsDataDaoUtil(BaseApplication.getContext());  //数据库工具类
        mPresenter.setBasicsDaoUtil(basicsDataDaoUtil);
        for (BasicsVersion basicsVersion : baseVersions) {
            // Tables already current count as done at once, so the bar starts past zero when only
            // some tables are stale.
            if (basicsVersion.getType() == 0) {
                mCurrentCount++;
                if (progressView != null) {
                    progressView.setCurrentCount(mCurrentCount);
                }
                continue;
            }
            // Maps the table name to a request kind. An unknown name keeps 99 and matches no case
            // below; the national, language and user kinds also send no request.
            int type = 99;
            switch (basicsVersion.getTableName()) {
                case "settlementDestination":
                    type = 0;
                    break;
                case "abnormalPiece":
                    type = 1;
                    break;
                case "areaOnlineConfigSend":
                    type = 2;
                    break;
                case "areaOnlineConfigDispatch":
                    type = 3;
                    break;
                case "network":
                    type = 4;
                    break;
                case "national":
                    type = 5; //暂无
                    break;
                case "language":
                    type = 6; //暂无
                    break;
                case "customer":  //客户
                    type = 7;
                    break;
                case "vehicle":  //车辆
                    type = 8;
                    break;
                case "staff": //员工
                    type = 9;
                    break;
                case "user":
                    type = 10; //暂无
                    break;
                case "baseData": //基础数据
                    type = 11;
                    break;

            }
            switch (type) {
                case 0:  // settlementDestination结算目的地
                    mPresenter.updateSettlementDestination(basicsVersion.getVersion());
                    break;
                case 1: // abnormalPiece异常件代码
                    mPresenter.updateAbnormalPieceData(basicsVersion.getVersion());
                    break;
                case 2: // areaOnlineConfigSend   线路配置办公点
                    mPresenter.updateAreaSendData(basicsVersion.getVersion(), "1");  //线路配置(揽件)
                    break;
                case 3: // areaOnlineConfigDispatch线路配置网点
                    mPresenter.updateAreaReceiverData(basicsVersion.getVersion(), "1");  // 线路配置(派件)
                    break;
                case 4: // network网点
                    mPresenter.updateNetworkData(basicsVersion.getVersion());
                    break;
                case 5: // national   更新全国市区街道  暂无
                    break;
                case 6:// language 语言  暂无
                    break;
                case 7: // customer
                    mPresenter.updateCustomerData(basicsVersion.getVersion());
                    break;
                case 8: // vehicle
                    mPresenter.updateVehicleData(basicsVersion.getVersion());
                    break;
                case 9: // staff
                    mPresenter.updateStaffData(basicsVersion.getVersion());
                    break;
                case 10: // user   暂无更新
                    break;
                case 11: // baseData 基础数据更新（基础数据code为0）
                    mPresenter.updateSetData("0", basicsVersion.getVersion());
                    break;
            }
        }
    }

    @Override
    public Map<String, Object> getParams_2() {
        return null;
    }

    @Override
    public void onSuccess(HttpResult data) {
    }

    @Override
    public void requestDataError(Throwable throwable) {
    }


    /**
     * Each download success callback ignores its data and only advances the shared progress
     * through downloadOneSuccess.
     */
    @Override
    public void downLoadNetworkSuccess(List<NetworkBean> networks) {//下载网点列表数据完成
        downloadOneSuccess();
    }

    @Override
    public void downLoadAbnormalPieceSuccess(List<AbnormalPiece> abnormalPieces) {
        downloadOneSuccess();
    }


    @Override
    public void downLoadCustomerData(List<Customer> customers) {
        downloadOneSuccess();
    }

    @Override
    public void downLoadVehicleData(List<vehicle> vehicles) {
        downloadOneSuccess();
    }

    @Override
    public void downLoadStaffData(List<Staff> staffs) {
        downloadOneSuccess();
    }

    @Override
    public void downloadBasicsSet(BasicsSet basicsSet) {
        downloadOneSuccess();
    }

    @Override
    public void downLoadAreaData(String type, List<IArea> areas) {
        downloadOneSuccess();
    }

    @Override
    public void downLoadSettlementDestination(List<SettlementDestination> settlementDestinations) {
        downloadOneSuccess();
    }

    /**
     * A failed table also counts toward maxCount after a one-second wait, so the dialog still
     * closes. Unlike the success path, this path does not call onDataDownloadCompleted.
     */
    @Override
    public void onUploadError(Throwable throwable, String errorStr) {
        if (!isAdded()) {
            return;
        }

        if (progressView == null) {
            return;
        }
        Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (mCurrentCount < maxCount) {
                            mCurrentCount++;
                            // Uses the same integer scaling as downloadOneSuccess.
                            int countAverage = 100 / maxCount;  //进度条份数等分
                            int value = countAverage * mCurrentCount;
                            progressView.setCurrentCount(value);
                            if (mCurrentCount >= maxCount) {
                                progressView.setCurrentCount(100);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismiss();
                                    }
                                }, 500);
                            }
                        }
                    }
                });
    }

    /**
     * Each finished table starts a one-second timer whose tick runs on the main thread, where
     * mCurrentCount is read and changed. The lock covers only the scheduling of the timer, and the
     * check against maxCount stops extra ticks from pushing the count past the total.
     */
    private void downloadOneSuccess() {
        if (!isAdded()) {
            return;
        }
        synchronized (this) {
            Observable.timer(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            if (mCurrentCount < maxCount) {
                                // Without a view the tick is dropped and the count does not
                                // advance.
                                if (progressView != null) {
                                    mCurrentCount++;
                                    // Integer division: with maxCount 3, countAverage is 33, so
                                    // the bar shows 33, 66 and then 99 before the last step sets
                                    // it to 100.
                                    int countAverage = 100 / maxCount;  //进度条份数等分
                                    int value = countAverage * mCurrentCount;
                                    progressView.setCurrentCount(value);
                                    if (mCurrentCount >= maxCount) {
                                        progressView.setCurrentCount(100);
                                        // Waits 500 ms so the full bar is visible before the
                                        // dialog closes, then notifies the caller.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                dismiss();
                                                if (onDataDownloadCompleted != null) {
                                                    onDataDownloadCompleted.onDownloadCompleted();
                                                }
                                            }
                                        }, 500);
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Always uses dismissAllowingStateLoss and discards any exception, so the delayed callbacks
     * can call it after the state is saved or after the fragment is removed.
     */
    @Override
    public void dismiss() {

        try {
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
        }
    }

    /**
     * Builds the list of tables to process. Each server entry starts stale (type 1) and becomes
     * current (type 0) when a local row with the same name has a version at least as high; the
     * matching local row also supplies its vid. Shared-preference flags force staff and customer
     * stale again. Only eight table names are kept. pack_interval is not kept, but its version is
     * saved as the pack upload interval.
     */
    private static List<BasicsVersion> contrastVersionForResult(List<BasicsVersion> data,
                                                                List<BasicsVersion> localBasicsVersion) {
        List<BasicsVersion> newBasicsVersions = new ArrayList<>();
        if (localBasicsVersion != null && localBasicsVersion.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                BasicsVersion newObject = data.get(i);
                if (newObject.getTableName().equals("pack_interval")) {
                    new DataSave(BaseApplication.getContext()).setPackUploadTimeInterval(newObject.getVersion());
                }
                newObject.setType(1);  //type 0 已为最新版本，1 需要更新
                for (BasicsVersion oldObject : localBasicsVersion) {
                    if (newObject.getTableName().equals(oldObject.getTableName())) {
                        newObject.setVid(oldObject.getVid());
                        // Versions compare as long values, not as text: server 12 against local 12
                        // gives type 0, and server 13 against local 12 stays 1. A version that is
                        // not numeric makes parseLong throw, which ends the chain in the empty
                        // error handler of show.
                        if (Long.parseLong(newObject.getVersion()) <= Long.parseLong(oldObject.getVersion())) {
                            newObject.setType(0);
                        }
                    }
                }
                if (newObject.getTableName().equals("staff") && (boolean) SharePreferenceUitls.get(BaseApplication.getContext(),
                        "USER_STAFF_CHANGE", false)) {
                    newObject.setType(1);
                }
                if (newObject.getTableName().equals("customer") && (boolean) SharePreferenceUitls.get(BaseApplication.getContext(),
                        "USER_CUSTOMER_CHANGE", false)) {
                    newObject.setType(1);
                }

                if (newObject.getTableName().equals("settlementDestination") ||
                        newObject.getTableName().equals("abnormalPiece") ||
                        newObject.getTableName().equals("areaOnlineConfigDispatch") ||
                        newObject.getTableName().equals("areaOnlineConfigSend") ||
                        newObject.getTableName().equals("network") ||
                        newObject.getTableName().equals("customer") ||
                        newObject.getTableName().equals("staff") ||
                        newObject.getTableName().equals("baseData")) {
                    newBasicsVersions.add(newObject);
                }
            }
        } else {
            // With no local versions, every table is stale; this is the first-sync case, in which
            // show adds a visible dialog.
            for (BasicsVersion basicsVersion : data) {
                basicsVersion.setType(1);
                if (basicsVersion.getTableName().equals("settlementDestination") ||
                        basicsVersion.getTableName().equals("abnormalPiece") ||
                        basicsVersion.getTableName().equals("areaOnlineConfigDispatch") ||
                        basicsVersion.getTableName().equals("areaOnlineConfigSend") ||
                        basicsVersion.getTableName().equals("network") ||
                        basicsVersion.getTableName().equals("customer") ||
                        basicsVersion.getTableName().equals("staff") ||
                        basicsVersion.getTableName().equals("baseData")) {
                    newBasicsVersions.add(basicsVersion);
                }
                if (basicsVersion.getTableName().equals("pack_interval")) {
                    new DataSave(BaseApplication.getContext()).setPackUploadTimeInterval(basicsVersion.getVersion());
                }
            }
        }
        return newBasicsVersions;
    }


    public interface OnDataDownloadCompleted {
        void onDownloadCompleted();
    }

    /**
     * Optional; only the completion step in downloadOneSuccess calls it.
     */
    public OnDataDownloadCompleted onDataDownloadCompleted;

    public void setOnDataDownloadCompleted(OnDataDownloadCompleted onDataDownloadCompleted) {
        this.onDataDownloadCompleted = onDataDownloadCompleted;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mPresenter is set only once requestData has run.
        if (mPresenter != null) {
            mPresenter.onDestory();
        }
    }
}
