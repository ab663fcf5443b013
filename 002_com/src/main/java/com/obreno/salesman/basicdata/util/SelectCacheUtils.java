/*
 * Keeps selection data in static fields, so one screen can leave network, staff and customer
 * lists, along with the chosen items, for another to read. tempData is a one-shot hand-off that is
 * cleared when read. The other lists stay until they are replaced or emptied by clear.
 */
package com.obreno.salesman.basicdata.util;

import com.obreno.salesman.basicdata.model.Customer;
import com.obreno.salesman.basicdata.model.NetworkBean;
import com.obreno.salesman.basicdata.model.Staff;
import com.obreno.salesman.protocol.entity.ICustomer;
import com.obreno.salesman.protocol.entity.INetworkInfo;
import com.obreno.salesman.protocol.entity.IStaff;

import java.util.ArrayList;
import java.util.List;

//选择数据临时保存工具类
public class SelectCacheUtils {
    private static List<NetworkBean> tempData;
    private static List<INetworkInfo> networkBeans;
    private static List<INetworkInfo> staffChooseList;
    private static List<IStaff> staffList;
    private static List<INetworkInfo> customerChooseList;
    private static List<ICustomer> customerList;

    public static synchronized void saveTempData(List<NetworkBean> networkBeans) {
        tempData = networkBeans;
    }

    /**
     * Returns the stored list and forgets it, so a second call gets null until saveTempData runs
     * again.
     */
    public static synchronized List<NetworkBean> getTempData() {
        List<NetworkBean> networkBeans = tempData;
        tempData = null;
        return networkBeans;
    }

    //保存网点列表数据
    public static synchronized void saveNetworkList(List<NetworkBean> mNetworkBeans) {
        // A null list is ignored and the previous cache stays. A non-null list is copied, so later
        // changes to the caller's list do not show here.
        if (mNetworkBeans == null) {
            return;
        }
        networkBeans = new ArrayList<>(mNetworkBeans);
    }

    //保存员工列表、和已选择的员工列表
    public static synchronized void saveStaffList(List<Staff> mStaffList, List<INetworkInfo> mStaffChooseList) {
        if (mStaffList == null) {
            return;
        }
        // The chosen list is kept by reference, while the full staff list is copied.
        staffChooseList = mStaffChooseList;
        staffList = new ArrayList<>(mStaffList);
    }

    //保存客户列表、和已选择的客户列表
    public static synchronized void saveCustomerList(List<Customer> mCustomerList, List<INetworkInfo> mCustomerChooseList) {
        if (mCustomerList == null) {
            return;
        }
        customerChooseList = mCustomerChooseList;
        customerList = new ArrayList<>(mCustomerList);
    }

    public static List<INetworkInfo> getNetworkBeans() {
        return networkBeans;
    }

    public static List<INetworkInfo> getStaffChooseList() {
        return staffChooseList;
    }

    public static List<IStaff> getStaffList() {
        return staffList;
    }

    public static List<INetworkInfo> getCustomerChooseList() {
        return customerChooseList;
    }

    public static List<ICustomer> getCustomerList() {
        return customerList;
    }

    //清除所有数据
    public static void clear() {
        if (networkBeans != null) {
            networkBeans.clear();
        }
        if (staffChooseList != null) {
            staffChooseList.clear();
        }

        if (staffList != null) {
            staffList.clear();
        }
        if (customerChooseList != null) {
            customerChooseList.clear();
        }

        if (customerList != null) {
            customerList.clear();
        }
    }
}
