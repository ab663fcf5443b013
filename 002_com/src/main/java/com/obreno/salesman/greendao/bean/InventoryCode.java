package com.obreno.salesman.greendao.bean;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.protocol.entity.IScanData;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

import java.io.Serializable;

@Entity
public class InventoryCode extends BaseScanBean implements IScanData, Serializable {

  private static final long serialVersionUID = -2773599922846668285L;
  @Id
  private Long id;                        //主键id
  @Property
  private String listId;                  //清单id
  @Property
  private String waybillId;
  @Property
  private String scanTime;
  @Property
  private String scanPda;
  @Property
  private String startTime;
  @Property
  private String endTime;
  @Property
  private boolean hasUpload;              //是否有上传
  boolean hasDelete;
  @Property
  private String userId;                  //账号ID
  @Property
  private Long uploadTime;                 //记录要上传的时间

  @Generated(hash = 1089857580)
  public InventoryCode(Long id, String listId, String waybillId, String scanTime, String scanPda,
          String startTime, String endTime, boolean hasUpload, boolean hasDelete, String userId,
          Long uploadTime) {
    this.id = id;
    this.listId = listId;
    this.waybillId = waybillId;
    this.scanTime = scanTime;
    this.scanPda = scanPda;
    this.startTime = startTime;
    this.endTime = endTime;
    this.hasUpload = hasUpload;
    this.hasDelete = hasDelete;
    this.userId = userId;
    this.uploadTime = uploadTime;
  }

  @Generated(hash = 1454454678)
  public InventoryCode() {
  }

  @Override
  public String getOperatorName() {
    return AppApplication.get().getResources().getString(R.string.inventory);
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
  public String getScanPda() {
    return scanPda;
  }

  public void setScanPda(String scanPda) {
    this.scanPda = scanPda;
  }

  public String getStartTime() {
    return startTime;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public String getEndTime() {
    return endTime;
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  public boolean getHasUpload() {
    return hasUpload;
  }

  @Override
  public void setHasUpload(boolean hasUpload) {
    this.hasUpload = hasUpload;
  }

  public boolean getHasDelete() {
    return hasDelete;
  }

  public void setHasDelete(boolean hasDelete) {
    this.hasDelete = hasDelete;
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  @Override
  public Long getUploadTime() {
    return uploadTime;
  }

  @Override
  public void setUploadTime(Long uploadTime) {
    this.uploadTime = uploadTime;
  }
}
