/*
 * Gives every IScanData method a do-nothing default, so scan beans override only what they store:
 * each getter returns null, isHasUpload returns false, and both setters discard their argument.
 */
package com.obreno.salesman.greendao.bean;

import com.obreno.salesman.protocol.entity.IScanData;

/**
 * Not Serializable itself, so deserializing a Serializable subclass runs this class's implicit
 * no-arg constructor; declaring only constructors with parameters here would make that fail.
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

    /**
     * A subclass that keeps upload state must override both this and setHasUpload; overriding only
     * the setter would still report false here.
     */
    public boolean isHasUpload() {
        return false;
    }

    /**
     * Empty body: on a bean that does not override it, calling this changes nothing.
     */
    public void setHasUpload(boolean hasUpload) {

    }

    @Override
    public Long getUploadTime() {
        return null;
    }

    public void setUploadTime(Long uploadTime) {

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
