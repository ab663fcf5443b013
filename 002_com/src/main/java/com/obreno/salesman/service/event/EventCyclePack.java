package com.obreno.salesman.service.event;

import com.obreno.salesman.protocol.entity.IScanData;

import java.util.List;

/**
 * Posted when cycle-pack rows are uploaded; AllEventManager and the scan screen receive it. The
 * list is stored uncopied.
 */
public class EventCyclePack {
    List<IScanData> list;

    public EventCyclePack( List<IScanData> list) {
        this.list = list;
    }

    public List<IScanData> getList() {
        return list;
    }
}
