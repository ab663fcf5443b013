package com.obreno.salesman.protocol;

/**
 * Arrears-network service ("ARREARS_NETWORK_SERVICE"): the networks that owe money.
 */
public interface IArrearsNetworkProtocol {
    /** Whether the network with this code is in arrears. */
    boolean isArrearsNetwork(String networkCode);
}
