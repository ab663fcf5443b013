/*
 * Event holding an IScanData list; AllEventManager reacts to its type alone, and getList returns
 * the same list.
 */
package com.obreno.salesman.service.event;

import com.obreno.salesman.protocol.entity.IScanData;

import java.util.List;

public class EventArrial {
    List<IScanData> list;
    public  EventArrial( List<IScanData> list) {
        this.list = list;
    }

    public List<IScanData> getList() {
        return list;
    }
}
