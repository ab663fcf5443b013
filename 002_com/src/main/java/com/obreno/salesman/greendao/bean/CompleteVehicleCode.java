/*
 * Holds one whole-vehicle arrival scan record as a plain mutable bean: the previous stop, scan
 * time and device, task code, transport type, upload and delete flags, upload time, owning user
 * and list id. Its @Override methods answer the inherited scan-data contract, and several of them
 * map that contract onto the same field. taskCode serves at once as the task code, the car sign
 * number and the waybill id. The values stored through setHasUpload and setUploadTime are the ones
 * the contract getters later read back.
 */
package com.obreno.salesman.greendao.bean;

import com.obreno.salesman.protocol.entity.IScanData;

import java.io.Serializable;

// 整车到件
public class CompleteVehicleCode extends BaseScanBean implements IScanData, Serializable {

    /**
     * Fixed serialization version; changing it makes instances serialized earlier fail to
     * deserialize.
     */
    private static final long serialVersionUID = 5952182038095211566L;
    /**
     * Boxed Long, so a record not yet given an id holds null, which is what the no-argument
     * constructor leaves.
     */
    private Long id;
    private String preStopId;
    private String preStopCode;
    private String preStopName;
    private String scanTime;
    private String scanPda;
    private String taskCode;
    private String transportTypeId;
    private String transportTypeCode;
    private String transportTypeName;
    /**
     * Primitive flags default to false, so a freshly built record counts as neither uploaded nor
     * deleted.
     */
    private boolean hasUpload;
    private boolean hasDelete;
    private Long uploadTime;
    private String userId;
    private String listId;

    /**
     * Reports the task code as the car sign number, since no separate field exists for it, so
     * changing taskCode changes this value too.
     */
    @Override
    public String getCarSignNumber() {
        return taskCode;
    }

    public String getListId() {
        return listId;
    }

    public void setListId(String listId) {
        this.listId = listId;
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

    /**
     * Copies every argument straight into its field with no checks, so nulls and empty strings are
     * stored as given.
     */
    public CompleteVehicleCode(Long id, String preStopId, String preStopCode, String preStopName, String scanTime, String scanPda, String taskCode, String transportTypeId, String transportTypeCode, String transportTypeName, boolean hasUpload, boolean hasDelete, Long uploadTime, String userId, String listId) {
        this.id = id;
        this.preStopId = preStopId;
        this.preStopCode = preStopCode;
        this.preStopName = preStopName;
        this.scanTime = scanTime;
        this.scanPda = scanPda;
        this.taskCode = taskCode;
        this.transportTypeId = transportTypeId;
        this.transportTypeCode = transportTypeCode;
        this.transportTypeName = transportTypeName;
        this.hasUpload = hasUpload;
        this.hasDelete = hasDelete;
        this.uploadTime = uploadTime;
        this.userId = userId;
        this.listId = listId;
    }

    public CompleteVehicleCode() {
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

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Reads the same hasUpload field as isHasUpload, so the two accessors cannot disagree.
     */
    public boolean getHasUpload() {
        return hasUpload;
    }

    public boolean getHasDelete() {
        return hasDelete;
    }

    /**
     * Returns taskCode, the same value as getTaskCode and getCarSignNumber, because this record
     * keeps no waybill number of its own.
     */
    @Override
    public String getWaybillId() {
        return taskCode;
    }

    /**
     * Fixed label, the same text as the class heading, that the contract reports as this record's
     * operation name.
     */
    @Override
    public String getOperatorName() {
        return "整车到件";
    }
}
