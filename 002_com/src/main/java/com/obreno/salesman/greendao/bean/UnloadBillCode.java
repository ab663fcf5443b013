package com.obreno.salesman.greendao.bean;

import com.obreno.salesman.protocol.entity.IScanData;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * <p>
 * Description：卸车运单对象
 * </p>
 */

@Entity
public class UnloadBillCode extends BaseScanBean implements IScanData {

    private static final long serialVersionUID = -8482773878441149834L;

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
     * 卸车类型
     */
    private String unloadType;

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
     * 车牌号
     */
    private String carNumber;


    /**
     * 是否已经上传服务器
     */
    private boolean hasUpload;

    boolean hasDelete;


    /**
     * 用户id
     */
    private String userId;


    /**
     * 上传时间
     */
    private Long uploadTime;

    @Generated(hash = 1776004591)
    public UnloadBillCode(Long id, String listId, String waybillId, String scanTime,
                          String packageNumber, String scanPda, String unloadType, String taskCode,
                          String preStopId, String preStopCode, String preStopName,
                          String carNumber, boolean hasUpload, boolean hasDelete, String userId,
                          Long uploadTime) {
        this.id = id;
        this.listId = listId;
        this.waybillId = waybillId;
        this.scanTime = scanTime;
        this.packageNumber = packageNumber;
        this.scanPda = scanPda;
        this.unloadType = unloadType;
        this.taskCode = taskCode;
        this.preStopId = preStopId;
        this.preStopCode = preStopCode;
        this.preStopName = preStopName;
        this.carNumber = carNumber;
        this.hasUpload = hasUpload;
        this.hasDelete = hasDelete;
        this.userId = userId;
        this.uploadTime = uploadTime;
    }

    @Generated(hash = 899481647)
    public UnloadBillCode() {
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

    @Override
    public String getTaskCode() {
        return taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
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

    @Override
    public String getOperatorName() {
        return "卸车";
    }
}
