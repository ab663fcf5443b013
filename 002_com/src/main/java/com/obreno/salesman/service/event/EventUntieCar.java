/*
 * Event wrapping an IScanData list returned as-is; AllEventManager reacts to its type by calling
 * post.
 */
package com.obreno.salesman.service.event;

import com.obreno.salesman.protocol.entity.IScanData;

import java.util.List;

public class EventUntieCar {
    List<IScanData> list;
    public  EventUntieCar( List<IScanData> list) {
        this.list = list;
    }

    public List<IScanData> getList() {
        return list;
    }
}
