package com.obreno.salesman.greendao.bean;

import com.obreno.salesman.protocol.entity.IScanData;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

/**
 * <p>
 * Description：卸车到件运单对象
 * </p>
 */

@Entity
public class UnloadArrialBillCode extends BaseScanBean implements IScanData, Serializable {
    private static final long serialVersionUID = -7221209620519088056L;


    @Id(autoincrement = true)
    private Long id;

    /**
     * 批次号id
     */
    private String listId;


    /**
     * 运单号
     */
    private String waybillId;


    /**
     * 扫描时间（请求上传的接口参数）
     */
    private String scanTime;

    /**
     * 包裹号（请求上传的接口参数）
     */
    private String packageNumber;

    /**
     * 扫描pda号（请求上传的接口参数）
     */
    private String scanPda;

    /**
     * 扫描方式
     */
    private String scanType;

    /**
     * 任务编号
     */
    private String taskCode;

    /**
     * 始发站点id
     */
    private String preStopId;

    /**
     * 始发站点编号
     */
    private String preStopCode;

    /**
     * 始发站点名称
     */
    private String preStopName;

    /**
     * 运输方式id
     */
    private String transportTypeId;

    /**
     * 运输类型编号
     */
    private String transportTypeCode;

    /**
     * 运输方式名称
     */
    private String transportTypeName;

    /**
     * 车牌号
     */
    private String carNumber;

    /**
     * 重量（请求上传的接口参数）
     */
    private String weight;

    /**
     * 是否称重
     */
    private int weightFlag;

    /**
     * 运单号输入类型
     */
    private String waybillInputType;

    /**
     * 扫描类型（请求上传的接口参数）
     */
    private String scanTypeCode;


    /**
     * 是否已经上传服务器
     */
    private boolean hasUpload;

    boolean hasDelete;

    /**
     * 操作网点联系人
     */
    private String scanNetworkContact;

    /**
     * 操作网点类型名称
     */
    private String scanNetworkTypeName;

    /**
     * 操作网点所属类型id
     */
    private String scanNetworkTypeId;

    /**
     * 操作网点所属城市id
     */
    private String scanNetworkCity;

    /**
     * 操作所属行政省份(可为空)
     */
    private String scanNetworkProvince;

    /**
     * 网点id
     */
    private String networkId;


    /**
     * 用户id
     */
    private String userId;

    /**
     * 上传时间
     */
    private Long uploadTime;

    @Generated(hash = 48042361)
    public UnloadArrialBillCode(Long id, String listId, String waybillId, String scanTime,
                                String packageNumber, String scanPda, String scanType, String taskCode,
                                String preStopId, String preStopCode, String preStopName,
                                String transportTypeId, String transportTypeCode, String transportTypeName,
                                String carNumber, String weight, int weightFlag,
                                String waybillInputType, String scanTypeCode, boolean hasUpload,
                                boolean hasDelete, String scanNetworkContact, String scanNetworkTypeName,
                                String scanNetworkTypeId, String scanNetworkCity, String scanNetworkProvince,
                                String networkId, String userId, Long uploadTime) {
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
        this.weight = weight;
        this.weightFlag = weightFlag;
        this.waybillInputType = waybillInputType;
        this.scanTypeCode = scanTypeCode;
        this.hasUpload = hasUpload;
        this.hasDelete = hasDelete;
        this.scanNetworkContact = scanNetworkContact;
        this.scanNetworkTypeName = scanNetworkTypeName;
        this.scanNetworkTypeId = scanNetworkTypeId;
        this.scanNetworkCity = scanNetworkCity;
        this.scanNetworkProvince = scanNetworkProvince;
        this.networkId = networkId;
        this.userId = userId;
        this.uploadTime = uploadTime;
    }

    @Generated(hash = 1117527634)
    public UnloadArrialBillCode() {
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

    public String getPreStopId() {
        return preStopId;
    }

    public void setPreStopId(String preStopId) {
        this.preStopId = preStopId;
    }

    public String getPreStopCode() {
        return preStopCode;
    }

    public void setPreStopCode(String preStopCode) {
        this.preStopCode = preStopCode;
    }

    public String getPreStopName() {
        return preStopName;
    }

    public void setPreStopName(String preStopName) {
        this.preStopName = preStopName;
    }

    @Override
    public boolean isHasUpload() {
        return hasUpload;
    }

    @Override
    public void setHasUpload(boolean hasUpload) {
        this.hasUpload = hasUpload;
    }

    public boolean getHasUpload() {
        return this.hasUpload;
    }

    public String getCarNumber() {
        return this.carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getWeight() {
        return this.weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getScanTypeCode() {
        return this.scanTypeCode;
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

    public boolean getHasDelete() {
        return this.hasDelete;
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

    public int getWeightFlag() {
        return weightFlag;
    }

    public void setWeightFlag(int weightFlag) {
        this.weightFlag = weightFlag;
    }

    public String getNetworkId() {
        return this.networkId;
    }

    public void setNetworkId(String networkId) {
        this.networkId = networkId;
    }

    @Override
    public String getOperatorName() {
        return "卸车到件";
    }

    public String getWaybillInputType() {
        return waybillInputType;
    }

    public void setWaybillInputType(String waybillInputType) {
        this.waybillInputType = waybillInputType;
    }
}
