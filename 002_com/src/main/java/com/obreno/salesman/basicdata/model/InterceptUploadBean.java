/*
 * Holds one waybill interception record ready for upload, with the same flags, status, operator
 * and time fields as InterceptBean. It uses one id that doubles as the intercept id. Through
 * IIntercept and IScanData it presents the waybill number as the waybill id and the intercept time
 * as the scan time, with no operator name. It does not override equals, so two instances are equal
 * only when they are the same object.
 */
package com.obreno.salesman.basicdata.model;

import com.obreno.salesman.protocol.entity.IIntercept;
import com.obreno.salesman.protocol.entity.IScanData;

/**
 * Unlike InterceptBean, it has no separate interceptId field.
 */
public class InterceptUploadBean extends BaseScanBean implements IIntercept, IScanData {
    /**
     * 主键id
     */
    private Long id;
    /**
     * 是否完成
     */
    boolean complete;
    /**
     * 是否已上传
     */
    boolean hasUpload;
    /**
     * 运单号
     */
    String waybillNo;
    /**
     * 操作状态，1为拦截，2为拦截取消
     */
    int status;
    /**
     * 拦截时间
     */
    String interceptTime;

    /**
     * 操作人
     */
    private String userId;

    /**
     * 上传时间
     */
    Long uploadTime;

    /**
     * 登记时间
     */
    String registrationTime;
    /**
     * 取消时间
     */
    String cancalTime;

    /**
     * Takes one id and no intercept id, because getInterceptId reads id.
     */
    public InterceptUploadBean(Long id, boolean complete, boolean hasUpload, String waybillNo, int status, String interceptTime, String userId, Long uploadTime, String registrationTime, String cancalTime) {
        this.id = id;
        this.complete = complete;
        this.hasUpload = hasUpload;
        this.waybillNo = waybillNo;
        this.status = status;
        this.interceptTime = interceptTime;
        this.userId = userId;
        this.uploadTime = uploadTime;
        this.registrationTime = registrationTime;
        this.cancalTime = cancalTime;
    }

    public InterceptUploadBean() {
    }


    /**
     * Goes through getWaybillNo, so it returns whatever the waybill number field holds.
     */
    @Override
    public String getWaybillId() {
        return getWaybillNo();
    }

    @Override
    public String getScanTime() {
        return interceptTime;
    }

    /**
     * Returns the primary key, so setId also changes the intercept id reported to IIntercept
     * callers.
     */
    @Override
    public Long getInterceptId() {
        return id;
    }

    /**
     * Reads the same field as getComplete.
     */
    @Override
    public boolean isComplete() {
        return complete;
    }

    @Override
    public boolean isHasUpload() {
        return hasUpload;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Reads the same field as isComplete.
     */
    public boolean getComplete() {
        return this.complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public boolean getHasUpload() {
        return this.hasUpload;
    }

    public void setHasUpload(boolean hasUpload) {
        this.hasUpload = hasUpload;
    }

    public String getWaybillNo() {
        return this.waybillNo;
    }



    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInterceptTime() {
        return this.interceptTime;
    }

    public void setInterceptTime(String interceptTime) {
        this.interceptTime = interceptTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Long getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(Long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getRegistrationTime() {
        return registrationTime;
    }

    public void setRegistrationTime(String registrationTime) {
        this.registrationTime = registrationTime;
    }

    public String getCancalTime() {
        return this.cancalTime;
    }

    public void setCancalTime(String cancalTime) {
        this.cancalTime = cancalTime;
    }

    /**
     * Always null, even when userId is set.
     */
    @Override
    public String getOperatorName() {
        return null;
    }

}
