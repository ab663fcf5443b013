package com.obreno.salesman.basicdata.model;

import java.util.List;

/**
 * Answer of network/list/pull: type 0 carries the full list in networks; any other type carries
 * the changes since the asked time in histories.
 */
public class DownloadNetworkBean {
    public int type;
    public List<NetworkBean> networks;
    public List<Histories> histories;

    /**
     * One change of a network: opr 3 deletes, 2 updates, anything else inserts; isEnable 2 also
     * deletes.
     */
    public static class Histories {
        public int opr;
        public int isEnable;
        public NetworkBean network;
    }
}
