/*
 * Event wrapping an IScanData list that the constructor stores and getList returns unchanged.
 */
package com.obreno.salesman.service.event;

import com.obreno.salesman.protocol.entity.IScanData;

import java.util.List;

public class EventInventory {
    List<IScanData> list;

    public EventInventory( List<IScanData> list) {
        this.list = list;
    }

    public List<IScanData> getList() {
        return list;
    }
}
