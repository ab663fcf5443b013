/*
 * Holds one SRF scan record as a plain mutable bean: every instance field is set either by the
 * all-arguments constructor or by its setter, and each getter returns the stored value unchanged,
 * with no validation or conversion. Weight, scan time and package count stay as strings, so any
 * parsing happens in callers. The overridden members let generic code handle the record as a
 * BaseScanBean or IScanData, reading the id, waybill, scan time, package count, device, task code
 * and upload time. The only setters overridden are setHasUpload and setUploadTime, and
 * getOperatorName supplies a constant label that marks which record type this is.
 */
package com.obreno.salesman.greendao.bean;

import com.obreno.salesman.protocol.entity.IScanData;

import java.io.Serializable;

/**
 * 收入发扫描实体类
 */
public class SRFScanBillCode extends BaseScanBean implements IScanData, Serializable {
    /**
     * 序列号
     */
    private static final long serialVersionUID = 934272871450752838L;
    /**
     * Null until assigned; the no-argument constructor leaves this and every other reference field
     * null, the int fields at 0 and the boolean flags at false.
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
    // 数量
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
    // 真实运输类型id
    private String transportTypeId;
    // 真实运输类型code
    private String transportTypeCode;
    // 真实运输类型名称
    private String transportTypeName;
    // 下一站id
    private String nextStopId;
    // 下一站扫描network_code
    private String nextStopCode;
    // 下一站名称
    private String nextStopName;
    // 车牌号
    private String carNumber;
    // 任务id
    private String taskCode;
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
    // 是否已上报
    private boolean hasUpload;
    // 是否已作废
    boolean hasDelete;
    // 用户
    private String userId;
    // 上传时间
    private Long uploadTime;
    /**
     * Kept as an int rather than a boolean; this class gives its values no meaning and only stores
     * and returns them, starting at 0 when the no-argument constructor is used.
     */
    private int isProtocol;

    private String waybillInputType;// 运单录入方式

    /**
     * Like isProtocol, an int held without interpretation; it defaults to 0 and is the fourth
     * constructor argument, right after waybillId.
     */
    private int weightFlag;// 称重标记

    /**
     * Assigns every instance field from its argument, but the parameter order differs from the
     * field order: weightFlag and waybillInputType come right after waybillId, the transport and
     * next-stop fields come before the scan-site fields, isProtocol sits before the two boolean
     * flags, and uploadTime is last. With 33 parameters, most of them Strings, swapping two of
     * them still compiles, so callers must follow this list exactly.
     */
    public SRFScanBillCode(Long id, String listId, String waybillId, int weightFlag, String waybillInputType, String weight, String scanTime, String packageNumber,
                           String scanPda, String customerId, String customerName, String salesmanId, String salesmanCode,
                           String salesmanName, String transportTypeId, String transportTypeCode,
                           String transportTypeName, String nextStopId, String nextStopCode, String nextStopName, String carNumber, String taskCode, String scanNetworkContact, String scanNetworkTypeName,
                           String scanNetworkTypeId, String scanNetworkCity, String scanNetworkProvince, String salesmanContact, int isProtocol, boolean hasUpload, boolean hasDelete,
                           String userId,Long uploadTime) {
        // Arguments are stored as given with no null or format check, so a null waybillId or
        // weight simply becomes the field's value.
        this.id = id;
        this.listId = listId;
        this.waybillId = waybillId;
        this.weightFlag=weightFlag;
        this.waybillInputType=waybillInputType;
        this.weight = weight;
        this.scanTime = scanTime;
        this.packageNumber = packageNumber;
        this.scanPda = scanPda;
        this.customerId = customerId;
        this.customerName = customerName;
        this.salesmanId = salesmanId;
        this.salesmanCode = salesmanCode;
        this.salesmanName = salesmanName;
        this.transportTypeId = transportTypeId;
        this.transportTypeCode = transportTypeCode;
        this.transportTypeName = transportTypeName;
        this.nextStopId = nextStopId;
        this.nextStopCode = nextStopCode;
        this.nextStopName = nextStopName;
        this.carNumber = carNumber;
        this.taskCode = taskCode;
        this.scanNetworkContact = scanNetworkContact;
        this.scanNetworkTypeName = scanNetworkTypeName;
        this.scanNetworkTypeId = scanNetworkTypeId;
        this.scanNetworkCity = scanNetworkCity;
        this.scanNetworkProvince = scanNetworkProvince;
        this.salesmanContact = salesmanContact;
        this.isProtocol = isProtocol;
        this.hasUpload = hasUpload;
        this.hasDelete = hasDelete;
        this.userId = userId;
        this.uploadTime=uploadTime;
    }

    /**
     * Leaves every field at its default, so a record built this way needs its values set through
     * the setters before use.
     */
    public SRFScanBillCode() {
    }

    /**
     * Overrides the supertype accessor so generic scan-handling code can read the id; it returns
     * null for a record that was never given one.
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
     * Weight is kept as text; any numeric parsing or unit handling is up to callers.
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

    /**
     * The package count is likewise text, so an empty or non-numeric value passes through
     * untouched.
     */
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

    public String getCarNumber() {
        return this.carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    /**
     * Overridden here, so the task code is readable through the supertype; SRJScanBillCode has no
     * such field and no such override.
     */
    @Override
    public String getTaskCode() {
        return this.taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    /**
     * Reads the same flag as isHasUpload; only isHasUpload and setHasUpload are overrides, so
     * generic code reaches the flag through those two.
     */
    public boolean getHasUpload() {
        return this.hasUpload;
    }

    @Override
    public void setHasUpload(boolean hasUpload) {
        this.hasUpload = hasUpload;
    }

    /**
     * The hasDelete field has package access rather than private, so classes in this package can
     * also read or write it directly without this getter or its setter.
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
     * Returns a boxed Long that is null until set, so a caller that unboxes it to a long before
     * any upload time is stored gets a NullPointerException.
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

    public int getIsProtocol() {
        return isProtocol;
    }

    public void setIsProtocol(int isProtocol) {
        this.isProtocol = isProtocol;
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

    public String getWaybillInputType() {
        return waybillInputType;
    }

    public void setWaybillInputType(String waybillInputType) {
        this.waybillInputType = waybillInputType;
    }

    /**
     * Returns one fixed escaped string constant for every instance, whatever the field values;
     * SRJScanBillCode and SealUpSendCarCode return different constants, so this value tells the
     * record types apart when they are handled as IScanData.
     */
    @Override
    public String getOperatorName() {
        return "\u6536\u5165\u53d1";
    }
}
