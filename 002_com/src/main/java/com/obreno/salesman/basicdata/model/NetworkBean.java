/*
 * Holds one network outlet record exposed through INetworkInfo. Outlets sort case-insensitively by
 * English name. A few derived checks answer questions from stored strings: whether typeId is the
 * string "335", whether the entrepot flag is "1", and which number to contact, which is the
 * mobile. Most fields are private with accessors, while the two franchisee flags are public fields
 * that nothing in the class sets.
 */
package com.obreno.salesman.basicdata.model;

import android.text.TextUtils;

import com.obreno.salesman.protocol.entity.INetworkInfo;

public class NetworkBean implements INetworkInfo {

    /**
     * Pins the stream version used if instances are serialized, so changing it breaks reading data
     * written earlier.
     */
    private static final long serialVersionUID = 7627408490591222146L;

    private String code;
    private String enName;
    private String name;
    private int isCollectionIdentifier;
    private String id;
    /**
     * Starts at 0, and no constructor sets it, so only setType changes it.
     */
    private int type = 0;

    private String providerDesc;
    private String cityDesc;
    private String mobile;
    private String typeId;
    private String typeDesc;
    private String isEntrepot;
    private int isEnable;

    /**
     * These public fields are outside both constructors, so they stay 0 unless assigned directly.
     */
    public int isFirstFranchisee; //是否一级网点 1:是 0:否
    public int isSecondFranchisee; //是否二级网点 1:是 0:否

    public NetworkBean() {
    }

    /**
     * Sets every private field except type, which stays 0.
     */
    public NetworkBean(String code, String enName, String name, int isCollectionIdentifier, String id, String providerDesc, String cityDesc, String mobile, String typeId, String typeDesc, String isEntrepot, int isEnable) {
        this.code = code;
        this.enName = enName;
        this.name = name;
        this.isCollectionIdentifier = isCollectionIdentifier;
        this.id = id;
        this.providerDesc = providerDesc;
        this.cityDesc = cityDesc;
        this.mobile = mobile;
        this.typeId = typeId;
        this.typeDesc = typeDesc;
        this.isEntrepot = isEntrepot;
        this.isEnable = isEnable;
    }

    @Override
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }


    @Override
    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsCollectionIdentifier() {
        return isCollectionIdentifier;
    }

    public void setIsCollectionIdentifier(int isCollectionIdentifier) {
        this.isCollectionIdentifier = isCollectionIdentifier;
    }

    /**
     * Upper-cases both English names before comparing, so "abc" against "ABD" compares "ABC" with
     * "ABD" and gives a negative result. Both names must be non-null.
     */
    @Override
    public int compareTo(INetworkInfo itemBean) {
        return enName.toUpperCase().compareTo(itemBean.getEnName().toUpperCase());
    }


    @Override
    public String getProviderDesc() {
        return providerDesc;
    }

    public void setProviderDesc(String providerDesc) {
        this.providerDesc = providerDesc;
    }

    @Override
    public String getCityDesc() {
        return cityDesc;
    }

    public void setCityDesc(String cityDesc) {
        this.cityDesc = cityDesc;
    }

    @Override
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    @Override
    public String getTypeDesc() {
        return typeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    /**
     * Returns the same value as getMobile.
     */
    @Override
    public String getContact() {
        return mobile;
    }

    /**
     * Compares the strings with "335" as the receiver, so a null typeId gives false instead of
     * throwing.
     */
    @Override
    public boolean isCenterPerson() {
        return "335".equals(typeId);
    }

    /**
     * True only for exactly "1". Null or empty gives false, and so does any other text, such as "
     * 1".
     */
    @Override
    public boolean isJSD() {
        return (!TextUtils.isEmpty(isEntrepot)) && (isEntrepot.equals("1"));
    }

    public int getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }

    public String getIsEntrepot() {
        return isEntrepot;
    }

    public void setIsEntrepot(String isEntrepot) {
        this.isEntrepot = isEntrepot;
    }
}
