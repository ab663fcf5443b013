package com.obreno.salesman.greendao.bean;

import com.obreno.salesman.protocol.entity.IScanData;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

import java.io.Serializable;

@Entity
public class EnTruckingBillCode extends BaseScanBean implements IScanData, Serializable {

  private static final long serialVersionUID = 4442419159012561750L;

  @Id
  private Long id;                //主键id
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
  private String unloadType;       //卸货类型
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
  private String carNumber;       //车牌号
  @Property
  private boolean hasUpload;      //是否有上传
  boolean hasDelete;              //是否有删除
  @Property
  private String userId;          //账号ID
  @Property
  private Long uploadTime;           //记录要上传的时间

  @Generated(hash = 1998769991)
  public EnTruckingBillCode(Long id, String listId, String waybillId, String scanTime,
          String packageNumber, String scanPda, String unloadType, String taskCode, String nextStopId,
          String nextStopCode, String nextStopName, String remark, String carNumber,
          boolean hasUpload, boolean hasDelete, String userId, Long uploadTime) {
    this.id = id;
    this.listId = listId;
    this.waybillId = waybillId;
    this.scanTime = scanTime;
    this.packageNumber = packageNumber;
    this.scanPda = scanPda;
    this.unloadType = unloadType;
    this.taskCode = taskCode;
    this.nextStopId = nextStopId;
    this.nextStopCode = nextStopCode;
    this.nextStopName = nextStopName;
    this.remark = remark;
    this.carNumber = carNumber;
    this.hasUpload = hasUpload;
    this.hasDelete = hasDelete;
    this.userId = userId;
    this.uploadTime = uploadTime;
  }

  @Generated(hash = 877965269)
  public EnTruckingBillCode() {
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

  public String getUnloadType() {
    return unloadType;
  }

  public void setUnloadType(String unloadType) {
    this.unloadType = unloadType;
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

  @Override
  public String getTaskCode() {
    return taskCode;
  }

  public void setTaskCode(String taskCode) {
    this.taskCode = taskCode;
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

  public String getCarNumber() {
    return this.carNumber;
  }

  public void setCarNumber(String carNumber) {
    this.carNumber = carNumber;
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

  @Override
  public String getOperatorName() {
    return "装车";
  }
}
