/*
 * Loads basic data cached in the local greenDAO database into in-memory pickers and selection
 * caches, running each load through BasePresenter's subscribe helper. init starts the address,
 * staff/network and customer loads. It also calls the server for a franchisee-code list, which
 * drives network removal until a shared-preference flag records success. loadAddress turns flat
 * area rows into a province, city and district tree for AddressPicker. The convert methods map
 * staff, customers, sign types and abnormal pieces onto NetworkBean, so they can all be offered
 * through INetworkInfo.
 */
package com.obreno.salesman.basicdata.presenter;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.obreno.framework.addresspicker.AddressBean;
import com.obreno.framework.addresspicker.AddressPicker;
import com.obreno.salesman.base.BaseApplication;
import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.http.RequestDataErrorInterface;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.presenter.BasePresenter;
import com.obreno.salesman.base.utils.PinYinUtil;
import com.obreno.salesman.base.utils.SharePreferenceUitls;
import com.obreno.salesman.basicdata.http.ApiManager;
import com.obreno.salesman.basicdata.model.AbnormalPiece;
import com.obreno.salesman.basicdata.model.AppSignTypeVOListBean;
import com.obreno.salesman.basicdata.model.Area;
import com.obreno.salesman.basicdata.model.AreaSend;
import com.obreno.salesman.basicdata.model.Customer;
import com.obreno.salesman.basicdata.model.NetworkBean;
import com.obreno.salesman.basicdata.model.Staff;
import com.obreno.salesman.basicdata.model.gen.AreaDao;
import com.obreno.salesman.basicdata.model.gen.AreaSendDao;
import com.obreno.salesman.basicdata.model.gen.NetworkBeanDao;
import com.obreno.salesman.basicdata.util.BasicsDataDaoUtil;
import com.obreno.salesman.basicdata.util.DaoManager;
import com.obreno.salesman.basicdata.util.SelectCacheUtils;
import com.obreno.salesman.protocol.entity.IArea;
import com.obreno.salesman.protocol.entity.INetworkInfo;
import com.obreno.salesman.protocol.entity.ISignType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DataInitPresenter extends BasePresenter<RequestDataErrorInterface> {
    /**
     * Set inside the address load and cleared in its finally block. It is checked before
     * subscribing and again inside the observable, so a call made while a load is running returns
     * early.
     */
    private boolean isLoading;
    private BasicsDataDaoUtil basicsDataDaoUtil;

    public DataInitPresenter(Activity activity) {
        super(activity, null);
        // Every database read in this presenter goes through this helper, built from DaoManager's
        // context.
        basicsDataDaoUtil = new BasicsDataDaoUtil(DaoManager.getInstance().getContext());
    }

    public DataInitPresenter(Fragment fragment) {
        super(fragment, null);
        basicsDataDaoUtil = new BasicsDataDaoUtil(DaoManager.getInstance().getContext());
    }

    // Builds a type 2 -> 3 -> 4 area tree; top-level entries without children are dropped.
    public static List<AddressBean> loadAddress(List<? extends IArea> areas) {
        int size = areas.size();
        // TreeMap keyed by area id, so the returned provinces come out in ascending id order
        // whatever the input order is.
        Map<Long, AddressBean> provinceMap = new TreeMap<>();
        Map<Long, AddressBean> cityMap = new TreeMap<>();
        for (int i = 0; i < size; i++) {
            IArea area = areas.get(i);
            if (area.getType() == 2) {
                provinceMap.put(area.getId(), new AddressBean(String.valueOf(area.getId()), area.getNativeName(), null));
            } else if (area.getType() == 3) {
                // A city is attached only if its parent province has already been seen, so input
                // must list type 2 before 3 before 4. For example, rows (2, id 10), (3, id 101,
                // parent 10) and (4, id 1001, parent 101) give 10 → 101 → 1001, but the same rows
                // in reverse order give an empty result.
                AddressBean addressBean = provinceMap.get(area.getParentId());
                if (addressBean != null) {
                    List<AddressBean> children = addressBean.getChildren();
                    if (children == null) {
                        children = new ArrayList<>();
                        addressBean.setChildren(children);
                    }
                    AddressBean bean = new AddressBean(String.valueOf(area.getId()), area.getNativeName(), null);
                    // Only cities attached to a known province enter cityMap, so districts under
                    // an orphan city are dropped as well. Areas of any type other than 2, 3 or 4
                    // are ignored.
                    cityMap.put(area.getId(), bean);
                    children.add(bean);
                }
            } else if (area.getType() == 4) {
                AddressBean addressBean = cityMap.get(area.getParentId());
                if (addressBean != null) {
                    List<AddressBean> children = addressBean.getChildren();
                    if (children == null) {
                        children = new ArrayList<>();
                        addressBean.setChildren(children);
                    }
                    children.add(new AddressBean(String.valueOf(area.getId()), area.getNativeName(), null));
                }
            }
        }
        List<AddressBean> result = new ArrayList<>();
        Set<Map.Entry<Long, AddressBean>> entries = provinceMap.entrySet();
        for (Map.Entry<Long, AddressBean> entry : entries) {
            List<AddressBean> children = entry.getValue().getChildren();
            // Provinces with no cities are left out. A province whose cities have no districts is
            // still kept.
            if (children != null && !children.isEmpty()) {
                result.add(entry.getValue());
            }
        }
        return result;
    }

    public void init() {
        initAddress();
        initNetworkAndStaffData();
        initNetworkAndCustomerData();
        // The default of false means the removal request runs on every init until the flag is
        // stored as true.
        boolean isRemoveNetwork = (Boolean) SharePreferenceUitls.get(BaseApplication.get(),
                "basic_remove_network", false);
        if (!isRemoveNetwork) {
            // The request runs on the io scheduler, and the database work in map runs on that
            // thread too.
            ApiManager.get().getNetworkFranchiseeCode()
                    .subscribeOn(Schedulers.io())
                    .map(new Func1<HttpResult<List<String>>, Object>() {
                        @Override
                        public Object call(HttpResult<List<String>> listHttpResult) {
                            List<String> data = listHttpResult.data;
                            if (data != null) {
                                NetworkBeanDao nbd = DaoManager.getInstance().getDaoSession()
                                        .getNetworkBeanDao();
                                UserCenterPresenter.deleteNetworks(nbd, data);
                                // After deleteNetworks, every network whose TypeId equals "334" is
                                // also deleted. Deleting without detaching leaves any NetworkBean
                                // objects already loaded in greenDAO's identity scope in memory.
                                nbd.queryBuilder().where(NetworkBeanDao.Properties.TypeId.eq("334")).buildDelete()
                                        .executeDeleteWithoutDetachingEntities();
                                // The flag is set only when the response carries data, so a null
                                // data list or a failed call means the removal runs again on the
                                // next init.
                                SharePreferenceUitls.put(BaseApplication.get(),
                                        "basic_remove_network", true);

                            }
                            // The network cache is reloaded from the database whether or not any
                            // rows were removed.
                            SelectCacheUtils.saveNetworkList(basicsDataDaoUtil.getBasicsDataList(NetworkBean.class));
                            return listHttpResult;
                        }
                    })
                    .subscribe(o -> {
                    }, throwable -> {
                    });
        }
    }

    public void initAddress() {
        if (isLoading) {
            return;
        }
        // The flag is checked again inside because the body runs later, possibly after another
        // load has set it.
        subscribe(Observable.create(subscriber -> {
            if (isLoading) {
                return;
            }
            // Raises the priority of whichever thread runs this body.
            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
            isLoading = true;
            // If AddressPicker is already loaded, the database work is skipped and the observable
            // just completes.
            if (!AddressPicker.get().isLoad()) {
                try {
                    // Both queries are ordered by Type then Id, which gives loadAddress the
                    // parent-before-child order it depends on.
                    List<Area> areaList = basicsDataDaoUtil.getDaoSession().
                            getAreaDao().queryBuilder().orderAsc(AreaDao.Properties.Type, AreaDao.Properties.Id).list();
                    List<AreaSend> areaListSend = basicsDataDaoUtil.getDaoSession().getAreaSendDao().queryBuilder()
                            .orderAsc(AreaSendDao.Properties.Type, AreaSendDao.Properties.Id).list();
                    List<AddressBean> list = loadAddress(areaList);
                    List<AddressBean> listSend = loadAddress(areaListSend);
                    // AreaSend rows build the sender tree and Area rows build the receiver tree.
                    AddressPicker.get().initSender(listSend);
                    AddressPicker.get().initReceiver(list);
                    AddressPicker.get().notifyUpdate();
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Cleared even after an exception, so a later call can retry the load.
                    isLoading = false;
                }
            }
            // Reached on every path past the early return, including an already-loaded picker and
            // a load that threw, so subscribers always see completion.
            subscriber.onCompleted();
        }));
    }

    private void initNetworkAndCustomerData() {
        subscribe(Observable.create(subscriber -> {
            List<Customer> customerList = basicsDataDaoUtil.getBasicsDataList(Customer.class, null);
            // Caches both the raw customers and their NetworkBean form.
            SelectCacheUtils.saveCustomerList(customerList, convertCustomerList(customerList));
            subscriber.onNext(null);
            subscriber.onCompleted();
        }));
    }

    private void initNetworkAndStaffData() {
        subscribe(Observable.create(subscriber -> {
            List<Staff> staffList = basicsDataDaoUtil.getBasicsDataList(Staff.class, null);
            // Converting staff also updates the logged-in user's phone as a side effect.
            SelectCacheUtils.saveStaffList(staffList, convertStaffList(staffList));
            SelectCacheUtils.saveNetworkList(basicsDataDaoUtil.getBasicsDataList(NetworkBean.class));
            subscriber.onNext(null);
            subscriber.onCompleted();
        }));
    }


    public static List<INetworkInfo> convertStaffList(List<Staff> list) {
        List<INetworkInfo> result = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Staff staff = list.get(i);
            // When a staff code matches the logged-in staff number, that staff member's mobile is
            // pushed to LoginManager. A null code never matches.
            if (staff.getCode() != null && staff.getCode().equals(LoginManager.get().getStaffNo()))
                LoginManager.get().updatePhone(staff.getMobile());
            NetworkBean networkBean = new NetworkBean();
            networkBean.setCode(staff.getCode());
            networkBean.setName(staff.getName());
            // EnName holds the pinyin form of the name, produced by PinYinUtil.
            networkBean.setEnName(PinYinUtil.getPingYin(staff.getName()));
            // Concatenating with "" gives the id's string form; for example, 42 becomes "42".
            networkBean.setId(staff.getId() + "");
            result.add(networkBean);
        }
        return result;
    }

    public static List<INetworkInfo> convertCustomerList(List<Customer> list) {
        List<INetworkInfo> result = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Customer customer = list.get(i);
            NetworkBean networkBean = new NetworkBean();
            networkBean.setCode(customer.getCode());
            networkBean.setName(customer.getName());
            networkBean.setEnName(PinYinUtil.getPingYin(customer.getName()));
            // Same mapping as convertStaffList, but without the login phone update.
            networkBean.setId(customer.getId() + "");
            result.add(networkBean);
        }
        return result;
    }

    public static List<INetworkInfo> convertSignTypeList(List<AppSignTypeVOListBean> list) {
        List<INetworkInfo> result = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // Reads each item through the ISignType interface, which supplies code, name and id.
            ISignType customer = list.get(i);
            NetworkBean networkBean = new NetworkBean();
            networkBean.setCode(customer.getCode());
            networkBean.setName(customer.getName());
            networkBean.setEnName(PinYinUtil.getPingYin(customer.getName()));
            networkBean.setId(customer.getId() + "");
            result.add(networkBean);
        }
        return result;
    }

    public static List<INetworkInfo> convertQuestionList(List<AbnormalPiece> list) {
        List<INetworkInfo> result = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            AbnormalPiece customer = list.get(i);
            NetworkBean networkBean = new NetworkBean();
            networkBean.setCode(customer.getCode());
            networkBean.setName(customer.getName());
            networkBean.setEnName(PinYinUtil.getPingYin(customer.getName()));
            networkBean.setId(customer.getId() + "");
            // Unlike the other converters, this one also stores the operator type as a string in
            // TypeDesc.
            networkBean.setTypeDesc(customer.getOperatorType() + "");
            result.add(networkBean);
        }
        return result;
    }
}
