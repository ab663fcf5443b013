/*
 * Holds one recycle-bag transfer scan record as a mutable bean: transfer type and point, scan time
 * and device, package count, scan type, task code, next network point, waybill input method,
 * upload and delete flags, creator and upload time. Contract methods marked @Override read these
 * fields, and getWaybillId answers from transferCode because the class has no waybill field. The
 * class overrides setHasUpload but declares no isHasUpload. A call by that name therefore runs the
 * inherited version, which cannot read this class's private field, while getHasUpload reads the
 * field directly.
 */
package com.obreno.salesman.greendao.bean;

import com.obreno.salesman.protocol.entity.IScanData;

import java.io.Serializable;

// 循环袋调拨
public class CyclePackAllocationBillCode extends BaseScanBean implements IScanData, Serializable {
    /**
     * Fixed serialization version, kept so that instances serialized earlier still deserialize.
     */
    private static final long serialVersionUID = -2503641843798771065L;

    private Long id;
    private String listId;

    private String transferType; //中转类型
    private String transferCode; //中转点code
    private String scanTime; //扫描时间
    private String scanPda; //扫描设备
    /**
     * Kept as a String, so no count check or parse is done here; any text, null or empty value is
     * stored as given.
     */
    private String packageQuantity; //包数量
    private String scanType; //扫描类型
    private String taskCode; //任务code
    private String nextNetworkCode; //下一站网点
    private String nextNetworkName; //下一站网点名称
    private String waybillInputType; //运单录入方式(串号录入)
    private boolean hasUpload;
    /**
     * Package-private rather than private, so other classes in this package can read or write it
     * without going through the accessors.
     */
    boolean hasDelete;
    private String userId;//创建人id
    private Long uploadTime; //上传时间

    /**
     * Assigns each argument to the field of the same name, in declaration order, with no
     * validation.
     */
    public CyclePackAllocationBillCode(Long id, String listId, String transferType, String transferCode, String scanTime, String scanPda, String packageQuantity, String scanType, String taskCode, String nextNetworkCode, String nextNetworkName, String waybillInputType, boolean hasUpload, boolean hasDelete, String userId, Long uploadTime) {
        this.id = id;
        this.listId = listId;
        this.transferType = transferType;
        this.transferCode = transferCode;
        this.scanTime = scanTime;
        this.scanPda = scanPda;
        this.packageQuantity = packageQuantity;
        this.scanType = scanType;
        this.taskCode = taskCode;
        this.nextNetworkCode = nextNetworkCode;
        this.nextNetworkName = nextNetworkName;
        this.waybillInputType = waybillInputType;
        this.hasUpload = hasUpload;
        this.hasDelete = hasDelete;
        this.userId = userId;
        this.uploadTime = uploadTime;
    }

    /**
     * Leaves every reference field null and both flags false until the setters fill them.
     */
    public CyclePackAllocationBillCode() {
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

    public String getTransferType() {
        return transferType;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public String getTransferCode() {
        return transferCode;
    }

    public void setTransferCode(String transferCode) {
        this.transferCode = transferCode;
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

    public String getPackageQuantity() {
        return packageQuantity;
    }

    public void setPackageQuantity(String packageQuantity) {
        this.packageQuantity = packageQuantity;
    }

    public String getScanType() {
        return scanType;
    }

    public void setScanType(String scanType) {
        this.scanType = scanType;
    }

    @Override
    public String getTaskCode() {
        return taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public String getNextNetworkCode() {
        return nextNetworkCode;
    }

    public void setNextNetworkCode(String nextNetworkCode) {
        this.nextNetworkCode = nextNetworkCode;
    }

    public String getNextNetworkName() {
        return nextNetworkName;
    }

    public void setNextNetworkName(String nextNetworkName) {
        this.nextNetworkName = nextNetworkName;
    }

    public String getWaybillInputType() {
        return waybillInputType;
    }

    public void setWaybillInputType(String waybillInputType) {
        this.waybillInputType = waybillInputType;
    }

    /**
     * Reads hasUpload directly; it is the only accessor in this class that returns that field.
     */
    public boolean getHasUpload() {
        return hasUpload;
    }

    @Override
    public void setHasUpload(boolean hasUpload) {
        this.hasUpload = hasUpload;
    }

    public boolean getHasDelete() {
        return hasDelete;
    }

    public void setHasDelete(boolean hasDelete) {
        this.hasDelete = hasDelete;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public Long getUploadTime() {
        return uploadTime;
    }

    @Override
    public void setUploadTime(Long uploadTime) {
        this.uploadTime = uploadTime;
    }

    /**
     * Answers the waybill id with the transfer point code, so any caller asking this record for a
     * waybill id receives transferCode.
     */
    @Override
    public String getWaybillId() {
        return transferCode;
    }

    @Override
    public String getOperatorName() {
        // Fixed label reported as the operation name, the same text as the class heading.
        return "循环袋调拨";
    }
}
