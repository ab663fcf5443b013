package com.obreno.salesman.basicdata.model;

/**
 * A downloaded intercept reduced to its waybill number and the time it last changed.
 */
public class InterceptBean2 {
    private String waybillNo;
    private String createDate;

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
