package com.obreno.salesman.service.event;

import com.obreno.salesman.protocol.entity.IScanData;

import java.util.List;

/**
 * No handler in AllEventManager subscribes to this type. The list is stored uncopied.
 */
public class EventArrialToSign {
    List<IScanData> list;
    public  EventArrialToSign( List<IScanData> list) {
        this.list = list;
    }

    public List<IScanData> getList() {
        return list;
    }
}
