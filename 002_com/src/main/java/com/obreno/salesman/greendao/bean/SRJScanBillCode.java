/*
 * Holds one SRJ scan record as a plain mutable bean: values enter through the all-arguments
 * constructor or the setters, and the getters return them unchanged, with no validation. It
 * carries the same customer, salesman, scan-site and contact fields as SRFScanBillCode but has no
 * transport type, next stop, car number, task code, protocol or waybill input type fields, and it
 * declares no getTaskCode. Generic code reaches the record as a BaseScanBean or IScanData through
 * the overridden getters, the upload flag and upload time setters, and getOperatorName.
 */
package com.obreno.salesman.greendao.bean;

import com.obreno.salesman.protocol.entity.IScanData;

import java.io.Serializable;

/**
 * 收入建扫描实体类
 */
public class SRJScanBillCode extends BaseScanBean implements IScanData, Serializable {
    /**
     * 序列号
     */
    private static final long serialVersionUID = 2929640362994311448L;
    /**
     * Null until assigned; the no-argument constructor also leaves the other reference fields
     * null, weightFlag at 0 and both boolean flags false.
     */
    private Long id;
    // 扫描唯一id（UUID）
    private String listId;
    // 运单编号
    private String waybillId;
    // 重量
    private String weight;
    // 扫描时间
    private String scanTime;
    // 件数
    private String packageNumber;
    // 扫描pda
    private String scanPda;
    // 客户id
    private String customerId;
    // 客户名称
    private String customerName;
    // 业务员id
    private String salesmanId;
    // 业务员code
    private String salesmanCode;
    // 业务员名称
    private String salesmanName;
    // 是否已上报
    private boolean hasUpload;
    // 是否已作废
    boolean hasDelete;
    // 用户
    private String userId;
    // 上传时间
    private Long uploadTime;
    // 扫描站点联系人
    private String scanNetworkContact;
    // 扫描站点网络类型名称
    private String scanNetworkTypeName;
    // 扫描站点类型id
    private String scanNetworkTypeId;
    // 扫描站点所属城市
    private String scanNetworkCity;
    // 扫描站点所属省份
    private String scanNetworkProvince;
    // 业务员电话号码
    private String salesmanContact;
    /**
     * An int held without interpretation, passed in as the fourth constructor argument in the same
     * position SRFScanBillCode uses.
     */
    private int weightFlag;// 称重标记

    /**
     * Assigns all 23 instance fields, but in an order unlike the declarations: weightFlag follows
     * waybillId, the scan-site and contact fields come before the two boolean flags, and userId
     * and uploadTime close the list. Most parameters are Strings, so a swapped pair compiles
     * unnoticed, and positional callers must follow this order.
     */
    public SRJScanBillCode(Long id, String listId, String waybillId, int weightFlag, String weight, String scanTime, String packageNumber,
                           String scanPda, String customerId, String customerName, String salesmanId, String salesmanCode,
                           String salesmanName, String scanNetworkContact, String scanNetworkTypeName,
                           String scanNetworkTypeId, String scanNetworkCity, String scanNetworkProvince, String salesmanContact,
                           boolean hasUpload, boolean hasDelete, String userId, Long uploadTime) {
        // Values are stored as passed, nulls included, with no validation.
        this.id = id;
        this.listId = listId;
        this.waybillId = waybillId;
        this.weightFlag = weightFlag;
        this.weight = weight;
        this.scanTime = scanTime;
        this.packageNumber = packageNumber;
        this.scanPda = scanPda;
        this.customerId = customerId;
        this.customerName = customerName;
        this.salesmanId = salesmanId;
        this.salesmanCode = salesmanCode;
        this.salesmanName = salesmanName;
        this.scanNetworkContact = scanNetworkContact;
        this.scanNetworkTypeName = scanNetworkTypeName;
        this.scanNetworkTypeId = scanNetworkTypeId;
        this.scanNetworkCity = scanNetworkCity;
        this.scanNetworkProvince = scanNetworkProvince;
        this.salesmanContact = salesmanContact;
        this.hasUpload = hasUpload;
        this.hasDelete = hasDelete;
        this.userId = userId;
        this.uploadTime = uploadTime;
    }

    /**
     * Leaves all fields at their defaults; values must then be set through the setters.
     */
    public SRJScanBillCode() {
    }

    /**
     * Overridden so generic code can read the id; returns null if none has been set.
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

    /**
     * Weight and package count are stored as text and never parsed here.
     */
    public String getWeight() {
        return this.weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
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

    public String getCustomerId() {
        return this.customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return this.customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getSalesmanId() {
        return this.salesmanId;
    }

    public void setSalesmanId(String salesmanId) {
        this.salesmanId = salesmanId;
    }

    public String getSalesmanCode() {
        return this.salesmanCode;
    }

    public void setSalesmanCode(String salesmanCode) {
        this.salesmanCode = salesmanCode;
    }

    public String getSalesmanName() {
        return this.salesmanName;
    }

    public void setSalesmanName(String salesmanName) {
        this.salesmanName = salesmanName;
    }

    /**
     * Reads the same field as isHasUpload, which is the overridden form that code working through
     * the supertype calls.
     */
    public boolean getHasUpload() {
        return this.hasUpload;
    }

    @Override
    public void setHasUpload(boolean hasUpload) {
        this.hasUpload = hasUpload;
    }

    /**
     * hasDelete is declared with package access, so code in this package can change it without
     * going through setHasDelete.
     */
    public boolean getHasDelete() {
        return this.hasDelete;
    }

    public void setHasDelete(boolean hasDelete) {
        this.hasDelete = hasDelete;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Null until set, so unboxing the result before an upload time is stored throws a
     * NullPointerException.
     */
    @Override
    public Long getUploadTime() {
        return this.uploadTime;
    }

    @Override
    public void setUploadTime(Long uploadTime) {
        this.uploadTime = uploadTime;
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

    public String getSalesmanContact() {
        return salesmanContact;
    }

    public void setSalesmanContact(String salesmanContact) {
        this.salesmanContact = salesmanContact;
    }

    @Override
    public boolean isHasUpload() {
        return hasUpload;
    }

    public int getWeightFlag() {
        return weightFlag;
    }

    public void setWeightFlag(int weightFlag) {
        this.weightFlag = weightFlag;
    }

    /**
     * Returns a fixed escaped string constant that is the same for every instance and differs from
     * the constants of the other two record types in this package.
     */
    @Override
    public String getOperatorName() {
        return "\u6536\u5165\u5efa";
    }
}
