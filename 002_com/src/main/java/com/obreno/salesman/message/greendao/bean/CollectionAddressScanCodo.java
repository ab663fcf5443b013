package com.obreno.salesman.message.greendao.bean;

import java.io.Serializable;

/**
 * An agent point of the address book (table COLLECTION_ADDRESS_SCAN_CODO): what the user typed
 * (remark, address, phone, default mark) and the same point as the agent-point list shows it
 * (name, address parts, mobile, landline).
 */
public class CollectionAddressScanCodo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 行id */
    private Long id;

    /** 备注 */
    private String proxyRemark;

    /** 代理点地址 */
    private String proxyAddress;

    /** 代理点电话（手机或 区号-固话） */
    private String proxyPhone;

    /** 是否默认地址 */
    private boolean isSelected;

    /** 添加时间 */
    private String addTime;

    /** 详细地址 */
    private String detailedAddress;

    /** 固定电话 */
    private String fixedTelephone;

    /** 省 */
    private String provinceName;

    /** 市 */
    private String cityName;

    /** 区 */
    private String areaName;

    /** 手机号 */
    private String phone;

    /** 代理点名称 */
    private String name;

    public CollectionAddressScanCodo(Long id,
            String proxyRemark,
            String proxyAddress,
            String proxyPhone,
            boolean isSelected,
            String addTime,
            String detailedAddress,
            String fixedTelephone,
            String provinceName,
            String cityName,
            String areaName,
            String phone,
            String name) {
        this.id = id;
        this.proxyRemark = proxyRemark;
        this.proxyAddress = proxyAddress;
        this.proxyPhone = proxyPhone;
        this.isSelected = isSelected;
        this.addTime = addTime;
        this.detailedAddress = detailedAddress;
        this.fixedTelephone = fixedTelephone;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.areaName = areaName;
        this.phone = phone;
        this.name = name;
    }

    public CollectionAddressScanCodo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProxyRemark() {
        return proxyRemark;
    }

    public void setProxyRemark(String proxyRemark) {
        this.proxyRemark = proxyRemark;
    }

    public String getProxyAddress() {
        return proxyAddress;
    }

    public void setProxyAddress(String proxyAddress) {
        this.proxyAddress = proxyAddress;
    }

    public String getProxyPhone() {
        return proxyPhone;
    }

    public void setProxyPhone(String proxyPhone) {
        this.proxyPhone = proxyPhone;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
    }

    public String getFixedTelephone() {
        return fixedTelephone;
    }

    public void setFixedTelephone(String fixedTelephone) {
        this.fixedTelephone = fixedTelephone;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
