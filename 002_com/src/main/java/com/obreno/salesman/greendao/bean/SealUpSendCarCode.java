/*
 * Holds one SealUpSendCarCode scan record as a plain mutable bean: values come in through the
 * constructor or the setters, and the getters return them unchanged. Unlike the other two records,
 * it carries carSignNumber, carNumber and taskNo but no weight, package count, customer or
 * salesman data, and getCarSignNumber is among its overrides. Generic code reaches it as a
 * BaseScanBean or IScanData through the waybill, scan time, device, upload flag and upload time
 * members and getOperatorName.
 */
package com.obreno.salesman.greendao.bean;

import com.obreno.salesman.protocol.entity.IScanData;

import java.io.Serializable;

/**
 * 封发车扫描实体类
 */
public class SealUpSendCarCode extends BaseScanBean implements IScanData, Serializable {
    /**
     * 序列号
     */
    private static final long serialVersionUID = 1766263469246956281L;
    /**
     * Null until assigned; the no-argument constructor leaves every reference field null and both
     * boolean flags false.
     */
    private Long id;
    // 扫描唯一id（UUID）
    private String listId;
    // 运单编号
    private String waybillId;
    // 扫描时间
    private String scanTime;
    // 扫描pda
    private String scanPda;
    // 封签号
    private String carSignNumber;
    // 车牌号
    private String carNumber;
    //任务编号
    private String taskNo;
    // 是否已上报
    private boolean hasUpload;
    // 是否已作废
    boolean hasDelete;
    // 用户
    private String userId;
    // 上传时间
    private Long uploadTime;

    /**
     * Takes its 12 arguments in an order unlike the fields: the two flags and userId come before
     * taskNo, carSignNumber and carNumber, and uploadTime is last, so those three adjacent Strings
     * can be swapped without a compile error.
     */
    public SealUpSendCarCode(Long id, String listId, String waybillId, String scanTime, String scanPda, boolean hasUpload, boolean hasDelete,
                             String userId, String taskNo, String carSignNumber, String carNumber, Long uploadTime) {
        this.id = id;
        this.listId = listId;
        this.waybillId = waybillId;
        this.scanTime = scanTime;
        this.scanPda = scanPda;
        this.hasUpload = hasUpload;
        this.hasDelete = hasDelete;
        this.userId = userId;
        this.taskNo = taskNo;
        this.carSignNumber = carSignNumber;
        this.carNumber = carNumber;
        this.uploadTime = uploadTime;
    }

    public SealUpSendCarCode() {
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getListId() {
        return listId;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    @Override
    public String getWaybillId() {
        return waybillId;
    }

    public void setWaybillId(String waybillId) {
        this.waybillId = waybillId;
    }

    @Override
    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    @Override
    public String getScanPda() {
        return scanPda;
    }

    public void setScanPda(String scanPda) {
        this.scanPda = scanPda;
    }

    @Override
    public boolean isHasUpload() {
        return hasUpload;
    }

    @Override
    public void setHasUpload(boolean hasUpload) {
        this.hasUpload = hasUpload;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Overridden, which exposes carSignNumber through the supertype; neither SRFScanBillCode nor
     * SRJScanBillCode overrides this method.
     */
    @Override
    public String getCarSignNumber() {
        return carSignNumber;
    }

    public void setCarSignNumber(String carSignNumber) {
        this.carSignNumber = carSignNumber;
    }

    /**
     * Duplicates isHasUpload by reading the same flag.
     */
    public boolean getHasUpload() {
        return this.hasUpload;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public boolean getHasDelete() {
        return this.hasDelete;
    }

    public void setHasDelete(boolean hasDelete) {
        this.hasDelete = hasDelete;
    }

    @Override
    public Long getUploadTime() {
        return this.uploadTime;
    }

    @Override
    public void setUploadTime(Long uploadTime) {
        this.uploadTime = uploadTime;
    }


    /**
     * Returns a fixed escaped string constant that is identical for every instance and distinct
     * from those of SRFScanBillCode and SRJScanBillCode.
     */
    @Override
    public String getOperatorName() {
        return "\u5c01\u53d1\u8f66";
    }
}
