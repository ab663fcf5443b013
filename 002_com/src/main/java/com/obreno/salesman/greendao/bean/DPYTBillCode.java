/*
 * Holds one scan record for a waybill coming from a previous stop. It also carries the transport
 * and vehicle, the delivery person, the salesman, township details, the scanning outlet's contact,
 * type and location, and upload/delete bookkeeping. It combines previous-stop fields with delivery
 * and township fields that use the same names as those declared in DeliveryScanBillCode. Values go
 * in through the all-argument constructor or the setters and come out through getters, some of
 * which are marked as supertype overrides. getOperatorName is the only method that returns
 * something not stored in a field.
 */
package com.obreno.salesman.greendao.bean;

import com.obreno.salesman.protocol.entity.IScanData;

import java.io.Serializable;

public class DPYTBillCode extends BaseScanBean implements IScanData, Serializable {

    /**
     * Explicit serial version, different from the other scan beans; changing it makes previously
     * serialized instances of this class fail to deserialize.
     */
    private static final long serialVersionUID = 3125879079562405185L;
    private Long id;
    private String listId;
    private String waybillId;
    private String scanTime;
    private String packageNumber;
    private String scanPda;
    private String scanType;
    private String taskCode;
    /**
     * The previous stop is kept as three separate strings, and nothing here keeps id, code and
     * name consistent, so any code that changes one has to update the others itself.
     */
    private String preStopId;
    private String preStopCode;
    private String preStopName;
    private String transportTypeId;
    private String transportTypeCode;
    private String transportTypeName;
    private String carNumber;
    /**
     * These use the same names and String type as the delivery fields in DeliveryScanBillCode; no
     * code here links or converts between the two classes.
     */
    private String deliveryBy;
    private String deliveryCode;
    private String deliveryName;
    private String deliveryMobile;
    /**
     * Primitive, so it is false after the no-arg constructor; getHasUpload and isHasUpload both
     * read it.
     */
    private boolean hasUpload;
    /**
     * Package-private, so same-package classes can change it without going through setHasDelete.
     */
    boolean hasDelete;
    private String scanNetworkContact;
    private String scanNetworkTypeName;
    private String scanNetworkTypeId;
    private String scanNetworkCity;
    private String scanNetworkProvince;
    private String userId;
    /**
     * Null until setUploadTime is called; setHasUpload never sets it.
     */
    private Long uploadTime;
    /**
     * The salesman fields are declared after uploadTime, and the constructor follows declaration
     * order, so their parameters come after uploadTime rather than next to the delivery fields.
     */
    private String salesmanId;
    private String salesmanCode;
    private String salesmanName;
    /**
     * Despite the is-prefix this is a String, not a boolean, with a plain getter and setter; no
     * method here interprets its contents.
     */
    private String isTownshipArticles;
    private String townshipName;
    private String townshipDesc;
    private String interceptorFlag;

    /**
     * Takes all 35 fields in declaration order. 31 of them are Strings, plus two Longs and two
     * adjacent booleans, so a call that swaps, for example, hasUpload and hasDelete or two String
     * arguments compiles and stores the values in the wrong fields. Nothing is validated; nulls
     * are stored as given.
     */
    public DPYTBillCode(Long id, String listId, String waybillId, String scanTime, String packageNumber, String scanPda, String scanType, String taskCode, String preStopId, String preStopCode, String preStopName, String transportTypeId, String transportTypeCode, String transportTypeName, String carNumber, String deliveryBy, String deliveryCode, String deliveryName, String deliveryMobile, boolean hasUpload, boolean hasDelete, String scanNetworkContact, String scanNetworkTypeName, String scanNetworkTypeId, String scanNetworkCity, String scanNetworkProvince, String userId, Long uploadTime, String salesmanId, String salesmanCode, String salesmanName, String isTownshipArticles, String townshipName, String townshipDesc, String interceptorFlag) {
        this.id = id;
        this.listId = listId;
        this.waybillId = waybillId;
        this.scanTime = scanTime;
        this.packageNumber = packageNumber;
        this.scanPda = scanPda;
        this.scanType = scanType;
        this.taskCode = taskCode;
        this.preStopId = preStopId;
        this.preStopCode = preStopCode;
        this.preStopName = preStopName;
        this.transportTypeId = transportTypeId;
        this.transportTypeCode = transportTypeCode;
        this.transportTypeName = transportTypeName;
        this.carNumber = carNumber;
        this.deliveryBy = deliveryBy;
        this.deliveryCode = deliveryCode;
        this.deliveryName = deliveryName;
        this.deliveryMobile = deliveryMobile;
        this.hasUpload = hasUpload;
        this.hasDelete = hasDelete;
        this.scanNetworkContact = scanNetworkContact;
        this.scanNetworkTypeName = scanNetworkTypeName;
        this.scanNetworkTypeId = scanNetworkTypeId;
        this.scanNetworkCity = scanNetworkCity;
        this.scanNetworkProvince = scanNetworkProvince;
        this.userId = userId;
        this.uploadTime = uploadTime;
        this.salesmanId = salesmanId;
        this.salesmanCode = salesmanCode;
        this.salesmanName = salesmanName;
        this.isTownshipArticles = isTownshipArticles;
        this.townshipName = townshipName;
        this.townshipDesc = townshipDesc;
        this.interceptorFlag = interceptorFlag;
    }

    /**
     * Leaves every reference field null and both flags false, for code that fills the record
     * through setters.
     */
    public DPYTBillCode() {
    }

    public String getSalesmanId() {
        return salesmanId;
    }

    public void setSalesmanId(String salesmanId) {
        this.salesmanId = salesmanId;
    }

    public String getSalesmanCode() {
        return salesmanCode;
    }

    public void setSalesmanCode(String salesmanCode) {
        this.salesmanCode = salesmanCode;
    }

    public String getSalesmanName() {
        return salesmanName;
    }

    public void setSalesmanName(String salesmanName) {
        this.salesmanName = salesmanName;
    }

    /**
     * Marked as an override; returns null for a record that has not been given an id.
     */
    @Override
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

    @Override
    public String getWaybillId() {
        return this.waybillId;
    }

    public void setWaybillId(String waybillId) {
        this.waybillId = waybillId;
    }

    @Override
    public String getScanTime() {
        return this.scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    @Override
    public String getPackageNumber() {
        return this.packageNumber;
    }

    public void setPackageNumber(String packageNumber) {
        this.packageNumber = packageNumber;
    }

    @Override
    public String getScanPda() {
        return this.scanPda;
    }

    public void setScanPda(String scanPda) {
        this.scanPda = scanPda;
    }

    public String getScanType() {
        return this.scanType;
    }

    public void setScanType(String scanType) {
        this.scanType = scanType;
    }

    @Override
    public String getTaskCode() {
        return this.taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public String getPreStopId() {
        return this.preStopId;
    }

    public void setPreStopId(String preStopId) {
        this.preStopId = preStopId;
    }

    public String getPreStopCode() {
        return this.preStopCode;
    }

    public void setPreStopCode(String preStopCode) {
        this.preStopCode = preStopCode;
    }

    public String getPreStopName() {
        return this.preStopName;
    }

    public void setPreStopName(String preStopName) {
        this.preStopName = preStopName;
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

    public String getCarNumber() {
        return this.carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getDeliveryBy() {
        return this.deliveryBy;
    }

    public void setDeliveryBy(String deliveryBy) {
        this.deliveryBy = deliveryBy;
    }

    public String getDeliveryCode() {
        return this.deliveryCode;
    }

    public void setDeliveryCode(String deliveryCode) {
        this.deliveryCode = deliveryCode;
    }

    public String getDeliveryName() {
        return this.deliveryName;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public String getDeliveryMobile() {
        return this.deliveryMobile;
    }

    public void setDeliveryMobile(String deliveryMobile) {
        this.deliveryMobile = deliveryMobile;
    }

    /**
     * Reads the same field as isHasUpload further down; of the two, only isHasUpload is marked as
     * an override.
     */
    public boolean getHasUpload() {
        return this.hasUpload;
    }

    /**
     * Changes only the flag; uploadTime keeps whatever value it had and needs its own
     * setUploadTime call.
     */
    @Override
    public void setHasUpload(boolean hasUpload) {
        this.hasUpload = hasUpload;
    }

    /**
     * Reflects both setHasDelete and any direct write to the package-private field from this
     * package.
     */
    public boolean getHasDelete() {
        return this.hasDelete;
    }

    public void setHasDelete(boolean hasDelete) {
        this.hasDelete = hasDelete;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns the stored Long unchanged, which is null when no upload time has been set.
     */
    @Override
    public Long getUploadTime() {
        return uploadTime;
    }

    @Override
    public void setUploadTime(Long uploadTime) {
        this.uploadTime = uploadTime;
    }

    @Override
    public boolean isHasUpload() {
        return hasUpload;
    }

    public String getIsTownshipArticles() {
        return isTownshipArticles;
    }

    public void setIsTownshipArticles(String isTownshipArticles) {
        this.isTownshipArticles = isTownshipArticles;
    }

    public String getTownshipName() {
        return townshipName;
    }

    public void setTownshipName(String townshipName) {
        this.townshipName = townshipName;
    }

    public String getTownshipDesc() {
        return townshipDesc;
    }

    public void setTownshipDesc(String townshipDesc) {
        this.townshipDesc = townshipDesc;
    }

    public String getInterceptorFlag() {
        return interceptorFlag;
    }

    public void setInterceptorFlag(String interceptorFlag) {
        this.interceptorFlag = interceptorFlag;
    }

    /**
     * Returns the same constant label for every instance and reads no field, so two records of
     * this class report the same operator name whatever their userId.
     */
    @Override
    public String getOperatorName() {
        return "到出一体";
    }
}
