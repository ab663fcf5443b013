package com.obreno.salesman.opquery.freight.model;

/**
 * A waybill's delivery details shown by the tracking screen: its three-segment codes and the
 * receiver (the phone may come encrypted).
 */
public class WaybillInfoModel {
    public String terminalDispatchCode;
    public String receiverName;
    public String receiverMobilePhone;
    public String receiverDetailedAddress;
}
