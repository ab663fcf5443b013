/*
 * Holds one recycle-bag packing scan record as a mutable bean: waybill and package numbers, scan
 * time and device, the unpacking network point, package weight and dimensions, chip code, upload
 * and delete flags, creator and upload time. Its @Override methods return the record's own fields
 * directly, with no mapping from one field to another. Two accessors, isHasUpload and
 * getHasUpload, read hasUpload. uploadTime is written through the contract setter alongside that
 * flag.
 */
package com.obreno.salesman.greendao.bean;

import com.obreno.salesman.protocol.entity.IScanData;

import java.io.Serializable;

// 循环袋扫描装袋
public class CyclePackScanBillCode extends BaseScanBean implements IScanData, Serializable {

    /**
     * Fixed serialization version; altering it breaks the reading of instances serialized before.
     */
    private static final long serialVersionUID = -327803037632030735L;
    private Long id;
    private String listId;
    private String waybillId;//运单号
    private String scanTime;//扫描时间
    private String packageNumber;//包件号
    private String scanPda;//扫描设备
    private String unpackingNetworkId;//拆包网点ID
    private String unpackingNetworkCode;//拆包网点code
    private String unpackingNetworkName;//拆包网点名字
    /**
     * Weight and the three dimensions are Strings, so units, number format and range are not
     * checked anywhere in this class.
     */
    private String packageWeight;//包重
    private String packageLength;//包长
    private String packageWide;//包宽
    private String packageHigh;//包高
    /**
     * Spelled chipCodse in the field, getter, setter and constructor parameter alike; renaming one
     * without the others changes the accessor names that callers see.
     */
    private String chipCodse;//芯片编码
    private boolean hasUpload;//是否已上传，该字段用来判断本次扫描是否已上传成功
    /**
     * Package-private, so code in the same package can change it without calling setHasDelete.
     */
    boolean hasDelete;//是否删除
    private String userId;//创建人id
    private Long uploadTime;//上传时间

    /**
     * Stores all eighteen arguments as given, in field declaration order, with no checks, so nulls
     * pass straight through.
     */
    public CyclePackScanBillCode(Long id, String listId, String waybillId, String scanTime, String packageNumber, String scanPda, String unpackingNetworkId, String unpackingNetworkCode, String unpackingNetworkName, String packageWeight, String packageLength, String packageWide, String packageHigh, String chipCodse, boolean hasUpload, boolean hasDelete, String userId, Long uploadTime) {
        this.id = id;
        this.listId = listId;
        this.waybillId = waybillId;
        this.scanTime = scanTime;
        this.packageNumber = packageNumber;
        this.scanPda = scanPda;
        this.unpackingNetworkId = unpackingNetworkId;
        this.unpackingNetworkCode = unpackingNetworkCode;
        this.unpackingNetworkName = unpackingNetworkName;
        this.packageWeight = packageWeight;
        this.packageLength = packageLength;
        this.packageWide = packageWide;
        this.packageHigh = packageHigh;
        this.chipCodse = chipCodse;
        this.hasUpload = hasUpload;
        this.hasDelete = hasDelete;
        this.userId = userId;
        this.uploadTime = uploadTime;
    }

    /**
     * Leaves every reference field null and both flags false.
     */
    public CyclePackScanBillCode() {
    }

    public String getChipCodse() {
        return chipCodse;
    }

    public void setChipCodse(String chipCodse) {
        this.chipCodse = chipCodse;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    /**
     * packageNumber is exposed through the inherited contract as well as through its own setter
     * below.
     */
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

    @Override
    public boolean isHasUpload() {
        return hasUpload;
    }

    @Override
    public void setHasUpload(boolean hasUpload) {
        this.hasUpload = hasUpload;
    }

    /**
     * Same field as isHasUpload, so both accessors always return the same value.
     */
    public boolean getHasUpload() {
        return hasUpload;
    }

    public String getUnpackingNetworkId() {
        return unpackingNetworkId;
    }

    public void setUnpackingNetworkId(String unpackingNetworkId) {
        this.unpackingNetworkId = unpackingNetworkId;
    }

    public String getUnpackingNetworkCode() {
        return unpackingNetworkCode;
    }

    public void setUnpackingNetworkCode(String unpackingNetworkCode) {
        this.unpackingNetworkCode = unpackingNetworkCode;
    }

    public String getUnpackingNetworkName() {
        return unpackingNetworkName;
    }

    public void setUnpackingNetworkName(String unpackingNetworkName) {
        this.unpackingNetworkName = unpackingNetworkName;
    }

    public String getPackageWeight() {
        return packageWeight;
    }

    public void setPackageWeight(String packageWeight) {
        this.packageWeight = packageWeight;
    }

    public String getPackageLength() {
        return packageLength;
    }

    public void setPackageLength(String packageLength) {
        this.packageLength = packageLength;
    }

    public String getPackageWide() {
        return packageWide;
    }

    public void setPackageWide(String packageWide) {
        this.packageWide = packageWide;
    }

    public String getPackageHigh() {
        return packageHigh;
    }

    public void setPackageHigh(String packageHigh) {
        this.packageHigh = packageHigh;
    }

    /**
     * Only reader of hasDelete here; no is-prefixed variant exists for this flag in this class.
     */
    public boolean getHasDelete() {
        return hasDelete;
    }

    public void setHasDelete(boolean hasDelete) {
        this.hasDelete = hasDelete;
    }

    @Override
    public Long getUploadTime() {
        return uploadTime;
    }

    @Override
    public void setUploadTime(Long uploadTime) {
        this.uploadTime = uploadTime;
    }

    /**
     * Returns this fixed operation label, which is different text from the heading comment above
     * the class.
     */
    @Override
    public String getOperatorName() {
        return "循环袋建包";
    }
}
