/*
 * Holds one township served by a network outlet, with its extra-time settings, a special address
 * and a description. All values are plain strings except the Long id. They are stored and returned
 * as given, with no parsing or validation.
 */
package com.obreno.salesman.basicdata.model;

import java.io.Serializable;

/**
 * Serializable, so field changes may affect stored or transferred instances.
 */
public class TownShipModel implements Serializable {
    /**
     * Keeps the serialized form readable across builds as long as this value is unchanged.
     */
    private static final long serialVersionUID = 549421753696390840L;
    private Long id;

    /**
     * Arguments follow the field order, with id first and townshipDesc last.
     */
    public TownShipModel(Long id, String networkId, String extraTimeType, String extraTime, String townshipId, String specialAddress, String townshipDesc) {
        this.id = id;
        this.networkId = networkId;
        this.extraTimeType = extraTimeType;
        this.extraTime = extraTime;
        this.townshipId = townshipId;
        this.specialAddress = specialAddress;
        this.townshipDesc = townshipDesc;
    }

    public TownShipModel() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /***
     * 网点编码
     */
    String networkId;

    /**
     * 加时时间类型
     */
    String extraTimeType;
    /**
     * 加时时间 HH:mm
     */
    String extraTime;

    /**
     * 乡镇编码
     */
    String townshipId;
    /***
     * 特殊地址
     */
    String specialAddress;
    /**
     * 乡镇名称
     */
    String townshipDesc;

    public String getNetworkId() {
        return networkId;
    }

    public void setNetworkId(String networkId) {
        this.networkId = networkId;
    }

    public String getExtraTimeType() {
        return extraTimeType;
    }

    public void setExtraTimeType(String extraTimeType) {
        this.extraTimeType = extraTimeType;
    }

    /**
     * Returned as the stored text, and the HH:mm format is never checked or parsed here.
     */
    public String getExtraTime() {
        return extraTime;
    }

    public void setExtraTime(String extraTime) {
        this.extraTime = extraTime;
    }

    public String getTownshipId() {
        return townshipId;
    }

    public void setTownshipId(String townshipId) {
        this.townshipId = townshipId;
    }

    public String getSpecialAddress() {
        return specialAddress;
    }

    public void setSpecialAddress(String specialAddress) {
        this.specialAddress = specialAddress;
    }

    /**
     * Returns the stored description as set, with no lookup from townshipId.
     */
    public String getTownshipDesc() {
        return townshipDesc;
    }

    public void setTownshipDesc(String townshipDesc) {
        this.townshipDesc = townshipDesc;
    }
}
