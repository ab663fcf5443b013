/*
 * Downloads each kind of basic data (abnormal pieces, networks, customers, vehicles, staff, send
 * and receive areas, base settings) from the server, replaces the matching local greenDAO tables,
 * records a version string per kind, and reports the result to the attached callback. Most update
 * methods first check a config flag; when loading is off they only record the version and report
 * success with null data. The Retrofit-callback downloads parse and write on the TaskManager
 * executor and post the result back through BaseApplication's handler, while the Rx downloads do
 * their database work inside a map step before subscribe's success action runs. setBasicsDaoUtil
 * has to be called before any update method, since several paths use basicsDaoUtil without a null
 * check. Failures go to onUploadError with a tag naming the data kind, such as "network" or
 * "staff".
 */
package com.obreno.salesman.basicdata.presenter;

import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obreno.framework.addresspicker.AddressPicker;
import com.obreno.salesman.applog.greendao.SystemLog;
import com.obreno.salesman.base.BaseApplication;
import com.obreno.salesman.base.RePluginSupport;
import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.presenter.BasePresenter;
import com.obreno.salesman.base.service.TaskManager;
import com.obreno.salesman.base.utils.NetStatsUtils;
import com.obreno.salesman.base.utils.PinYinUtil;
import com.obreno.salesman.base.utils.SharePreferenceUitls;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.basicdata.http.ApiManager;
import com.obreno.salesman.basicdata.impl.BasicDataInitProtocolImpl;
import com.obreno.salesman.basicdata.impl.NetWorkProtocolImpl;
import com.obreno.salesman.basicdata.model.AbnormalPiece;
import com.obreno.salesman.basicdata.model.AppArticleTypeVOListBean;
import com.obreno.salesman.basicdata.model.AppPayTypeVOListBean;
import com.obreno.salesman.basicdata.model.AppPaymentMannerVOListBean;
import com.obreno.salesman.basicdata.model.AppProductTypeVOListBean;
import com.obreno.salesman.basicdata.model.AppTransportMannerVOListBean;
import com.obreno.salesman.basicdata.model.BasicsSet;
import com.obreno.salesman.basicdata.model.Customer;
import com.obreno.salesman.basicdata.model.DownloadNetworkBean;
import com.obreno.salesman.basicdata.model.NetworkBean;
import com.obreno.salesman.basicdata.model.Staff;
import com.obreno.salesman.basicdata.model.gen.AppSignTypeVOListBeanDao;
import com.obreno.salesman.basicdata.model.gen.NetworkBeanDao;
import com.obreno.salesman.basicdata.model.vehicle;
import com.obreno.salesman.basicdata.util.BasicsDataDaoUtil;
import com.obreno.salesman.basicdata.util.SelectCacheUtils;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IAbnormalPieceInfoProtocol;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * The callback passed in is expected to also implement BasicDataUserCenterInterface, because every
 * download result is delivered through getBasicDataCallback.
 */
public class UserCenterPresenter extends BasePresenter<UserCenterInterface> {
    /**
     * Set through setBasicsDaoUtil. The disabled-config branches, updateNetworkData,
     * updateSettlementDestination and the vehicle null-list branch use it unchecked, while the
     * other download handlers skip their table writes when it is null.
     */
    BasicsDataDaoUtil basicsDaoUtil;
    /**
     * Built in both constructors from the same host activity or fragment that is passed to the
     * base presenter.
     */
    DataInitPresenter addressInitPresenter;

    public UserCenterPresenter(Activity activity, UserCenterInterface uci1) {
        super(activity, uci1);
        addressInitPresenter = new DataInitPresenter(activity);
    }

    public UserCenterPresenter(Fragment fragment, UserCenterInterface imp) {
        super(fragment, imp);
        addressInitPresenter = new DataInitPresenter(fragment);
    }

    /**
     * Returns null when no callback is attached; otherwise it casts, so a callback that does not
     * implement BasicDataUserCenterInterface throws ClassCastException here.
     */
    public BasicDataUserCenterInterface getBasicDataCallback() {
        return getCallback() == null ? null : (BasicDataUserCenterInterface) getCallback();
    }

    public void setBasicsDaoUtil(BasicsDataDaoUtil basicsDaoUtil) {
        this.basicsDaoUtil = basicsDaoUtil;
    }

    /**
     * With question loading turned off, only the version is stored and success is reported with
     * null, without a request. Otherwise the list is downloaded asynchronously, written to the
     * table on the executor, and handed to the callback on the main thread.
     */
    public void updateAbnormalPieceData(final String version) {
        if (!BasicDataInitProtocolImpl.getConfig().isLoadQuestion()) {
            basicsDaoUtil.insertOrUpdateVersion("abnormalPiece", version);
            getBasicDataCallback().downLoadAbnormalPieceSuccess(null);
            return;
        }
        ApiManager.get().downloadAbnormalPiece(LoginManager.get().getToken()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                TaskManager.get().getService().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Parsing runs on the executor thread, so a large body does not block
                            // Retrofit's callback thread; a parse failure lands in the catch
                            // below.
                            final List<AbnormalPiece> msgList = ApiManager.parseResponse(response, AbnormalPiece.class);
                            if (basicsDaoUtil != null) {
                                // The whole table is cleared before the fresh list is inserted, so
                                // afterwards it holds exactly the downloaded pieces.
                                basicsDaoUtil.deleteBasicsData(AbnormalPiece.class);
                                basicsDaoUtil.getDaoSession().getAbnormalPieceDao().insertInTx(msgList);
                                // The version is stored only after the insert succeeds, and then
                                // the abnormal-piece service's cache is cleared so it reloads from
                                // the new rows.
                                basicsDaoUtil.insertOrUpdateVersion("abnormalPiece", version);
                                ((IAbnormalPieceInfoProtocol) AppSystemService.getService("ABNORMAL_PIECE_DATA_SERVICE")).cleanCache();
                            }
                            // The result goes back to the main thread, and the callback is fetched
                            // again there because the view may have detached while the worker ran.
                            BaseApplication.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (getBasicDataCallback() == null)
                                        return;
                                    getBasicDataCallback().downLoadAbnormalPieceSuccess(msgList);
                                }
                            });
                        } catch (Exception e1) {
                            // Errors raised on the worker are reported from the worker thread
                            // itself, not posted through the handler like the success path.
                            if (getCallback() != null) {
                                getCallback().onUploadError(e1, "abnormalPiece");
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures, such as no connection, arrive here without any table change
                // or version update.
                if (getCallback() != null) {
                    getCallback().onUploadError(t, "abnormalPiece");
                }
            }
        });
    }

    /**
     * Through a Wi-Fi proxy the download is refused: success is reported with null and an error
     * toast is shown. A stored updateTime selects incremental mode (first argument 1) starting
     * from that time, while an empty one requests the full list (0).
     */
    public void updateNetworkData(final String version) {
        if (NetStatsUtils.isWifiProxy(BaseApplication.get())) {
            getBasicDataCallback().downLoadNetworkSuccess(null);
            ToastUtils.showErrorToast("不可使用代理!");
            return;
        }
        if (!BasicDataInitProtocolImpl.getConfig().isLoadNetwork()) {
            basicsDaoUtil.insertOrUpdateVersion("network", version);
            getBasicDataCallback().downLoadNetworkSuccess(null);
            return;
        }
        final NetworkBeanDao networkBeanDao = basicsDaoUtil.getDaoSession().getNetworkBeanDao();
        // updateTime is written only after a successful sync below, so a first run or a cleared
        // preference always forces a full download.
        final String updateTime = SharePreferenceUitls.get(BaseApplication.get(), "updateTime", "").toString();
        final boolean isComplete = !TextUtils.isEmpty(updateTime);
        // The map function does all the table work, so the success action runs only after the
        // tables, version and updateTime have been written.
        subscribe(ApiManager.get()
                .downloadNetworkData(isComplete ? 1 : 0, updateTime)
                .map(new Func1<HttpResult<DownloadNetworkBean>, Object>() {
                    @Override
                    public Object call(HttpResult<DownloadNetworkBean> downloadNetworkBeanHttpResult) {
                        // A result without data passes through unchanged: no table, version or
                        // updateTime is touched, yet the subscriber still reports success.
                        if (downloadNetworkBeanHttpResult.data == null) {
                            return downloadNetworkBeanHttpResult;
                        }
                        DownloadNetworkBean downloadNetworkBean = downloadNetworkBeanHttpResult.data;
                        // Type 0 carries the complete network list, which replaces the table; any
                        // other type carries change histories applied on top of the stored rows.
                        if (downloadNetworkBean.type == 0) {
                            final Iterator<NetworkBean> iterator = downloadNetworkBean.networks.iterator();
                            NetworkBean networkBean;
                            while (iterator.hasNext()) {
                                networkBean = iterator.next();
                                // The pinyin of each name is stored as enName, and entries whose
                                // isEnable is 2 are removed from the list in place, so they are
                                // never inserted.
                                networkBean.setEnName(PinYinUtil.getPingYin(networkBean.getName()));
                                if (networkBean.getIsEnable() == 2) {
                                    iterator.remove();
                                }
                            }
                            // syncCache only fires the network service's init-end event; on this
                            // path it runs before the table is rewritten.
                            syncCache(downloadNetworkBean.networks);
                            // The old table is cleared and the filtered list is inserted in one
                            // transaction, so the table then mirrors the server's full list.
                            basicsDaoUtil.deleteBasicsData(NetworkBean.class);
                            networkBeanDao.insertInTx(downloadNetworkBean.networks);
                        } else {
                            List<DownloadNetworkBean.Histories> histories = downloadNetworkBean.histories;
                            // With null or empty histories no row changes, but the cache event
                            // below still fires.
                            if (histories != null && !histories.isEmpty()) {
                                int size = histories.size();
                                // Keyed by network code so that only the last history entry per
                                // code is applied. A repeated code keeps its first position
                                // because LinkedHashMap does not reorder on re-put. Example: A(opr
                                // 2), B(opr 1), A(opr 3) applies A as a delete, then B as an
                                // insert. An entry with no network object is skipped.
                                Map<String, DownloadNetworkBean.Histories> linkedHashMap = new LinkedHashMap<>();
                                for (int i = 0; i < size; i++) {
                                    DownloadNetworkBean.Histories historyNetworkBean = histories.get(i);
                                    NetworkBean networkBean = historyNetworkBean.network;
                                    if (networkBean != null) {
                                        networkBean.setEnName(PinYinUtil.getPingYin(networkBean.getName()));
                                        linkedHashMap.put(networkBean.getCode(), historyNetworkBean);
                                    }
                                }
                                // deleteList and updateList hold codes for deletion;
                                // updateInsertList and newInsertList hold the entities to insert
                                // afterwards.
                                List<String> deleteList = new ArrayList<>();
                                List<String> updateList = new ArrayList<>();
                                List<NetworkBean> updateInsertList = new ArrayList<>();
                                List<NetworkBean> newInsertList = new ArrayList<>();
                                for (Map.Entry<String, DownloadNetworkBean.Histories> entry : linkedHashMap.entrySet()) {
                                    DownloadNetworkBean.Histories historyNetworkBean = entry.getValue();
                                    NetworkBean networkBean = historyNetworkBean.network;
                                    // An entry is removed when the history is a deletion (opr 3),
                                    // when either enable flag is 2, when either franchisee flag is
                                    // 1, or when typeId is "334". These checks come before opr 2,
                                    // so a disabled or franchisee update turns into a delete.
                                    if (historyNetworkBean.opr == 3
                                            || historyNetworkBean.isEnable == 2
                                            || networkBean.getIsEnable() == 2
                                            || networkBean.isFirstFranchisee == 1
                                            || networkBean.isSecondFranchisee == 1
                                            || "334".equals(networkBean.getTypeId())) {
                                        deleteList.add(historyNetworkBean.network.getCode());
                                    } else if (historyNetworkBean.opr == 2) {
                                        updateList.add(historyNetworkBean.network.getCode());
                                        updateInsertList.add(historyNetworkBean.network);
                                    } else {
                                        newInsertList.add(historyNetworkBean.network);
                                    }
                                }
                                // Deletes run first, then the update pairs, then the new inserts,
                                // so a code cannot be removed after it has been written in the
                                // same sync.
                                if (!deleteList.isEmpty()) {
                                    deleteNetworks(networkBeanDao, deleteList);
                                }

                                if (!updateList.isEmpty()) {
                                    deleteNetworks(networkBeanDao, updateList);
                                    networkBeanDao.insertInTx(updateInsertList);
                                }

                                if (!newInsertList.isEmpty()) {
                                    networkBeanDao.insertInTx(newInsertList);
                                }
                            }
                            // After incremental changes the cache event fires once the table holds
                            // the merged rows, passing the full stored list.
                            syncCache(networkBeanDao.queryBuilder().list());
                        }
                        // Version and updateTime are saved only when the map finished without
                        // throwing; after an exception the error action runs and the next call
                        // repeats the same incremental window.
                        basicsDaoUtil.insertOrUpdateVersion("network", version);
                        // U.date() becomes the start time that the next incremental request sends.
                        SharePreferenceUitls.put(BaseApplication.get(), "updateTime", U.date());
                        return downloadNetworkBeanHttpResult;
                    }
                }), new Action1<Object>() {
            @Override
            public void call(Object o) {
                // The success path reports null rather than the downloaded networks, and
                // getBasicDataCallback is used here without a null check.
                getBasicDataCallback().downLoadNetworkSuccess(null);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                getBasicDataCallback().onUploadError(throwable, "network");
            }
        });
    }

    /**
     * Deletes the rows whose code is in deleteList. Lists longer than 500 are split into IN
     * clauses of at most 500 codes; for example, 1203 codes run three deletes over indices 0–499,
     * 500–999 and 1000–1202. Lists of up to 500 go in a single statement.
     */
    public static void deleteNetworks(NetworkBeanDao dao, List<String> deleteList) {
        int deleteSize = deleteList.size();
        if (deleteSize > 500) { // delete in chunks of 500 codes
            for (int i = 0; i < deleteSize; ) {
                int size = i + 500;
                // The end index is clamped to the list size, so the last chunk holds only the
                // remainder.
                List<String> sublist = deleteList.subList(i, size > deleteSize ? deleteSize : size);
                dao.queryBuilder().where(NetworkBeanDao.Properties.Code.in(sublist)).buildDelete().executeDeleteWithoutDetachingEntities();
                // i jumps to the previous end, so chunks never overlap and the loop stops once i
                // reaches or passes deleteSize.
                i = size;
            }
        } else {
            dao.queryBuilder().where(NetworkBeanDao.Properties.Code.in(deleteList.toArray())).buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    /**
     * Only the network service's init-end listeners are notified; the list passed in is not read.
     */
    private void syncCache(List<NetworkBean> networks) {
        ((NetWorkProtocolImpl) AppSystemService.getService("NETWORK_DATA_SERVICE")).dispatchNetworkInitEndListener();
    }

    /**
     * Same proxy refusal as the network download. With customer loading off, the version is stored
     * and USER_CUSTOMER_CHANGE is reset to false before success is reported with null.
     */
    public void updateCustomerData(final String version) {
        if (NetStatsUtils.isWifiProxy(BaseApplication.get())) {
            getBasicDataCallback().downLoadCustomerData(null);
            ToastUtils.showErrorToast("不可使用代理!");
            return;
        }
        if (!BasicDataInitProtocolImpl.getConfig().isLoadCustomer()) {
            basicsDaoUtil.insertOrUpdateVersion("customer", version);
            SharePreferenceUitls.put(BaseApplication.getContext(), "USER_CUSTOMER_CHANGE", false);
            getBasicDataCallback().downLoadCustomerData(null);
            return;
        }
        Call<ResponseBody> call;
        // Infield builds call a different customer endpoint; both send the token, an empty string
        // and the login's network id as text.
        if (RePluginSupport.BuildConfig.isInfield()) {
            call = ApiManager.get().downloadCustomerData(LoginManager.get().getToken(), "", LoginManager.get().getNetworkId() + "");
        } else {
            call = ApiManager.get().downloadCustomerData_out(LoginManager.get().getToken(), "", LoginManager.get().getNetworkId() + "");
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                TaskManager.get().getService().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final List<Customer> msgList = ApiManager.parseResponse(response, Customer.class);
                            if (basicsDaoUtil != null) {
                                // The version is stored before the table is replaced, so an
                                // exception from the insert leaves the new version already
                                // recorded.
                                basicsDaoUtil.insertOrUpdateVersion("customer", version);
                                basicsDaoUtil.deleteBasicsData(Customer.class);
                                basicsDaoUtil.getDaoSession().getCustomerDao().insertInTx(msgList);
                                // Clearing USER_CUSTOMER_CHANGE marks the stored customers as
                                // current after the refresh.
                                SharePreferenceUitls.put(BaseApplication.getContext(), "USER_CUSTOMER_CHANGE", false);
                            }
                            // The selection cache is filled even when basicsDaoUtil is null and
                            // nothing was written to the table.
                            SelectCacheUtils.saveCustomerList(msgList, DataInitPresenter.convertCustomerList(msgList));
                            // The system log line includes the staff number, the phone and the
                            // whole customer list as text.
                            SystemLog.log(BaseApplication.getContext(), String.format("用户：%s(%s),客户资料更新，%s", LoginManager.get().getStaffNo(), LoginManager.get().getPhone(), msgList));
                            BaseApplication.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (getBasicDataCallback() == null)
                                        return;
                                    getBasicDataCallback().downLoadCustomerData(msgList);
                                }
                            });
                        } catch (Exception e1) {
                            // Parse, database or cache errors are reported from the worker thread
                            // under the "customer" tag.
                            if (getCallback() != null) {
                                getCallback().onUploadError(e1, "customer");
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getCallback() != null) {
                    getCallback().onUploadError(t, "customer");
                }
            }
        });
    }

    /**
     * Unlike the other Retrofit downloads, the vehicle response is parsed, stored and reported on
     * the thread that delivers onResponse, with no executor or handler hop.
     */
    public void updateVehicleData(final String version) {
        if (!BasicDataInitProtocolImpl.getConfig().isLoadVehicle()) {
            basicsDaoUtil.insertOrUpdateVersion("vehicle", version);
            getBasicDataCallback().downLoadVehicleData(null);
            return;
        }
        ApiManager.get().downloadVehicle(LoginManager.get().getToken(), "", LoginManager.get().getNetworkId() + "").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    final List<vehicle> msgList = ApiManager.parseResponse(response, vehicle.class);
                    // A null list still stores the version and reports null, so the existing
                    // vehicle rows stay as they were.
                    if (msgList == null) {
                        basicsDaoUtil.insertOrUpdateVersion("vehicle", version);
                    } else {
                        if (basicsDaoUtil != null) {
                            basicsDaoUtil.insertOrUpdateVersion("vehicle", version);
                            basicsDaoUtil.deleteBasicsData(vehicle.class);
                            // The old vehicles are cleared and the new list is inserted through
                            // the generic bulk insert.
                            basicsDaoUtil.insertMultBasicsData(msgList);
                        }
                    }
                    // The callback is used without a null check, so a detached view makes this
                    // throw, and the catch then reports it as a vehicle error.
                    getBasicDataCallback().downLoadVehicleData(msgList);
                } catch (Exception e1) {
                    if (getCallback() != null) {
                        getCallback().onUploadError(e1, "vehicle");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getCallback() != null) {
                    getCallback().onUploadError(t, "vehicle");
                }
            }
        });
    }

    /**
     * Same proxy refusal as customers. With staff loading off, the version is stored and
     * USER_STAFF_CHANGE is reset to false before null is reported.
     */
    public void updateStaffData(final String version) {
        if (NetStatsUtils.isWifiProxy(BaseApplication.get())) {
            getBasicDataCallback().downLoadStaffData(null);
            ToastUtils.showErrorToast("不可使用代理!");
            return;
        }
        if (!BasicDataInitProtocolImpl.getConfig().isLoadStaff()) {
            basicsDaoUtil.insertOrUpdateVersion("staff", version);
            SharePreferenceUitls.put(BaseApplication.getContext(), "USER_STAFF_CHANGE", false);
            getBasicDataCallback().downLoadStaffData(null);
            return;
        }
        ApiManager.get().downloadStaff(LoginManager.get().getToken(), "", LoginManager.get().getNetworkId() + "").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                TaskManager.get().getService().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final List<Staff> staffMsgList = ApiManager.parseResponse(response, Staff.class);
                            if (basicsDaoUtil != null) {
                                // The version is stored before the staff table is cleared and
                                // refilled, as in the customer download.
                                basicsDaoUtil.insertOrUpdateVersion("staff", version);
                                basicsDaoUtil.deleteBasicsData(Staff.class);
                                basicsDaoUtil.getDaoSession().getStaffDao().insertInTx(staffMsgList);
                                SharePreferenceUitls.put(BaseApplication.getContext(), "USER_STAFF_CHANGE", false);
                            }
                            // The staff selection cache is refreshed even when the table was not
                            // written.
                            SelectCacheUtils.saveStaffList(staffMsgList, DataInitPresenter.convertStaffList(staffMsgList));
                            SystemLog.log(BaseApplication.getContext(), String.format("用户：%s(%s),员工资料更新，%s", LoginManager.get().getStaffNo(), LoginManager.get().getPhone(), staffMsgList));
                            BaseApplication.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (getBasicDataCallback() == null)
                                        return;
                                    getBasicDataCallback().downLoadStaffData(staffMsgList);
                                }
                            });
                        } catch (Exception e1) {
                            if (getCallback() != null) {
                                // This branch reports the exception's cause rather than the
                                // exception, which is null when the exception was thrown without a
                                // cause.
                                getCallback().onUploadError(e1.getCause(), "staff");
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getCallback() != null) {
                    getCallback().onUploadError(t, "staff");
                }
            }
        });
    }

    /**
     * There is no proxy or config check here. The map step checks the result with assetHttpResult,
     * then replaces the whole send-area table and rebuilds the address picker's sender data.
     */
    public void updateAreaSendData(final String version, String lastUpdate) {
        subscribe(ApiManager.get().downloadAreaSend("", lastUpdate)
                .map(new Func1<HttpResult, HttpResult>() {
                    @Override
                    public HttpResult call(HttpResult areaSendHttpResult) {
                        assetHttpResult(areaSendHttpResult);
                        if (basicsDaoUtil != null) {
                            // The table is cleared before insertion even though lastUpdate is
                            // sent, so afterwards it holds exactly the returned data.
                            basicsDaoUtil.getDaoSession().getAreaSendDao().deleteAll();
                            // The raw casts assume data is a list of send-area entities; any other
                            // content only fails at insert time, and that failure reaches the
                            // error action.
                            basicsDaoUtil.getDaoSession().getAreaSendDao().insertInTx((Iterable) areaSendHttpResult.data);
                            basicsDaoUtil.insertOrUpdateVersion("areaOnlineConfigSend", version);
                            AddressPicker.get().initSender(DataInitPresenter.loadAddress((List) areaSendHttpResult.data));
                            // The picker is notified only after initSender has its new list, so
                            // listeners read the updated sender data.
                            AddressPicker.get().notifyUpdate();
                        }
                        return areaSendHttpResult;
                    }
                }), new Action1<HttpResult>() {
            @Override
            public void call(HttpResult areaSendHttpResult) {
                if (getBasicDataCallback() != null) {
                    // Only the version key is reported, with null data, so the callback can tell
                    // the send and receive downloads apart.
                    getBasicDataCallback().downLoadAreaData("areaOnlineConfigSend", null);
                }
            }

        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (getBasicDataCallback() != null) {
                    getBasicDataCallback().onUploadError(throwable, "areaOnlineConfigSend");
                }
            }
        });
    }

    /**
     * Mirrors updateAreaSendData on the receive side: the Area table is replaced, the version is
     * stored under "areaOnlineConfigDispatch", and the picker's receiver data is rebuilt.
     */
    public void updateAreaReceiverData(final String version, String lastUpdate){
        subscribe(ApiManager.get().downloadAreaReceiver("", lastUpdate)
                .map(new Func1<HttpResult, HttpResult>() {
                    @Override
                    public HttpResult call(HttpResult areaReceiverHttpResult) {
                        assetHttpResult(areaReceiverHttpResult);
                        if (basicsDaoUtil != null) {
                            // A full clear before insert again makes the table equal the returned
                            // data, whatever lastUpdate was sent.
                            basicsDaoUtil.getDaoSession().getAreaDao().deleteAll();
                            basicsDaoUtil.getDaoSession().getAreaDao().insertInTx((Iterable) areaReceiverHttpResult.data);
                            basicsDaoUtil.insertOrUpdateVersion("areaOnlineConfigDispatch", version);
                            AddressPicker.get().initReceiver(DataInitPresenter.loadAddress((List) areaReceiverHttpResult.data));
                            AddressPicker.get().notifyUpdate();
                        }
                        return areaReceiverHttpResult;
                    }
                }), new Action1<HttpResult>() {
            @Override
            public void call(HttpResult areaReceiverHttpResult) {
                if (getBasicDataCallback() != null) {
                    // Reports the dispatch key with null data once the map step has stored
                    // everything.
                    getBasicDataCallback().downLoadAreaData("areaOnlineConfigDispatch", null);
                }
            }

        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (getBasicDataCallback() != null) {
                    getBasicDataCallback().onUploadError(throwable, "areaOnlineConfigDispatch");
                }
            }
        });
    }

    /**
     * Makes no request: the version is stored and success is reported with null, so this kind
     * counts as done.
     */
    public void updateSettlementDestination(String version){
        basicsDaoUtil.insertOrUpdateVersion("settlementDestination", version);
        getBasicDataCallback().downLoadSettlementDestination(null);
    }

    /**
     * Fetches the base settings synchronously inside Observable.create and emits the response's
     * "data" object as a JSON string; a non-2xx status emits NetworkErrorException. The success
     * action parses it into BasicsSet and replaces six lookup tables.
     */
    public void updateSetData(final String times, final String version) {
        subscribe(Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        try {
                            // times is sent as the second request argument, alongside the token
                            // and an empty string.
                            Call<ResponseBody> call = ApiManager.get().downloadBasicsSet(LoginManager.get().getToken(), times, "");
                            Response<ResponseBody> response = call.execute();
                            if (response.isSuccessful()) {
                                // A body without a "data" object makes getJSONObject throw, and
                                // the catch turns that into onError.
                                subscriber.onNext(new JSONObject(response.body().string()).getJSONObject("data").toString());
                            } else {
                                subscriber.onError(new NetworkErrorException());
                            }
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    }
                }),
                new Action1<String>() {
                    @Override
                    public void call(String data) {
                        try {
                            Gson gson = new Gson();
                            // The BasicsSetTypeToken subclass supplies the BasicsSet type for
                            // Gson; a null or mismatched string fails in the catch below.
                            BasicsSet basicsSet = gson.fromJson(data, new BasicsSetTypeToken(UserCenterPresenter.this).getType());
                            if (basicsDaoUtil != null) {
                                // The version is stored before the tables are replaced, so an
                                // exception while inserting leaves it already updated.
                                basicsDaoUtil.insertOrUpdateVersion("baseData", version);
                                basicsDaoUtil.deleteBasicsData(AppProductTypeVOListBean.class);
                                basicsDaoUtil.insertMultBasicsData(basicsSet.getAppProductTypeVOList());
                                basicsDaoUtil.deleteBasicsData(AppArticleTypeVOListBean.class);
                                basicsDaoUtil.insertMultBasicsData(basicsSet.getAppArticleTypeVOList());
                                basicsDaoUtil.deleteBasicsData(AppTransportMannerVOListBean.class);
                                basicsDaoUtil.insertMultBasicsData(basicsSet.getAppTransportMannerVOList());
                                basicsDaoUtil.deleteBasicsData(AppPayTypeVOListBean.class);
                                basicsDaoUtil.insertMultBasicsData(basicsSet.getAppPayTypeVOList());
                                basicsDaoUtil.deleteBasicsData(AppPaymentMannerVOListBean.class);
                                basicsDaoUtil.insertMultBasicsData(basicsSet.getAppPaymentMannerVOList());
                                // Sign types are deleted only where code is not null, unlike the
                                // five fully cleared tables above, so rows with a null code
                                // survive the refresh.
                                basicsDaoUtil.getDaoSession().getAppSignTypeVOListBeanDao().queryBuilder().where(AppSignTypeVOListBeanDao.Properties.Code.isNotNull()).buildDelete().executeDeleteWithoutDetachingEntities();
                                basicsDaoUtil.insertMultBasicsData(basicsSet.getAppSignTypeVOList());
                            }
                            // The parsed settings are reported even when basicsDaoUtil is null and
                            // nothing was stored.
                            getBasicDataCallback().downloadBasicsSet(basicsSet);
                        } catch (Exception e1) {
                            // Parse and database errors in this action use the same "baseData" tag
                            // as request errors, so the callback cannot tell the two apart.
                            if (getCallback() != null) {
                                getCallback().onUploadError(e1, "baseData");
                            }
                        }
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (getCallback() != null) {
                            getCallback().onUploadError(throwable, "baseData");
                        }
                    }
                });
    }

}
