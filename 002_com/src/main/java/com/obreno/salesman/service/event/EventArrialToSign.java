package com.obreno.salesman.service.event;

import com.obreno.salesman.protocol.entity.IScanData;

import java.util.List;

/**
 * Posted when arrival-to-sign rows are uploaded; AllEventManager and the scan screen receive it.
 * The list is stored uncopied.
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
