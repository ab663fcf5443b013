package com.obreno.salesman.basicdata.model;

import com.google.gson.annotations.SerializedName;
import com.obreno.salesman.protocol.entity.ISignType;

/**
 * A sign type of the base sets (appSignTypeVOList), stored in APP_SIGN_TYPE_VOLIST_BEAN under a
 * local key, so that types the app adds itself can sit beside the downloaded ones.
 */
public class AppSignTypeVOListBean implements ISignType {
    /** Local key, null until stored. */
    private Long localId;
    private int id;
    @SerializedName("signTypeName")
    private String name;
    @SerializedName("signTypeCode")
    private String code;

    public AppSignTypeVOListBean(Long localId, int id, String name, String code) {
        this.localId = localId;
        this.id = id;
        this.name = name;
        this.code = code;
    }

    public AppSignTypeVOListBean() {
    }

    public Long getLocalId() {
        return localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
