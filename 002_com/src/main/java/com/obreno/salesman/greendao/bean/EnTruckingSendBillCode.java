package com.obreno.salesman.greendao.bean;

import com.obreno.salesman.protocol.entity.IScanData;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

import java.io.Serializable;

/***装车发件****/
@Entity
public class EnTruckingSendBillCode extends BaseScanBean implements IScanData, Serializable {

  private static final long serialVersionUID = 4806443810766506672L;
  @Id
  private Long id;//主键
  @Property
  private String listId;          //清单id
  @Property
  private String waybillId;
  @Property
  private String scanTime;
  @Property
  private String packageNumber;
  @Property
  private String scanPda;
  @Property
  private String scanType;        //扫描类型
  @Property
  private String taskCode;        //任务编码
  @Property
  private String nextStopId;      //下一站点Id
  @Property
  private String nextStopCode;         //下一站点编码
  @Property
  private String nextStopName;    //下一站点名称
  @Property
  private String remark;          //备注
  @Property
  private String transportTypeId; //运输类型Id
  @Property
  private String transportTypeCode;    //运输类型编码
  @Property
  private String transportTypeName;    //运输类型名称
  @Property
  private String carNumber;       //车牌号
  @Property
  private String scanNetworkContact;      //扫描网点联系人
  @Property
  private String scanNetworkTypeName;     //扫描网点类型名称
  @Property
  private String scanNetworkTypeId;       //扫描网点类型id
  @Property
  private String scanNetworkCity;         //扫描网点市区域
  @Property
  private String scanNetworkProvince;    //扫描网点省区域
  @Property
  private String nextStopType;          //下一站点类型(是针对站点类型)
  @Property
  private String nextStopTypeId;        //下一站点类型ID(是针对站点类型)
  @Property
  private String waybillInputType;           //运单录入方式
  @Property
  private boolean hasUpload;      //是否有上传
  boolean hasDelete;              //是否有删除
  @Property
  private String userId;          //账号ID
  @Property
  private Long uploadTime;           //记录要上传的时间

  @Generated(hash = 672250085)
  public EnTruckingSendBillCode(Long id, String listId, String waybillId, String scanTime,
          String packageNumber, String scanPda, String scanType, String taskCode,
          String nextStopId, String nextStopCode, String nextStopName, String remark,
          String transportTypeId, String transportTypeCode, String transportTypeName,
          String carNumber, String scanNetworkContact, String scanNetworkTypeName,
          String scanNetworkTypeId, String scanNetworkCity, String scanNetworkProvince,
          String nextStopType, String nextStopTypeId, String waybillInputType, boolean hasUpload,
          boolean hasDelete, String userId, Long uploadTime) {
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
    this.nextStopType = nextStopType;
    this.nextStopTypeId = nextStopTypeId;
    this.waybillInputType = waybillInputType;
    this.hasUpload = hasUpload;
    this.hasDelete = hasDelete;
    this.userId = userId;
    this.uploadTime = uploadTime;
  }

  @Generated(hash = 910713933)
  public EnTruckingSendBillCode() {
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
    return this.scanNetworkContact;
  }

  public void setScanNetworkContact(String scanNetworkContact) {
    this.scanNetworkContact = scanNetworkContact;
  }

  public String getScanNetworkTypeName() {
    return this.scanNetworkTypeName;
  }

  public void setScanNetworkTypeName(String scanNetworkTypeName) {
    this.scanNetworkTypeName = scanNetworkTypeName;
  }

  public String getScanNetworkTypeId() {
    return this.scanNetworkTypeId;
  }

  public void setScanNetworkTypeId(String scanNetworkTypeId) {
    this.scanNetworkTypeId = scanNetworkTypeId;
  }

  public String getScanNetworkCity() {
    return this.scanNetworkCity;
  }

  public void setScanNetworkCity(String scanNetworkCity) {
    this.scanNetworkCity = scanNetworkCity;
  }

  public String getScanNetworkProvince() {
    return this.scanNetworkProvince;
  }

  public void setScanNetworkProvince(String scanNetworkProvince) {
    this.scanNetworkProvince = scanNetworkProvince;
  }

  public String getNextStopType() {
    return this.nextStopType;
  }

  public void setNextStopType(String nextStopType) {
    this.nextStopType = nextStopType;
  }

  public String getNextStopTypeId() {
    return this.nextStopTypeId;
  }

  public void setNextStopTypeId(String nextStopTypeId) {
    this.nextStopTypeId = nextStopTypeId;
  }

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

  public String getWaybillInputType() {
    return this.waybillInputType;
  }

  public void setWaybillInputType(String waybillInputType) {
    this.waybillInputType = waybillInputType;
  }
  @Override
  public String getOperatorName() {
    return "装车发件";
  }
}
