/*
 * Holds one scan record for a waybill. Alongside the waybill it carries the next stop it is sent
 * to, the transport and vehicle used, the scanning outlet's contact, type and location, and
 * upload/delete bookkeeping. Every field is set through the all-argument constructor or its
 * matching setter and read back through a getter. Several getters are marked as overrides, so code
 * written against IScanData or BaseScanBean can read this record without knowing its class. No
 * method derives one field from another; the only value not stored in a field is the fixed label
 * from getOperatorName.
 */
package com.obreno.salesman.greendao.bean;

import com.obreno.salesman.protocol.entity.IScanData;

import java.io.Serializable;

public class DFYTSendBillCode extends BaseScanBean implements IScanData, Serializable {

    /**
     * Explicit serial version, so Java serialization accepts earlier serialized instances as long
     * as this number stays the same; changing it makes those streams fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1970482974906420182L;

    /**
     * Boxed so a record that has not been given an id can hold null; getId overrides a supertype
     * declaration, so the type has to stay Long.
     */
    private Long id;
    private String listId;
    private String waybillId;
    /**
     * The scan time is kept as text and is neither parsed nor checked here, while uploadTime is a
     * Long; nothing converts between the two.
     */
    private String scanTime;
    private String packageNumber;
    private String scanPda;
    private String scanType;
    private String taskCode;
    private String nextStopId;
    private String nextStopCode;
    private String nextStopName;
    private String nextStopType;//下一网点类型
    private String nextStopTypeId;//下一网点网点类型code
    private String remark;
    private String transportTypeId;
    private String transportTypeCode;
    private String transportTypeName;
    private String carNumber;
    private String scanNetworkContact;
    private String scanNetworkTypeName;
    private String scanNetworkTypeId;
    private String scanNetworkCity;
    private String scanNetworkProvince;
    private String networkId;
    /**
     * Kept as a String and passed through unchanged; no method in this class reads or interprets
     * its value.
     */
    private String interceptorFlag;
    /**
     * Primitive, so it is false after the no-arg constructor; both isHasUpload and getHasUpload
     * read this one field.
     */
    private boolean hasUpload;
    /**
     * Package-private, unlike the other fields, so classes in this package can read or write it
     * directly without calling setHasDelete.
     */
    boolean hasDelete;
    private String userId;
    /**
     * Stays null until setUploadTime is called; setHasUpload does not touch it, so the flag and
     * the time change independently.
     */
    private Long uploadTime;

    /**
     * Takes every field in declaration order. 25 of the 29 parameters are Strings and two are
     * adjacent booleans, so passing arguments in the wrong order still compiles and silently fills
     * the wrong fields. Values, including nulls, are stored exactly as given.
     */
    public DFYTSendBillCode(Long id, String listId, String waybillId, String scanTime, String packageNumber, String scanPda, String scanType, String taskCode, String nextStopId, String nextStopCode, String nextStopName, String nextStopType, String nextStopTypeId, String remark, String transportTypeId, String transportTypeCode, String transportTypeName, String carNumber, String scanNetworkContact, String scanNetworkTypeName, String scanNetworkTypeId, String scanNetworkCity, String scanNetworkProvince, String networkId, String interceptorFlag, boolean hasUpload, boolean hasDelete, String userId, Long uploadTime) {
        this.id = id;
        this.listId = listId;
        this.waybillId = waybillId;
        this.scanTime = scanTime;
        this.packageNumber = packageNumber;
        this.scanPda = scanPda;
        this.scanType = scanType;
        this.taskCode = taskCode;
        this.nextStopId = nextStopId;
        this.nextStopCode = nextStopCode;
        this.nextStopName = nextStopName;
        this.nextStopType = nextStopType;
        this.nextStopTypeId = nextStopTypeId;
        this.remark = remark;
        this.transportTypeId = transportTypeId;
        this.transportTypeCode = transportTypeCode;
        this.transportTypeName = transportTypeName;
        this.carNumber = carNumber;
        this.scanNetworkContact = scanNetworkContact;
        this.scanNetworkTypeName = scanNetworkTypeName;
        this.scanNetworkTypeId = scanNetworkTypeId;
        this.scanNetworkCity = scanNetworkCity;
        this.scanNetworkProvince = scanNetworkProvince;
        this.networkId = networkId;
        this.interceptorFlag = interceptorFlag;
        this.hasUpload = hasUpload;
        this.hasDelete = hasDelete;
        this.userId = userId;
        this.uploadTime = uploadTime;
    }

    /**
     * Leaves every reference field null and both flags false, for code that fills the record
     * through setters.
     */
    public DFYTSendBillCode() {
    }

    public String getNetworkId() {
        return networkId;
    }

    public void setNetworkId(String networkId) {
        this.networkId = networkId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Marked as an override, so code that handles scan records generically reads the id through
     * this method.
     */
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
    public String getPackageNumber() {
        return packageNumber;
    }

    public void setPackageNumber(String packageNumber) {
        this.packageNumber = packageNumber;
    }

    @Override
    public String getScanPda() {
        return scanPda;
    }

    public void setScanPda(String scanPda) {
        this.scanPda = scanPda;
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

    public String getNextStopId() {
        return nextStopId;
    }

    public void setNextStopId(String nextStopId) {
        this.nextStopId = nextStopId;
    }

    public String getNextStopCode() {
        return nextStopCode;
    }

    public void setNextStopCode(String nextStopCode) {
        this.nextStopCode = nextStopCode;
    }

    public String getNextStopName() {
        return nextStopName;
    }

    public void setNextStopName(String nextStopName) {
        this.nextStopName = nextStopName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the same field as getHasUpload, so the two accessors can never disagree; only this
     * is-form is marked as an override.
     */
    @Override
    public boolean isHasUpload() {
        return hasUpload;
    }

    /**
     * Changes only the flag. uploadTime keeps its previous value, so a record can be marked
     * uploaded while getUploadTime still returns null.
     */
    @Override
    public void setHasUpload(boolean hasUpload) {
        this.hasUpload = hasUpload;
    }

    public boolean getHasUpload() {
        return hasUpload;
    }

    public String getTransportTypeId() {
        return transportTypeId;
    }

    public void setTransportTypeId(String transportTypeId) {
        this.transportTypeId = transportTypeId;
    }

    public String getTransportTypeCode() {
        return transportTypeCode;
    }

    public void setTransportTypeCode(String transportTypeCode) {
        this.transportTypeCode = transportTypeCode;
    }

    public String getTransportTypeName() {
        return transportTypeName;
    }

    public void setTransportTypeName(String transportTypeName) {
        this.transportTypeName = transportTypeName;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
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

    /**
     * Both setHasDelete and direct writes from same-package classes change what this returns.
     */
    public boolean getHasDelete() {
        return hasDelete;
    }

    public void setHasDelete(boolean hasDelete) {
        this.hasDelete = hasDelete;
    }

    /**
     * Returns the stored Long as is, which is null if no upload time has been set.
     */
    @Override
    public Long getUploadTime() {
        return uploadTime;
    }

    @Override
    public void setUploadTime(Long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getInterceptorFlag() {
        return interceptorFlag;
    }

    public void setInterceptorFlag(String interceptorFlag) {
        this.interceptorFlag = interceptorFlag;
    }

    /**
     * Returns the same constant label for every instance and reads no field, so it does not change
     * with userId or any other stored value.
     */
    @Override
    public String getOperatorName() {
        return "到发一体";
    }
}
