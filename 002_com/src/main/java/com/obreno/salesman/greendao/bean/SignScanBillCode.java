/*
 * Holds one return-sign scan record: the return list and waybill, the sign type given as id, code
 * and name, the signer, staff number and delivery mobile, the scanning device and network point,
 * plus upload and deletion state. Values enter through the all-argument constructor, whose
 * parameters follow the field order, or through the no-argument constructor and setters. They are
 * stored as given, with no checks. Unlike the other scan beans in this package, it declares no
 * userId field and no isHasUpload accessor, and getOperatorName returns a fixed label.
 */
package com.obreno.salesman.greendao.bean;

/**
 * desc    : 退件签收实体
 */
public class SignScanBillCode extends BaseScanBean {
    /**
     * Boxed, so it stays null after the no-argument constructor until setId is called.
     */
    private Long id;
    private String listId;//	退件单ID
    private String waybillId;//	运单批次为批量的可不填写
    private String signId;//	签收类型ID
    private String signCode;//	签收类型编号
    private String signName;//	签收类型名称
    private String signer;//	签收人 可为空字符串
    private String staffNo;//	收件人员工编号
    private String scanTime;//	扫描时间
    private String scanPda;//	扫描PDA编号
    private String deliveryMobile;//	派件手机号
    private String scanNetworkContact;// 网络联系人
    private String scanNetworkTypeName;// 扫描网点名称
    private String scanNetworkTypeId;// 扫描网点id
    private String scanNetworkCity;// 扫描网点城市
    private String scanNetworkProvince;// 扫描网点省份

    /**
     * Primitive flags default to false, so a new empty record counts as not uploaded and not
     * deleted.
     */
    private boolean hasUpload;
    /**
     * Package access, so code in the same package can change it without going through
     * setHasDelete.
     */
    boolean hasDelete;//是否已删除
    private Long uploadTime;//上传服务器时间

    /**
     * Assigns each argument to the field of the same name with no validation. Every parameter
     * except the two booleans is a reference that may be null. Positional callers must match this
     * order, since adjacent string parameters can be swapped without a compile error.
     */
    public SignScanBillCode(Long id, String listId, String waybillId, String signId, String signCode, String signName
            , String signer, String staffNo, String scanTime, String scanPda, String deliveryMobile, String scanNetworkContact, String scanNetworkTypeName, String scanNetworkTypeId, String scanNetworkCity, String scanNetworkProvince, boolean hasUpload, boolean hasDelete
            , Long uploadTime) {
        this.id = id;
        this.listId = listId;
        this.waybillId = waybillId;
        this.signId = signId;
        this.signCode = signCode;
        this.signName = signName;
        this.signer = signer;
        this.staffNo = staffNo;
        this.scanTime = scanTime;
        this.scanPda = scanPda;
        this.deliveryMobile = deliveryMobile;
        this.scanNetworkContact = scanNetworkContact;
        this.scanNetworkTypeName = scanNetworkTypeName;
        this.scanNetworkTypeId = scanNetworkTypeId;
        this.scanNetworkCity = scanNetworkCity;
        this.scanNetworkProvince = scanNetworkProvince;
        this.hasUpload = hasUpload;
        this.hasDelete = hasDelete;
        this.uploadTime = uploadTime;
    }

    /**
     * Leaves every reference field null; setters fill the record afterwards.
     */
    public SignScanBillCode() {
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

    public String getSignId() {
        return this.signId;
    }

    public void setSignId(String signId) {
        this.signId = signId;
    }

    public String getSignCode() {
        return this.signCode;
    }

    public void setSignCode(String signCode) {
        this.signCode = signCode;
    }

    public String getSignName() {
        return this.signName;
    }

    public void setSignName(String signName) {
        this.signName = signName;
    }

    public String getSigner() {
        return this.signer;
    }

    public void setSigner(String signer) {
        this.signer = signer;
    }

    public String getStaffNo() {
        return this.staffNo;
    }

    public void setStaffNo(String staffNo) {
        this.staffNo = staffNo;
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

    public String getDeliveryMobile() {
        return this.deliveryMobile;
    }

    public void setDeliveryMobile(String deliveryMobile) {
        this.deliveryMobile = deliveryMobile;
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

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Reads the same flag that setHasUpload writes; code that uses the is-prefixed name on the
     * other beans must use this getter name here.
     */
    public boolean getHasUpload() {
        return this.hasUpload;
    }

    public void setHasUpload(boolean hasUpload) {
        this.hasUpload = hasUpload;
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
     * Returns a constant label regardless of the sign type fields, so all records of this class
     * report the same operator name.
     */
    public String getOperatorName() {
        return "退件签收";
    }
}
