/*
 * Holds one scan record for a waybill together with the delivery person's id, code, name and
 * mobile, township details, the scanning outlet's contact, type and location, and upload/delete
 * bookkeeping. Unlike the other scan beans in this package, it declares no package number, task
 * code, scan type, transport or vehicle fields. Values are set through the all-argument
 * constructor or the setters and read through getters, some of which are marked as supertype
 * overrides.
 */
package com.obreno.salesman.greendao.bean;

import com.obreno.salesman.protocol.entity.IScanData;

import java.io.Serializable;

public class DeliveryScanBillCode extends BaseScanBean implements IScanData, Serializable {

    /**
     * Explicit serial version; changing it makes previously serialized instances of this class
     * fail to deserialize.
     */
    private static final long serialVersionUID = -7586326289121959997L;

    private Long id;
    private String listId;
    private String waybillId;
    /**
     * Four separate strings describe the delivery person; nothing here checks that they agree with
     * each other or that the mobile number has any particular format.
     */
    private String deliveryBy;
    private String deliveryCode;
    private String deliveryName;
    private String deliveryMobile;
    private String scanTime;
    private String scanPda;
    private String scanNetworkContact;
    private String scanNetworkTypeName;
    private String scanNetworkTypeId;
    private String scanNetworkCity;
    private String scanNetworkProvince;
    /**
     * A String, not a boolean, despite the is-prefix; no method here interprets it.
     */
    private String isTownshipArticles;
    private String townshipName;//乡镇名称
    private String townshipDesc;
    /**
     * Primitive, so it is false after the no-arg constructor; isHasUpload and getHasUpload both
     * read it.
     */
    private boolean hasUpload;
    /**
     * Package-private, so same-package classes can change it without calling setHasDelete.
     */
    boolean hasDelete;
    /**
     * Declared before userId, and the constructor keeps that order. This is the reverse of
     * DFYTSendBillCode and DPYTBillCode, but because the types differ (Long and String), an
     * argument list copied from those classes fails to compile rather than mixing the two up.
     */
    private Long uploadTime;
    private String userId;

    /**
     * Takes all 21 fields in declaration order. 17 of them are Strings, plus two adjacent
     * booleans, so misordered arguments of the same type compile and land in the wrong fields;
     * values, including nulls, are stored as given.
     */
    public DeliveryScanBillCode(Long id, String listId, String waybillId, String deliveryBy, String deliveryCode, String deliveryName, String deliveryMobile, String scanTime, String scanPda, String scanNetworkContact, String scanNetworkTypeName, String scanNetworkTypeId, String scanNetworkCity, String scanNetworkProvince, String isTownshipArticles, String townshipName, String townshipDesc, boolean hasUpload, boolean hasDelete, Long uploadTime, String userId) {
        this.id = id;
        this.listId = listId;
        this.waybillId = waybillId;
        this.deliveryBy = deliveryBy;
        this.deliveryCode = deliveryCode;
        this.deliveryName = deliveryName;
        this.deliveryMobile = deliveryMobile;
        this.scanTime = scanTime;
        this.scanPda = scanPda;
        this.scanNetworkContact = scanNetworkContact;
        this.scanNetworkTypeName = scanNetworkTypeName;
        this.scanNetworkTypeId = scanNetworkTypeId;
        this.scanNetworkCity = scanNetworkCity;
        this.scanNetworkProvince = scanNetworkProvince;
        this.isTownshipArticles = isTownshipArticles;
        this.townshipName = townshipName;
        this.townshipDesc = townshipDesc;
        this.hasUpload = hasUpload;
        this.hasDelete = hasDelete;
        this.uploadTime = uploadTime;
        this.userId = userId;
    }

    /**
     * Leaves every reference field null and both flags false, for code that fills the record
     * through setters.
     */
    public DeliveryScanBillCode() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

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

    @Override
    public String getScanTime() {
        return this.scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    @Override
    public String getScanPda() {
        return this.scanPda;
    }

    public void setScanPda(String scanPda) {
        this.scanPda = scanPda;
    }

    /**
     * Returns the same field as getHasUpload, so the two accessors always agree; only this one is
     * marked as an override.
     */
    @Override
    public boolean isHasUpload() {
        return this.hasUpload;
    }

    /**
     * Changes only the flag; uploadTime is left as it was.
     */
    @Override
    public void setHasUpload(boolean hasUpload) {
        this.hasUpload = hasUpload;
    }

    public boolean getHasUpload() {
        return hasUpload;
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

    public boolean getHasDelete() {
        return hasDelete;
    }

    public void setHasDelete(boolean hasDelete) {
        this.hasDelete = hasDelete;
    }

    /**
     * Returns the stored Long unchanged, which is null until setUploadTime is called.
     */
    @Override
    public Long getUploadTime() {
        return uploadTime;
    }

    @Override
    public void setUploadTime(Long uploadTime) {
        this.uploadTime = uploadTime;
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

    /**
     * Returns the same constant label for every instance without reading any field.
     */
    @Override
    public String getOperatorName() {
        return "出仓";
    }
}
