/*
 * Callback contract for basic-data downloads, extending UserCenterInterface. Each download method
 * receives one kind of loaded list (staff, networks, customers, abnormal pieces, vehicles,
 * settlement destinations, areas tagged by a string) or the BasicsSet settings, while getParams_2
 * lets the implementer supply a parameter map to the caller.
 */
package com.obreno.salesman.basicdata.presenter;

import com.obreno.salesman.basicdata.model.AbnormalPiece;
import com.obreno.salesman.basicdata.model.BasicsSet;
import com.obreno.salesman.basicdata.model.Customer;
import com.obreno.salesman.basicdata.model.NetworkBean;
import com.obreno.salesman.basicdata.model.SettlementDestination;
import com.obreno.salesman.basicdata.model.Staff;
import com.obreno.salesman.basicdata.model.vehicle;
import com.obreno.salesman.protocol.entity.IArea;

import java.util.List;
import java.util.Map;

/**
 * 基础数据相关操作回调
 */

public interface BasicDataUserCenterInterface extends UserCenterInterface {
    void downLoadStaffData(List<Staff> staffDataBeanList);

    void downLoadNetworkSuccess(List<NetworkBean> networkDataBeanList);

    void downLoadCustomerData(List<Customer> customerList);

    void downLoadAbnormalPieceSuccess(List<AbnormalPiece> abnormalPieceList);

    void downLoadVehicleData(List<vehicle> vehicleList);

    void downloadBasicsSet(BasicsSet basicsSet);

    void downLoadSettlementDestination(List<SettlementDestination> settlementDestinationList);
    void downLoadAreaData(String what, List<IArea> areaList);

    Map<String, Object> getParams_2();
}
