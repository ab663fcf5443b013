package com.obreno.salesman.protocol;

import com.obreno.salesman.protocol.entity.INetworkInfo;

import java.util.List;

/**
 * Network service ("NETWORK_DATA_SERVICE"): the downloaded networks (outlets and centres).
 */
public interface INetworkInfoProtocol {
    /** The network with this code, or null. */
    INetworkInfo findNetworkByCode(String code);

    /** A network entry made from the given id, code and name. */
    INetworkInfo newNetworkInfo(String id, String code, String name);

    /** The letter entries (A-Z, #) that head the groups of the selection list. */
    List<INetworkInfo> loadEnglishIndex();

    /** The networks of the given type ids (all networks when the list is null or empty). */
    List<INetworkInfo> loadAll(List<String> typeIds);

    /** The networks of the given type ids together with the JSD networks. */
    List<INetworkInfo> loadTypesAndJSD(List<String> typeIds);
}
