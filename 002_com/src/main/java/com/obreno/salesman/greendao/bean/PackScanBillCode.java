package com.obreno.salesman.greendao.bean;

import com.obreno.salesman.protocol.entity.IScanData;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

import java.io.Serializable;

@Entity
public class PackScanBillCode extends BaseScanBean implements IScanData, Serializable {

  private static final long serialVersionUID = 4461346954455630345L;
  @Id
  private Long id;                //主键id
  @Property
  private String listId;          //清单id
  @Property
  private String waybillId;
  @Property  //扫描时间
  private String scanTime;
  @Property
  private String packageNumber;
  @Property  //扫描pda
  private String scanPda;
  @Property  //拆包网点id
  private String unpackingNetworkId;
  @Property  //拆包网点代码
  private String unpackingNetworkCode;
  @Property  //拆包网点名称
  private String unpackingNetworkName;
  @Property  //包裹重量
  private String packageWeight;
  @Property  //包裹长度
  private String packageLength;
  @Property  //包裹宽度
  private String packageWide;
  @Property  //包裹高度
  private String packageHigh;
  @Property  //是否有上传
  private boolean hasUpload;
  @Property  //是否有删除
  boolean hasDelete;
  @Property  //账号ID
  private String userId;
  @Property  //记录要上传的时间
  private Long uploadTime;

  @Generated(hash = 87994956)
  public PackScanBillCode(Long id, String listId, String waybillId, String scanTime,
          String packageNumber, String scanPda, String unpackingNetworkId,
          String unpackingNetworkCode, String unpackingNetworkName, String packageWeight,
          String packageLength, String packageWide, String packageHigh, boolean hasUpload,
          boolean hasDelete, String userId, Long uploadTime) {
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
    this.hasUpload = hasUpload;
    this.hasDelete = hasDelete;
    this.userId = userId;
    this.uploadTime = uploadTime;
  }

  @Generated(hash = 1551786186)
  public PackScanBillCode() {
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
    return "建包";
  }
}
