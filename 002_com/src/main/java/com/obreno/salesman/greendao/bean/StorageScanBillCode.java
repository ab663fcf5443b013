/*
 * Holds one storage scan record: the waybill and list, measured weight and dimensions as strings,
 * product and article types, the salesman, the scanning device and network point, the protocol
 * customer, and upload and deletion state. Instances are filled by the long constructor or by the
 * no-argument constructor plus setters. clone lets a caller copy an existing record and then
 * change a few fields. isProtocol drives getOperatorName, which picks between two fixed labels,
 * while type and weightFlag are extra integers carried along with no logic here.
 */
package com.obreno.salesman.greendao.bean;

import com.obreno.salesman.protocol.entity.IScanData;

import java.io.Serializable;

/**
 * desc   : 扫描实体
 */
public class StorageScanBillCode extends BaseScanBean implements IScanData,Serializable,Cloneable {

    /**
     * Marks the identity of the serialized form; changing it makes instances serialized earlier
     * fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 7906608679000235488L;
    private Long id;
    private String listId;//	入仓单ID
    private String waybillId;//		运单号 批量使用时可不填写
    /**
     * Weight and the three dimensions are strings, not numbers, so this class does no unit
     * conversion or range check and parsing is left to the caller.
     */
    private String weight;//	实重
    private String length;//	长
    private String wide;//	宽
    private String high;//	高
    private String productTypeId;//	产品类型ID
    private String productTypeCode;//	产品类型编号
    private String productTypeName;//	产品类型名称
    private String articleTypeId;//	物品类型ID
    private String articleTypeCode;//	物品类型编号
    private String articleTypeName;//	物品类型名称
    private String salesmanId;//	业务员ID
    private String salesmanCode;//	业务员工号
    private String salesmanName;//	业务员姓名
    private String scanTime;//	扫描时间
    private String scanPda;//	扫描PDA编号
    private String scanNetworkContact;// 网络联系人
    private String scanNetworkTypeName;// 扫描网点名称
    private String scanNetworkTypeId;// 扫描网点id
    private String scanNetworkCity;// 扫描网点城市
    private String scanNetworkProvince;// 扫描网点省份
    private String customerId;//	协议客户ID
    private String customerName;//	协议客户名称
    private boolean hasUpload;
    /**
     * Package access lets same-package code flip it directly; like hasUpload, it starts false.
     */
    boolean hasDelete;//是否已删除

    /**
     * Public and not set by the long constructor, so after that constructor it is 0. It can be
     * read or written directly as well as through getType and setType.
     */
    public int type;
    /**
     * Only the value 1 changes behaviour: getOperatorName treats 1 as a protocol-customer scan and
     * every other int, including 0 and negatives, as a storage scan.
     */
    private int isProtocol;// 是否是协议客户扫描到件页面的单子 1是 0不是


    public StorageScanBillCode() {
    }


    /**
     * Although it is declared among the methods, it behaves like the other fields: null until set
     * by the long constructor or by setUserId.
     */
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Boxed, so it is null until an upload time is set.
     */
    private Long uploadTime;//上传服务器时间
    /**
     * Starts at 0 after the no-argument constructor; the long constructor overwrites it with its
     * argument.
     */
    private int weightFlag = 0;

    /**
     * Copies arguments into fields with no checks. The order departs from the field order:
     * isProtocol and weightFlag come after customerName and before the two booleans, and userId
     * and uploadTime come last. type is not a parameter. Callers passing many adjacent strings
     * positionally must match this signature exactly.
     */
    public StorageScanBillCode(Long id, String listId, String waybillId, String weight, String length, String wide, String high, String productTypeId, String productTypeCode, String productTypeName, String articleTypeId, String articleTypeCode, String articleTypeName, String salesmanId, String salesmanCode, String salesmanName, String scanTime, String scanPda, String scanNetworkContact, String scanNetworkTypeName, String scanNetworkTypeId, String scanNetworkCity, String scanNetworkProvince, String customerId, String customerName, int isProtocol, int weightFlag
            , boolean hasUpload, boolean hasDelete, String userId, Long uploadTime) {
        this.id = id;
        this.listId = listId;
        this.waybillId = waybillId;
        this.weight = weight;
        this.length = length;
        this.wide = wide;
        this.high = high;
        this.productTypeId = productTypeId;
        this.productTypeCode = productTypeCode;
        this.productTypeName = productTypeName;
        this.articleTypeId = articleTypeId;
        this.articleTypeCode = articleTypeCode;
        this.articleTypeName = articleTypeName;
        this.salesmanId = salesmanId;
        this.salesmanCode = salesmanCode;
        this.salesmanName = salesmanName;
        this.scanTime = scanTime;
        this.scanPda = scanPda;
        this.scanNetworkContact = scanNetworkContact;
        this.scanNetworkTypeName = scanNetworkTypeName;
        this.scanNetworkTypeId = scanNetworkTypeId;
        this.scanNetworkCity = scanNetworkCity;
        this.scanNetworkProvince = scanNetworkProvince;
        this.customerId = customerId;
        this.customerName = customerName;
        this.isProtocol = isProtocol;
        this.weightFlag = weightFlag;
        this.hasUpload = hasUpload;
        this.hasDelete = hasDelete;
        this.userId = userId;
        this.uploadTime = uploadTime;
    }

    /**
     * Makes a shallow field-by-field copy through super.clone. The fields declared here are
     * Strings, boxed Longs and primitives, so changing a field on the copy does not alter the
     * original. If super.clone throws, the stack trace is printed and null is returned, so callers
     * must check for null before using the copy.
     */
    @Override
    public StorageScanBillCode clone() {
        StorageScanBillCode o = null;
        try {
            o = (StorageScanBillCode) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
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

    public String getWeight() {
        return this.weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getLength() {
        return this.length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getWide() {
        return this.wide;
    }

    public void setWide(String wide) {
        this.wide = wide;
    }

    public String getHigh() {
        return this.high;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public String getProductTypeId() {
        return this.productTypeId;
    }

    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }

    public String getProductTypeCode() {
        return productTypeCode;
    }

    public void setProductTypeCode(String productTypeCode) {
        this.productTypeCode = productTypeCode;
    }

    public String getProductTypeName() {
        return this.productTypeName;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public String getArticleTypeId() {
        return articleTypeId;
    }

    public void setArticleTypeId(String articleTypeId) {
        this.articleTypeId = articleTypeId;
    }

    public String getArticleTypeCode() {
        return articleTypeCode;
    }

    public void setArticleTypeCode(String articleTypeCode) {
        this.articleTypeCode = articleTypeCode;
    }

    public String getArticleTypeName() {
        return this.articleTypeName;
    }

    public void setArticleTypeName(String articleTypeName) {
        this.articleTypeName = articleTypeName;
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
        return this.salesmanName;
    }

    public void setSalesmanName(String salesmanName) {
        this.salesmanName = salesmanName;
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

    /**
     * isHasUpload and getHasUpload return the same field, so both names always agree.
     */
    public boolean isHasUpload() {
        return hasUpload;
    }

    public void setHasUpload(boolean hasUpload) {
        this.hasUpload = hasUpload;
    }

    public boolean getHasUpload() {
        return this.hasUpload;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public int getIsProtocol() {
        return isProtocol;
    }

    public void setIsProtocol(int isProtocol) {
        this.isProtocol = isProtocol;
    }

    public boolean getHasDelete() {
        return this.hasDelete;
    }

    public void setHasDelete(boolean hasDelete) {
        this.hasDelete = hasDelete;
    }

    /**
     * Chooses the label from isProtocol. With isProtocol set to 1 it returns the protocol-customer
     * label; with 0, or any other value, it returns the storage label.
     */
    public String getOperatorName() {
        if (isProtocol == 1) {
            return "协议客户收件";
        } else {
            return "入仓";
        }
    }

    public Long getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(Long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public int getWeightFlag() {
        return weightFlag;
    }

    public void setWeightFlag(int weightFlag) {
        this.weightFlag = weightFlag;
    }
}
