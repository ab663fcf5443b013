package com.obreno.salesman.ui.view.bean;

import com.obreno.salesman.protocol.entity.IScanData;
import com.obreno.salesman.record.greendao.bean.DeleteRecordBean;

/**
 * One row of the delete-wrong-scan screens: a scan of some type on a bill code. scanFlag "1" is a
 * scan that can be deleted, "2" a deleted scan that can be restored, other values a scan that can
 * no longer be changed. type 1 marks a date header row of the history list. scan is the table row
 * a "1" row shows, record the delete-history entry a "2" row shows.
 */
public class DeleteScanFile {
    private String scanType;
    private String billCode;
    private String scanFlag;
    private String scanTime;
    private int type;
    private IScanData scan;
    private DeleteRecordBean record;

    public String getScanType() {
        return scanType;
    }

    public void setScanType(String scanType) {
        this.scanType = scanType;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getScanFlag() {
        return scanFlag;
    }

    public void setScanFlag(String scanFlag) {
        this.scanFlag = scanFlag;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public IScanData getScan() {
        return scan;
    }

    public void setScan(IScanData scan) {
        this.scan = scan;
    }

    public DeleteRecordBean getRecord() {
        return record;
    }

    public void setRecord(DeleteRecordBean record) {
        this.record = record;
    }
}
