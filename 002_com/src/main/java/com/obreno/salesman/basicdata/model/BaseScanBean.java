package com.obreno.salesman.basicdata.model;

import com.obreno.salesman.protocol.entity.IScanData;

/**
 * Gives null defaults for IScanData, so the intercept records override only the values they
 * actually store.
 */
public class BaseScanBean implements IScanData {
    @Override
    public String getPackageNumber() {
        return null;
    }

    @Override
    public String getWaybillId() {
        return null;
    }

    @Override
    public String getTaskCode() {
        return null;
    }

    @Override
    public String getCarSignNumber() {
        return null;
    }

    @Override
    public String getScanTime() {
        return null;
    }

    @Override
    public String getScanPda() {
        return null;
    }

    public boolean isHasUpload() {
        return false;
    }

    @Override
    public Long getUploadTime() {
        return null;
    }

    @Override
    public Long getId() {
        return null;
    }

    @Override
    public String getOperatorName() {
        return null;
    }
}
