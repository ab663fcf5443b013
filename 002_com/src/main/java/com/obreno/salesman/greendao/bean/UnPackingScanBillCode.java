/*
 * Holds one unpacking scan record: the parent list, the waybill, scan time, package kind, scanning
 * device, the user, and upload and deletion state. It is filled by the all-argument constructor,
 * whose parameters follow the field order, or by the no-argument constructor and setters, with no
 * checks on any value. getCarSignNumber and getOperatorName give fixed results rather than reading
 * fields.
 */
package com.obreno.salesman.greendao.bean;

import com.obreno.salesman.protocol.entity.IScanData;

/**
 * desc    : 拆包
 */
public class UnPackingScanBillCode extends BaseScanBean implements IScanData {
    private static final long serialVersionUID = -8983394055163305063L;
    private Long id;
    private String listId;//	上级编号 可为空字符串
    private String waybillId;//	运单批次为批量的可不填写
    private String scanTime;//	扫描时间
    private String packageNumber;// 包装种类编号
    private String scanPda;//	扫描PDA编号
    private boolean hasUpload;
    /**
     * Package access, so same-package code may change it without setHasDelete; after the
     * no-argument constructor, both it and hasUpload start false.
     */
    boolean hasDelete;//是否已删除
    private String userId;

    private Long uploadTime;//上传服务器时间


    public UnPackingScanBillCode(Long id, String listId, String waybillId, String scanTime, String packageNumber,
                                 String scanPda, boolean hasUpload, boolean hasDelete, String userId,
                                 Long uploadTime) {
        this.id = id;
        this.listId = listId;
        this.waybillId = waybillId;
        this.scanTime = scanTime;
        this.packageNumber = packageNumber;
        this.scanPda = scanPda;
        this.hasUpload = hasUpload;
        this.hasDelete = hasDelete;
        this.userId = userId;
        this.uploadTime = uploadTime;
    }

    public UnPackingScanBillCode() {

    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getListId() {
        return this.listId;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public String getWaybillId() {
        return this.waybillId;
    }

    public void setWaybillId(String waybillId) {
        this.waybillId = waybillId;
    }

    public String getScanTime() {
        return this.scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public String getPackageNumber() {
        return packageNumber;
    }

    public void setPackageNumber(String packageNumber) {
        this.packageNumber = packageNumber;
    }

    public String getScanPda() {
        return this.scanPda;
    }

    public void setScanPda(String scanPda) {
        this.scanPda = scanPda;
    }

    /**
     * isHasUpload and getHasUpload return the same field, so either name gives the same answer.
     */
    public boolean isHasUpload() {
        return this.hasUpload;
    }

    public void setHasUpload(boolean hasUpload) {
        this.hasUpload = hasUpload;
    }

    public boolean getHasUpload() {
        return this.hasUpload;
    }

    public boolean getHasDelete() {
        return this.hasDelete;
    }

    public void setHasDelete(boolean hasDelete) {
        this.hasDelete = hasDelete;
    }

    public Long getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(Long uploadTime) {
        this.uploadTime = uploadTime;
    }

    /**
     * Overrides an inherited method and always returns null, so any caller reading a car sign
     * number from this record must handle null.
     */
    @Override
    public String getCarSignNumber() {
        return null;
    }

    /**
     * Returns a constant label that does not depend on any field.
     */
    public String getOperatorName() {
        return "拆包";
    }
}
