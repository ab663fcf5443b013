/*
 * Shows the list of downloadable basic-data tables and lets the user refresh one table or all of
 * them. On start it fetches the server's version list off the main thread, compares it with the
 * locally stored versions, keeps only the tables this screen handles, and builds the adapter from
 * the result. Tapping an item, or the all-update menu, calls onItemUpdate, which maps the adapter
 * position to a presenter download. The presenter then calls back one of the downLoad* methods, or
 * onUploadError, and each callback marks the matching item by its table-name tag.
 */
package com.obreno.salesman.basicdata.view.Activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.obreno.salesman.base.BaseApplication;
import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.ui.activity.BaseToolbarActivity;
import com.obreno.salesman.base.utils.SharePreferenceUitls;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.basicdata.R;
import com.obreno.salesman.basicdata.http.ApiManager;
import com.obreno.salesman.basicdata.model.AbnormalPiece;
import com.obreno.salesman.basicdata.model.BasicsSet;
import com.obreno.salesman.basicdata.model.BasicsVersion;
import com.obreno.salesman.basicdata.model.Customer;
import com.obreno.salesman.basicdata.model.NetworkBean;
import com.obreno.salesman.basicdata.model.SettlementDestination;
import com.obreno.salesman.basicdata.model.Staff;
import com.obreno.salesman.basicdata.model.vehicle;
import com.obreno.salesman.basicdata.presenter.BasicDataUserCenterInterface;
import com.obreno.salesman.basicdata.presenter.UserCenterPresenter;
import com.obreno.salesman.basicdata.util.BasicsDataDaoUtil;
import com.obreno.salesman.basicdata.view.Adapter.DataDownloadAdapter;
import com.obreno.salesman.protocol.entity.IArea;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DataDownloadUpdateActivity extends BaseToolbarActivity implements BasicDataUserCenterInterface ,DataDownloadAdapter.OnItemUpdateListener {

    DataDownloadAdapter mAdapter;
    //基础数据
    BasicsDataDaoUtil basicsDaoUtil;
    RecyclerView rvList;
    UserCenterPresenter mPresenter;
    /**
     * Filtered version list from the last successful fetch; null until it arrives, so the
     * all-update menu does nothing before the first result.
     */
    List<BasicsVersion> VersionList;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_download_update;
    }



    @Override
    protected void onViewInit() {
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        basicsDaoUtil = new BasicsDataDaoUtil(this);
        mPresenter = new UserCenterPresenter(this, this);
        mPresenter.setBasicsDaoUtil(basicsDaoUtil);
        // Adds 10dp top and bottom padding so the first and last rows don't touch the list edges.
        rvList.setPadding(0, getResources().getDimensionPixelSize(R.dimen.dp_10), 0, getResources().getDimensionPixelSize(R.dimen.dp_10));
        setTitle(R.string.str_data_download_update);
        setRightMenu(getString(R.string.str_all_data_update), view -> {

            // Counts entries that need no update; if that count reaches the list size, every entry
            // was up to date.
            int i = 0;
            if (VersionList != null && mAdapter != null) {
                for (BasicsVersion version : VersionList) {
                    if (version.getType() == 1) {
                        // Only entries marked type 1 are refreshed, each at the adapter position
                        // found for its table name, with the server version passed as the request
                        // time.
                        onItemUpdate(mAdapter.getUploadPosition(version.getTableName()), version.getVersion());
                    } else {
                        i++;
                    }
                }
                //没有需要更新的数据
                if (i >= VersionList.size()) {
                    // Example: three entries all of type 0 give i = 3, which equals the size, so
                    // the toast shows. One type-1 entry keeps i below the size and no toast
                    // appears.
                    ToastUtils.showTextToast(getString(R.string.data_update_no));
                }
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ApiManager.get().getBasicsVersion(LoginManager.get().getToken())
                .map(baseResult -> baseResult.getData())
                .map(list -> contrastVersionForResult(list, basicsDaoUtil.queryAllVersion()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // The adapter is created only here, so the presenter callbacks below assume
                    // this fetch has already succeeded.
                    VersionList=list;
                    mAdapter = new DataDownloadAdapter(DataDownloadUpdateActivity.this, R.layout.item_data_download_update, list);
                    mAdapter.setOnItemUpdateListener(this);
                    rvList.setAdapter(mAdapter);
                }, e -> {
                    // String.valueOf keeps the log text non-null when the throwable has no
                    // message.
                    Log.e("download", String.valueOf(e.getMessage()));
                    requestDataError(e);
                });
    }

    @Override
    public void onUploadError(Throwable error, String tag) {
        // Reports the failure and marks the item named by tag as failed.
        requestDataError(error);
        mAdapter.updateItemError(tag);
    }

    @Override
    public void downLoadNetworkSuccess(List<NetworkBean> list) {
        // Each success callback passes the same table-name string used in the version filter, so
        // the adapter can find the row to mark as done.
        mAdapter.updateItemFinised("network");
    }

    @Override
    public void downLoadAbnormalPieceSuccess(List<AbnormalPiece> list) {
        mAdapter.updateItemFinised("abnormalPiece");

    }

    @Override
    public void downLoadCustomerData(List<Customer> list) {
        mAdapter.updateItemFinised("customer");


    }

    @Override
    public void downLoadVehicleData(List<vehicle> list) {
        mAdapter.updateItemFinised("vehicle");


    }

    @Override
    public void downLoadStaffData(List<Staff> list) {
        mAdapter.updateItemFinised("staff");


    }

    @Override
    public void downloadBasicsSet(BasicsSet basicsSet) {
        mAdapter.updateItemFinised("baseData");


    }

    @Override
    public void downLoadAreaData(String tag, List<IArea> list) {
        // Area downloads pass their own tag through, so one callback serves both the send and the
        // receive area tables.
        mAdapter.updateItemFinised(tag);
    }

    @Override
    public void downLoadSettlementDestination(List<SettlementDestination> list) {
        mAdapter.updateItemFinised("settlementDestination");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestory();
    }

    @Override
    public void onItemUpdate(int position, String requestTime) {
        // Positions map to fixed downloads. 2 and 11 are the send and receive area tables, both
        // called with "1". Positions with no case here, such as 4, 5 and 9, do nothing.
        switch (position) {
            case 0:
                mPresenter.updateSettlementDestination(requestTime);
                break;
            case 1:
                mPresenter.updateAbnormalPieceData(requestTime);
                break;
            case 2:
                mPresenter.updateAreaSendData(requestTime, "1");
                break;
            case 3:
                mPresenter.updateNetworkData(requestTime);
                break;
            case 6:
                mPresenter.updateCustomerData(requestTime);
                break;
            case 7:
                mPresenter.updateVehicleData(requestTime);
                break;
            case 8:
                mPresenter.updateStaffData(requestTime);
                break;
            case 10:
                mPresenter.updateSetData("0", requestTime);
                break;
            case 11:
                mPresenter.updateAreaReceiverData(requestTime, "1");
                break;
            default:
                break;
        }
    }

    /**
     * 基础数据更新，根据服务器返回结果和数据库查询结果对比
     * 通过版本号比对是否可更新
     *
     * @param basicsVersionList 服务器
     */
    private List<BasicsVersion> contrastVersionForResult(List<BasicsVersion> basicsVersionList, List<BasicsVersion> queryBasicsVersion) {
        // Type 1 means the table can be updated and type 0 means it is current. Only tables from
        // the fixed name list below are returned.
        List<BasicsVersion> list = new ArrayList<>();
        //若数据库为空，则为无过更新数据
        if (queryBasicsVersion != null && queryBasicsVersion.size() > 0) {
            //现有数据有过更新请求
            for (int i = 0; i < basicsVersionList.size(); i++) {
                BasicsVersion basicsVersion = basicsVersionList.get(i);
                // Marked updatable before comparing, so a server table with no local record stays
                // type 1.
                basicsVersion.setType(1);
                for (BasicsVersion versionBean : queryBasicsVersion) {
                    if (basicsVersion.getTableName().equals(versionBean.getTableName())) {
                        //存在同名称的，需绑定主键id
                        basicsVersion.setVid(versionBean.getVid());
                        // Example: server "6" against local "5" keeps type 1, while server "5"
                        // against local "5" sets type 0. Both values must parse as longs.
                        if (Long.parseLong(basicsVersion.getVersion()) <= Long.parseLong(versionBean.getVersion())) {
                            //服务器版本号不大于已有版本号，则无需更新
                            basicsVersion.setType(0);
                        }
                    }
                }
                //本地强制取值规则
                if (basicsVersion.getTableName().equals("staff")) {
                    // A true USER_STAFF_CHANGE preference forces a staff update even when the
                    // versions say the table is current.
                    Boolean isChange = false;
                    isChange = (Boolean) SharePreferenceUitls.get(BaseApplication.getContext(), "USER_STAFF_CHANGE", false);
                    if (isChange) {
                        basicsVersion.setType(1);
                    }
                }

                //本地强制取值规则
                if (basicsVersion.getTableName().equals("customer")) {
                    // Same forcing rule for customer data, driven by USER_CUSTOMER_CHANGE.
                    Boolean isCusChange = false;
                    isCusChange = (Boolean) SharePreferenceUitls.get(BaseApplication.getContext(), "USER_CUSTOMER_CHANGE", false);
                    if (isCusChange) {
                        basicsVersion.setType(1);
                    }
                }
                //更新基础数据
                if (basicsVersion.getTableName().equals("settlementDestination") ||
                        basicsVersion.getTableName().equals("abnormalPiece") ||
                        basicsVersion.getTableName().equals("network") ||
                        basicsVersion.getTableName().equals("customer") ||
                        basicsVersion.getTableName().equals("areaOnlineConfigDispatch") ||
                        basicsVersion.getTableName().equals("areaOnlineConfigSend") ||
                        basicsVersion.getTableName().equals("staff") ||
                        basicsVersion.getTableName().equals("baseData")) {
                    // Tables outside this list are dropped, so a vehicle entry never reaches the
                    // adapter even though onItemUpdate has a case for it.
                    list.add(basicsVersion);
                }
            }
            return list;
        } else {
            //无同名称信息，数据库第一次更新
            for (BasicsVersion basicsVersion : basicsVersionList) {
                // With no local versions stored, every listed table is offered for download.
                basicsVersion.setType(1);

                if (basicsVersion.getTableName().equals("settlementDestination") ||
                        basicsVersion.getTableName().equals("abnormalPiece") ||
                        basicsVersion.getTableName().equals("network") ||
                        basicsVersion.getTableName().equals("customer") ||
                        basicsVersion.getTableName().equals("areaOnlineConfigDispatch") ||
                        basicsVersion.getTableName().equals("areaOnlineConfigSend") ||
                        basicsVersion.getTableName().equals("staff") ||
                        basicsVersion.getTableName().equals("baseData")) {
                    list.add(basicsVersion);
                }
            }
            return list;
        }
    }

    @Override
    public void onSuccess(HttpResult data) {
    }

    @Override
    public Map<String, Object> getParams_2() {
        return null;
    }

}
