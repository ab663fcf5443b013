package com.obreno.salesman.message.event;

import com.obreno.salesman.protocol.entity.IScanData;

import java.util.List;

/**
 * Posted when collection scans were uploaded; carries the uploaded rows.
 */
public class EventCollectionScan {
    private final List<IScanData> list;

    public EventCollectionScan(List<IScanData> list) {
        this.list = list;
    }

    public List<IScanData> getList() {
        return list;
    }
}
