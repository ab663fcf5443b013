package com.obreno.salesman.basicdata.model;

/**
 * A network in arrears (getArrearsNetwork), stored in ARREARS_NETWORK_BEAN.
 */
public class ArrearsNetworkBean {
    private String networkId;
    private String networkCode;
    private String networkName;

    public ArrearsNetworkBean(String networkId, String networkCode, String networkName) {
        this.networkId = networkId;
        this.networkCode = networkCode;
        this.networkName = networkName;
    }

    public ArrearsNetworkBean() {
    }

    public String getNetworkId() {
        return networkId;
    }

    public void setNetworkId(String networkId) {
        this.networkId = networkId;
    }

    public String getNetworkCode() {
        return networkCode;
    }

    public void setNetworkCode(String networkCode) {
        this.networkCode = networkCode;
    }

    public String getNetworkName() {
        return networkName;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }
}
