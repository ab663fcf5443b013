package com.obreno.salesman.greendao.bean;

import com.obreno.salesman.protocol.entity.IScanData;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

/**
 * <p>
 * Description：到解车扫描对象
 * </p>
 */
@Entity
public class UntieCarCode extends BaseScanBean implements IScanData, Serializable {

    private static final long serialVersionUID = 7345024298477925873L;

    @Id(autoincrement = true)
    private Long id;
    /**
     * 批次号id
     **/
    private String listId;

    /**
     * 运单号
     **/
    private String waybillId;

    /**
     * 扫描时间
     **/
    private String scanTime;

    /**
     * 扫描pda编号
     **/
    private String scanPda;

    /**
     * 是否已经上传
     **/
    private boolean hasUpload;

    boolean hasDelete;

    /**
     * 用户id
     **/
    private String userId;

    /**
     * 任务code
     **/
    private String taskCode;

    /**
     * 车签号
     **/
    private String carSignNumber;


    /**
     * 车牌号
     */
    private String carNumber;

    /**
     * 上传时间
     */
    private Long uploadTime;

    @Generated(hash = 485112753)
    public UntieCarCode(Long id, String listId, String waybillId, String scanTime,
                        String scanPda, boolean hasUpload, boolean hasDelete, String userId,
                        String taskCode, String carSignNumber, String carNumber, Long uploadTime) {
        this.id = id;
        this.listId = listId;
        this.waybillId = waybillId;
        this.scanTime = scanTime;
        this.scanPda = scanPda;
        this.hasUpload = hasUpload;
        this.hasDelete = hasDelete;
        this.userId = userId;
        this.taskCode = taskCode;
        this.carSignNumber = carSignNumber;
        this.carNumber = carNumber;
        this.uploadTime = uploadTime;
    }

    @Generated(hash = 1330181812)
    public UntieCarCode() {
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

    @Override
    public boolean isHasUpload() {
        return hasUpload;
    }

    @Override
    public void setHasUpload(boolean hasUpload) {
        this.hasUpload = hasUpload;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getTaskCode() {
        return taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    @Override
    public String getCarSignNumber() {
        return carSignNumber;
    }

    public void setCarSignNumber(String carSignNumber) {
        this.carSignNumber = carSignNumber;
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
        return "到解车";
    }

}
