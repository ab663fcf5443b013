/*
 * A bare IScanData built from a waybill id and a scan time, both settable; every other IScanData
 * getter returns null, so callers reading ids, task code, operator, upload time, package number,
 * car sign or PDA from it must handle null.
 */
package com.obreno.salesman.questionregister.model;

import com.obreno.salesman.protocol.entity.IScanData;

public class ScanBean implements IScanData {
    private String waybillId;
    private String scanTime;

    /**
     * Neither argument is checked; null values are kept and returned as they are.
     */
    public ScanBean(String waybillId, String scanTime) {
        this.waybillId = waybillId;
        this.scanTime = scanTime;
    }


    @Override
    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    @Override
    public String getWaybillId() {
        return waybillId;
    }

    public void setWaybillId(String waybillId) {
        this.waybillId = waybillId;
    }

    @Override
    public Long getId() {
        return null;
    }

    @Override
    public String getTaskCode() {
        return null;
    }

    @Override
    public String getOperatorName() {
        return null;
    }

    @Override
    public Long getUploadTime() {
        return null;
    }

    @Override
    public String getPackageNumber() {
        return null;
    }

    @Override
    public String getCarSignNumber() {
        return null;
    }

    @Override
    public String getScanPda() {
        return null;
    }
}
