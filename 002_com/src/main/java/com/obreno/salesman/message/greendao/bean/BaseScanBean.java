package com.obreno.salesman.message.greendao.bean;

import com.obreno.salesman.protocol.entity.IScanData;

/**
 * Base of the message module's scan rows: null defaults for IScanData, so each row class
 * overrides only the values it stores.
 */
public class BaseScanBean implements IScanData {
    private static final long serialVersionUID = 1L;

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
