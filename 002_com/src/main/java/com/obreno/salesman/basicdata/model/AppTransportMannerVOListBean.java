package com.obreno.salesman.basicdata.model;

import com.obreno.salesman.protocol.entity.ITransportType;

/**
 * A transport manner of the base sets (appTransportMannerVOList), stored in
 * APP_TRANSPORT_MANNER_VOLIST_BEAN.
 */
public class AppTransportMannerVOListBean implements ITransportType {
    private int id;
    private int position;
    private String transportMannerCode;
    private String transportMannerName;
    private String appCode;
    private String remark;

    public AppTransportMannerVOListBean(int id, int position, String transportMannerCode, String transportMannerName, String appCode, String remark) {
        this.id = id;
        this.position = position;
        this.transportMannerCode = transportMannerCode;
        this.transportMannerName = transportMannerName;
        this.appCode = appCode;
        this.remark = remark;
    }

    public AppTransportMannerVOListBean() {
    }

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTransportMannerCode() {
        return transportMannerCode;
    }

    public void setTransportMannerCode(String transportMannerCode) {
        this.transportMannerCode = transportMannerCode;
    }

    public String getTransportMannerName() {
        return transportMannerName;
    }

    public void setTransportMannerName(String transportMannerName) {
        this.transportMannerName = transportMannerName;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String getCode() {
        return transportMannerCode;
    }

    @Override
    public String getName() {
        return transportMannerName;
    }
}
