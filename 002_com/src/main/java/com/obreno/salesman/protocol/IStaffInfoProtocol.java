package com.obreno.salesman.protocol;

import com.obreno.salesman.protocol.entity.INetworkInfo;
import com.obreno.salesman.protocol.entity.IStaff;

import java.util.List;

/**
 * Staff service ("STAFF_DATA_SERVICE"): the downloaded staff of the user's network.
 */
public interface IStaffInfoProtocol {
    /** The staff member with this staff code, or null. */
    IStaff findByCode(String code);

    /** The staff member with this id, or null. */
    IStaff findByStaffId(int staffId);

    /** All staff members. */
    List<IStaff> loadAll();

    /** The staff as pick-list entries for the selection screen. */
    List<INetworkInfo> loadConvertNetworkInfo();
}
