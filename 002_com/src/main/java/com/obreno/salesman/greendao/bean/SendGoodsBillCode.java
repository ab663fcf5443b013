/*
 * Holds one send scan record as plain mutable state: the waybill scanned, its transport mode and
 * the next stop it leaves for, the scanning device and network point, and flags for upload and
 * deletion. A caller fills it either through the all-argument constructor or through the
 * no-argument constructor followed by setters. No method validates or converts anything, so times,
 * codes and ids stay exactly as the strings given. getOperatorName supplies a fixed label for this
 * kind of scan, and the class adds IScanData and Serializable on top of BaseScanBean.
 */
package com.obreno.salesman.greendao.bean;

import com.obreno.salesman.protocol.entity.IScanData;

import java.io.Serializable;

/**
 * desc    : 发件
 */
public class SendGoodsBillCode extends BaseScanBean implements IScanData, Serializable {
    /**
     * Marks the identity of the serialized form; changing it makes instances serialized earlier
     * fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 3914521598815420989L;

    /**
     * Boxed, so it can be null, and the no-argument constructor leaves it null; code reading it
     * must not assume a value until one is set.
     */
    private Long id;
    private String waybillId;//扫描单号
    private String packageNumber;// 包装种类编号
    private String arriveScanType;// 到件扫描类型
    private String listId;// 派件单ID
    private String transportTypeId;// 运输方式ID
    private String transportTypeCode;// 运输方式编号
    private String transportTypeName;// 运输方式名称
    /**
     * nextStopId, nextStopCode and nextStopName are set separately, so nothing here ensures they
     * describe the same stop.
     */
    private String
            nextStopId;// 下1站ID
    private String nextStopCode;// 下1站编号
    private String nextStopName;// 下1站名称
    /**
     * Stored as a string with no parsing here, so its format is whatever the caller supplies.
     */
    private String scanTime;// 扫描时间
    private String scanPda;// 扫描PDA编号
    private String scanTypeCode;// 扫描类型代码
    private String scanNetworkContact;// 网络联系人
    private String scanNetworkTypeName;// 扫描网点名称
    private String scanNetworkTypeId;// 扫描网点id
    private String scanNetworkCity;// 扫描网点城市
    private String scanNetworkProvince;// 扫描网点省份
    private String
            nextStopType;// 下1站类型
    private String nextStopTypeId;//操作类型编号
    /**
     * hasUpload and hasDelete are primitive booleans, so a record built with the no-argument
     * constructor starts as not uploaded and not deleted.
     */
    private boolean hasUpload;
    /**
     * Unlike the other fields this has package access, so classes in this package can read or
     * write it directly as well as through getHasDelete and setHasDelete.
     */
    boolean hasDelete;//是否已删除

    private String userId;
    /**
     * Boxed Long that stays null until set; it is separate from hasUpload, and nothing in this
     * class keeps the two consistent.
     */
    private Long uploadTime;//上传服务器时间

    /**
     * Copies every argument into its field with no checks. The parameter order does not follow the
     * field order: packageNumber, arriveScanType and listId come before waybillId. Positional
     * callers must follow this signature, because swapping two of these strings still compiles but
     * stores the values in the wrong fields.
     */
    public SendGoodsBillCode(Long id, String packageNumber, String arriveScanType, String listId, String waybillId,
                             String transportTypeId, String transportTypeCode, String transportTypeName,
                             String nextStopId, String nextStopCode, String nextStopName, String scanTime,
                             String scanPda, String scanTypeCode, String scanNetworkContact,
                             String scanNetworkTypeName, String scanNetworkTypeId, String scanNetworkCity,
                             String scanNetworkProvince, String nextStopType, String nextStopTypeId, boolean hasUpload
            , boolean hasDelete, String userId, Long uploadTime) {
        this.id = id;
        this.packageNumber = packageNumber;
        this.arriveScanType = arriveScanType;
        this.listId = listId;
        this.waybillId = waybillId;
        this.transportTypeId = transportTypeId;
        this.transportTypeCode = transportTypeCode;
        this.transportTypeName = transportTypeName;
        this.nextStopId = nextStopId;
        this.nextStopCode = nextStopCode;
        this.nextStopName = nextStopName;
        this.scanTime = scanTime;
        this.scanPda = scanPda;
        this.scanTypeCode = scanTypeCode;
        this.scanNetworkContact = scanNetworkContact;
        this.scanNetworkTypeName = scanNetworkTypeName;
        this.scanNetworkTypeId = scanNetworkTypeId;
        this.scanNetworkCity = scanNetworkCity;
        this.scanNetworkProvince = scanNetworkProvince;
        this.nextStopType = nextStopType;
        this.nextStopTypeId = nextStopTypeId;
        this.hasUpload = hasUpload;
        this.hasDelete = hasDelete;
        this.userId = userId;
        this.uploadTime = uploadTime;
    }

    /**
     * Leaves all reference fields null and both flags false; setters are then used to fill the
     * record.
     */
    public SendGoodsBillCode() {
    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getTransportTypeId() {
        return this.transportTypeId;
    }

    public void setTransportTypeId(String transportTypeId) {
        this.transportTypeId = transportTypeId;
    }

    public String getTransportTypeCode() {
        return this.transportTypeCode;
    }

    public void setTransportTypeCode(String transportTypeCode) {
        this.transportTypeCode = transportTypeCode;
    }

    public String getTransportTypeName() {
        return this.transportTypeName;
    }

    public void setTransportTypeName(String transportTypeName) {
        this.transportTypeName = transportTypeName;
    }

    public String getNextStopId() {
        return this.nextStopId;
    }

    public void setNextStopId(String nextStopId) {
        this.nextStopId = nextStopId;
    }

    public String getNextStopCode() {
        return this.nextStopCode;
    }

    public void setNextStopCode(String nextStopCode) {
        this.nextStopCode = nextStopCode;
    }

    public String getNextStopName() {
        return this.nextStopName;
    }

    public void setNextStopName(String nextStopName) {
        this.nextStopName = nextStopName;
    }

    public String getScanTime() {
        return this.scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public String getScanPda() {
        return this.scanPda;
    }

    public void setScanPda(String scanPda) {
        this.scanPda = scanPda;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * isHasUpload and getHasUpload both read the same field, so either accessor name can be used
     * and they always agree.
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


    public String getPackageNumber() {
        return packageNumber;
    }

    public void setPackageNumber(String packageNumber) {
        this.packageNumber = packageNumber;
    }

    public String getArriveScanType() {
        return arriveScanType;
    }

    public void setArriveScanType(String arriveScanType) {
        this.arriveScanType = arriveScanType;
    }

    public String getScanTypeCode() {
        return scanTypeCode;
    }

    public void setScanTypeCode(String scanTypeCode) {
        this.scanTypeCode = scanTypeCode;
    }

    public String getScanNetworkContact() {
        return scanNetworkContact;
    }

    public void setScanNetworkContact(String scanNetworkContact) {
        this.scanNetworkContact = scanNetworkContact;
    }

    public String getScanNetworkTypeName() {
        return scanNetworkTypeName;
    }

    public void setScanNetworkTypeName(String scanNetworkTypeName) {
        this.scanNetworkTypeName = scanNetworkTypeName;
    }

    public String getScanNetworkTypeId() {
        return scanNetworkTypeId;
    }

    public void setScanNetworkTypeId(String scanNetworkTypeId) {
        this.scanNetworkTypeId = scanNetworkTypeId;
    }

    public String getScanNetworkCity() {
        return scanNetworkCity;
    }

    public void setScanNetworkCity(String scanNetworkCity) {
        this.scanNetworkCity = scanNetworkCity;
    }

    public String getScanNetworkProvince() {
        return scanNetworkProvince;
    }

    public void setScanNetworkProvince(String scanNetworkProvince) {
        this.scanNetworkProvince = scanNetworkProvince;
    }

    public String getNextStopType() {
        return nextStopType;
    }

    public void setNextStopType(String nextStopType) {
        this.nextStopType = nextStopType;
    }

    public String getNextStopTypeId() {
        return nextStopTypeId;
    }

    public void setNextStopTypeId(String nextStopTypeId) {
        this.nextStopTypeId = nextStopTypeId;
    }

    public boolean getHasDelete() {
        return hasDelete;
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
     * Returns a constant label that is not derived from any field, so every instance gives the
     * same text.
     */
    public String getOperatorName() {
        return "发件";
    }
}
