/*
 * Holds one waybill interception record: two ids, completion and upload flags, status, operator
 * and several time strings. Through IIntercept and IScanData it presents the waybill number as the
 * waybill id and the intercept time as the scan time, and it reports no operator name. Equality
 * depends only on the waybill number, so records with different ids, status or times still count
 * as equal.
 */
package com.obreno.salesman.basicdata.model;

import com.obreno.salesman.protocol.entity.IIntercept;
import com.obreno.salesman.protocol.entity.IScanData;

/**
 * Each boolean flag has both an is- and a get- accessor, and the two read the same field.
 */
public class InterceptBean extends BaseScanBean implements IIntercept, IScanData {

    /**
     * Separate from id, and getInterceptId returns this field rather than id, so the two can
     * differ.
     */
    private Long interceptId;
    /**
     * 主键id
     */
    Long id;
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
     * Arguments follow field order, with interceptId first and id second, so swapping them
     * silently swaps the two ids.
     */
    public InterceptBean(Long interceptId, Long id, boolean complete, boolean hasUpload, String waybillNo, int status, String interceptTime, String userId, Long uploadTime, String registrationTime, String cancalTime) {
        this.interceptId = interceptId;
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

    public InterceptBean() {
    }

    /**
     * True only when the argument's waybill number is non-null and equal to this one. For example,
     * "A100" against "A100" is true even when status differs, and a null waybill number on either
     * side gives false.
     */
    @Override
    public boolean equals(Object obj) {
        InterceptBean temp = (InterceptBean) obj;
        return temp.getWaybillNo() != null && temp.getWaybillNo().equals(getWaybillNo());
    }

    public Long getInterceptId() {
        return interceptId;
    }

    public void setInterceptId(Long interceptId) {
        this.interceptId = interceptId;
    }

    public Long getId() {
        return id;
    }

    public boolean isComplete() {
        return complete;
    }

    public boolean isHasUpload() {
        return hasUpload;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the same field as isComplete.
     */
    public boolean getComplete() {
        return this.complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    /**
     * Returns the same field as isHasUpload.
     */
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
        return this.registrationTime;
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
     * Gives the waybill number under the scan-data name, so setWaybillNo changes both values.
     */
    @Override
    public String getWaybillId() {
        return waybillNo;
    }

    /**
     * The scan time is the intercept time string, returned unformatted.
     */
    @Override
    public String getScanTime() {
        return interceptTime;
    }

    /**
     * Always null, and userId is not used for it.
     */
    @Override
    public String getOperatorName() {
        return null;
    }
}
