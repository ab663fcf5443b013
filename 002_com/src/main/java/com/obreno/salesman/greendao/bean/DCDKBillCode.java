/*
 * Holds one branch-line clock-in record as a mutable bean: task and scan type, network point id,
 * code and name, clock-in time, scan time and device, waybill id, scanByCode, scanByName, device
 * code, upload and delete flags, creator and upload time. BaseScanBean is its only declared
 * supertype, so every @Override here answers a method inherited through it, using the record's own
 * fields. The pairs isHasUpload/getHasUpload and isHasDelete/getHasDelete each read a single
 * field, so either name gives the same flag.
 */
package com.obreno.salesman.greendao.bean;

// 支线打卡
public class DCDKBillCode extends BaseScanBean {
    private Long id;
    private String listId;
    private String scanType;//打卡类型
    private String taskCode;//任务code
    private boolean hasUpload;//是否已上传，该字段用来判断本次扫描是否已上传成功
    /**
     * Package-private, so same-package code can change it without setHasDelete.
     */
    boolean hasDelete;//是否删除
    private String userId;//创建人id
    private Long uploadTime;//上传时间

    private String scanPda;//扫描设备
    private String scanTime;//扫描时间
    private String networkId;//网点ID
    private String networkCode;//网点Code
    private String networkName;//网点名称
    /**
     * Kept as text separate from scanTime; nothing here derives one from the other, so each must
     * be set on its own.
     */
    private String clockInTime;//打卡时间
    private String waybillId;//运单号
    private String scanByCode;
    private String scanByName;
    /**
     * Independent of scanPda; setting one never updates the other.
     */
    private String deviceCode;

    /**
     * Parameters follow field declaration order, so the upload flags, userId and uploadTime come
     * before scanPda and scanTime; positional callers must keep this order, and no argument is
     * checked.
     */
    public DCDKBillCode(Long id, String listId, String scanType, String taskCode, boolean hasUpload, boolean hasDelete, String userId, Long uploadTime, String scanPda, String scanTime, String networkId, String networkCode, String networkName, String clockInTime, String waybillId, String scanByCode, String scanByName, String deviceCode) {
        this.id = id;
        this.listId = listId;
        this.scanType = scanType;
        this.taskCode = taskCode;
        this.hasUpload = hasUpload;
        this.hasDelete = hasDelete;
        this.userId = userId;
        this.uploadTime = uploadTime;
        this.scanPda = scanPda;
        this.scanTime = scanTime;
        this.networkId = networkId;
        this.networkCode = networkCode;
        this.networkName = networkName;
        this.clockInTime = clockInTime;
        this.waybillId = waybillId;
        this.scanByCode = scanByCode;
        this.scanByName = scanByName;
        this.deviceCode = deviceCode;
    }

    /**
     * Leaves every reference field null and both flags false.
     */
    public DCDKBillCode() {
    }

    /**
     * Answers the inherited waybill id from this record's own field, which is null until
     * setWaybillId or the full constructor sets it.
     */
    @Override
    public String getWaybillId() {
        return waybillId;
    }

    public String getNetworkId() {
        return networkId;
    }

    public void setNetworkId(String networkId) {
        this.networkId = networkId;
    }

    public String getNetworkCode() {
        return networkCode;
    }

    public void setNetworkCode(String networkCode) {
        this.networkCode = networkCode;
    }

    public String getNetworkName() {
        return networkName;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public String getClockInTime() {
        return clockInTime;
    }

    public void setClockInTime(String clockInTime) {
        this.clockInTime = clockInTime;
    }

    public void setWaybillId(String waybillId) {
        this.waybillId = waybillId;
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

    @Override
    public boolean isHasUpload() {
        return hasUpload;
    }

    @Override
    public void setHasUpload(boolean hasUpload) {
        this.hasUpload = hasUpload;
    }

    /**
     * Reads the same hasDelete field as getHasDelete below.
     */
    public boolean isHasDelete() {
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

    @Override
    public String getScanPda() {
        return scanPda;
    }

    public void setScanPda(String scanPda) {
        this.scanPda = scanPda;
    }

    /**
     * Duplicate reader of hasUpload alongside isHasUpload; both return the same field.
     */
    public boolean getHasUpload() {
        return hasUpload;
    }

    public boolean getHasDelete() {
        return hasDelete;
    }

    @Override
    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public String getScanByCode() {
        return scanByCode;
    }

    public void setScanByCode(String scanByCode) {
        this.scanByCode = scanByCode;
    }

    public String getScanByName() {
        return scanByName;
    }

    public void setScanByName(String scanByName) {
        this.scanByName = scanByName;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    /**
     * Fixed label reported as the operation name, the same text as the class heading.
     */
    @Override
    public String getOperatorName() {
        return "支线打卡";
    }
}
