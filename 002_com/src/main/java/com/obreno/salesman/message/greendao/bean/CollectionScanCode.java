package com.obreno.salesman.message.greendao.bean;

import com.obreno.salesman.protocol.entity.IScanData;

import java.io.Serializable;

/**
 * 代理点收入: one waybill handed to an agent point (table COLLECTION_SCAN_CODE), with the
 * agent point, its pickup code and the receiver's phone.
 */
public class CollectionScanCode extends BaseScanBean implements IScanData, Serializable {
    private static final long serialVersionUID = 1L;

    /** 行id */
    private Long id;

    /** 收件人电话 */
    private String receiverPhone;

    /** 代理点地址 */
    private String proxyAddress;

    /** 取件码 */
    private String pickupCode;

    /** 代理点电话 */
    private String proxyPhone;

    /** 城市 */
    private String city;

    /** 扫描网点联系人 */
    private String scanNetworkContact;

    /** 扫描网点省份 */
    private String scanNetworkProvince;

    /** 扫描网点城市 */
    private String scanNetworkCity;

    /** 扫描网点类型id */
    private String scanNetworkTypeId;

    /** 扫描网点类型名称 */
    private String scanNetworkTypeName;

    /** 运单号 */
    private String waybillId;

    /** 本次扫描的批次id */
    private String listId;

    /** 消息类型（1 代理点收入） */
    private int messageType;

    /** 扫描时间 */
    private String scanTime;

    /** 上传成功时间 */
    private Long uploadTime;

    /** 扫描设备编号 */
    private String scanPda;

    /** 是否已上传 */
    private boolean hasUpload;

    /** 用户id */
    private String userId;

    /** 是否逻辑删除 */
    private boolean hasDelete;

    public CollectionScanCode(Long id,
            String receiverPhone,
            String proxyAddress,
            String pickupCode,
            String proxyPhone,
            String city,
            String scanNetworkContact,
            String scanNetworkProvince,
            String scanNetworkCity,
            String scanNetworkTypeId,
            String scanNetworkTypeName,
            String waybillId,
            String listId,
            int messageType,
            String scanTime,
            Long uploadTime,
            String scanPda,
            boolean hasUpload,
            String userId,
            boolean hasDelete) {
        this.id = id;
        this.receiverPhone = receiverPhone;
        this.proxyAddress = proxyAddress;
        this.pickupCode = pickupCode;
        this.proxyPhone = proxyPhone;
        this.city = city;
        this.scanNetworkContact = scanNetworkContact;
        this.scanNetworkProvince = scanNetworkProvince;
        this.scanNetworkCity = scanNetworkCity;
        this.scanNetworkTypeId = scanNetworkTypeId;
        this.scanNetworkTypeName = scanNetworkTypeName;
        this.waybillId = waybillId;
        this.listId = listId;
        this.messageType = messageType;
        this.scanTime = scanTime;
        this.uploadTime = uploadTime;
        this.scanPda = scanPda;
        this.hasUpload = hasUpload;
        this.userId = userId;
        this.hasDelete = hasDelete;
    }

    public CollectionScanCode() {
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getProxyAddress() {
        return proxyAddress;
    }

    public void setProxyAddress(String proxyAddress) {
        this.proxyAddress = proxyAddress;
    }

    public String getPickupCode() {
        return pickupCode;
    }

    public void setPickupCode(String pickupCode) {
        this.pickupCode = pickupCode;
    }

    public String getProxyPhone() {
        return proxyPhone;
    }

    public void setProxyPhone(String proxyPhone) {
        this.proxyPhone = proxyPhone;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getScanNetworkContact() {
        return scanNetworkContact;
    }

    public void setScanNetworkContact(String scanNetworkContact) {
        this.scanNetworkContact = scanNetworkContact;
    }

    public String getScanNetworkProvince() {
        return scanNetworkProvince;
    }

    public void setScanNetworkProvince(String scanNetworkProvince) {
        this.scanNetworkProvince = scanNetworkProvince;
    }

    public String getScanNetworkCity() {
        return scanNetworkCity;
    }

    public void setScanNetworkCity(String scanNetworkCity) {
        this.scanNetworkCity = scanNetworkCity;
    }

    public String getScanNetworkTypeId() {
        return scanNetworkTypeId;
    }

    public void setScanNetworkTypeId(String scanNetworkTypeId) {
        this.scanNetworkTypeId = scanNetworkTypeId;
    }

    public String getScanNetworkTypeName() {
        return scanNetworkTypeName;
    }

    public void setScanNetworkTypeName(String scanNetworkTypeName) {
        this.scanNetworkTypeName = scanNetworkTypeName;
    }

    @Override
    public String getWaybillId() {
        return waybillId;
    }

    public void setWaybillId(String waybillId) {
        this.waybillId = waybillId;
    }

    public String getListId() {
        return listId;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    @Override
    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    @Override
    public Long getUploadTime() {
        return uploadTime;
    }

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

    public boolean getHasUpload() {
        return hasUpload;
    }

    public void setHasUpload(boolean hasUpload) {
        this.hasUpload = hasUpload;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean getHasDelete() {
        return hasDelete;
    }

    public void setHasDelete(boolean hasDelete) {
        this.hasDelete = hasDelete;
    }

    @Override
    public String getOperatorName() {
        return "代理点收入";
    }
}
