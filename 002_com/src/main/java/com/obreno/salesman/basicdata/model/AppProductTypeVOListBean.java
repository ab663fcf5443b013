package com.obreno.salesman.basicdata.model;

import com.obreno.salesman.protocol.entity.IProductTypeInfo;

/**
 * A product type of the base sets (appProductTypeVOList), stored in
 * APP_PRODUCT_TYPE_VOLIST_BEAN.
 */
public class AppProductTypeVOListBean implements IProductTypeInfo {
    private int id;
    private int positon;
    private String productTypeCode;
    private String productTypeName;
    private String appCode;
    private String remark;

    public AppProductTypeVOListBean(int id, int positon, String productTypeCode, String productTypeName, String appCode, String remark) {
        this.id = id;
        this.positon = positon;
        this.productTypeCode = productTypeCode;
        this.productTypeName = productTypeName;
        this.appCode = appCode;
        this.remark = remark;
    }

    public AppProductTypeVOListBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPositon() {
        return positon;
    }

    public void setPositon(int positon) {
        this.positon = positon;
    }

    public String getProductTypeCode() {
        return productTypeCode;
    }

    public void setProductTypeCode(String productTypeCode) {
        this.productTypeCode = productTypeCode;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String getCode() {
        return productTypeCode;
    }

    @Override
    public String getName() {
        return productTypeName;
    }
}
