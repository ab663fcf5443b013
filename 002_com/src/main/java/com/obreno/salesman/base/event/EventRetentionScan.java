package com.obreno.salesman.base.event;

import com.obreno.salesman.protocol.entity.IScanData;

import java.util.List;

/**
 * Posted when retention scans were uploaded; carries the uploaded rows.
 */
public class EventRetentionScan {
    private final List<IScanData> list;

    public EventRetentionScan(List<IScanData> list) {
        this.list = list;
    }

    public List<IScanData> getList() {
        return list;
    }
}
