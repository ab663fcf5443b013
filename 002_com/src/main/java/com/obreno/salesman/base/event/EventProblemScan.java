package com.obreno.salesman.base.event;

import com.obreno.salesman.protocol.entity.IScanData;

import java.util.List;

/**
 * Posted when problem scans were uploaded; carries the uploaded rows.
 */
public class EventProblemScan {
    private final List<IScanData> list;

    public EventProblemScan(List<IScanData> list) {
        this.list = list;
    }

    public List<IScanData> getList() {
        return list;
    }
}
