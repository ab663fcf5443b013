package com.obreno.salesman.greendao.bean;

import com.obreno.salesman.protocol.entity.IScanData;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

import java.io.Serializable;

/***拆包实体*****/
@Entity
public class OnePackageCode extends BaseScanBean implements IScanData, Serializable {

  private static final long serialVersionUID = 7065577149183310401L;
  @Id
  private Long id;
  private String packageNumber;
  private String scanPda;
  @Property
  private String scanTime;
  @Property
  private boolean hasUpload;
  @Property
  private boolean hasDelete;
  @Property
  private Long uploadTime;
  @Property
  private String userId;
  @Property
  private String listId;

  @Generated(hash = 229718709)
  public OnePackageCode(Long id, String packageNumber, String scanPda, String scanTime,
          boolean hasUpload, boolean hasDelete, Long uploadTime, String userId, String listId) {
    this.id = id;
    this.packageNumber = packageNumber;
    this.scanPda = scanPda;
    this.scanTime = scanTime;
    this.hasUpload = hasUpload;
    this.hasDelete = hasDelete;
    this.uploadTime = uploadTime;
    this.userId = userId;
    this.listId = listId;
  }

  @Generated(hash = 1111498970)
  public OnePackageCode() {
  }

  @Override
  public String getCarSignNumber() {
    return packageNumber;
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

  @Override
  public String getScanTime() {
    return scanTime;
  }

  public void setScanTime(String scanTime) {
    this.scanTime = scanTime;
  }

  @Override
  public boolean isHasUpload() {
    return hasUpload;
  }

  @Override
  public void setHasUpload(boolean hasUpload) {
    this.hasUpload = hasUpload;
  }

  public boolean isHasDelete() {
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

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public String getListId() {
    return listId;
  }

  public void setListId(String listId) {
    this.listId = listId;
  }

  @Override
  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public boolean getHasUpload() {
    return this.hasUpload;
  }

  public boolean getHasDelete() {
    return this.hasDelete;
  }

  @Override
  public String getOperatorName() {
    return "一键拆包";
  }
}
