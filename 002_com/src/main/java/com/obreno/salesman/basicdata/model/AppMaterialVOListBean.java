package com.obreno.salesman.basicdata.model;

/**
 * A packing material (baseData/materialSalesPrice records), stored in
 * APP_MATERIAL_VOLIST_BEAN.
 */
public class AppMaterialVOListBean {
    private int id;
    private String materialCode;
    private String materialName;
    private String materialUrl;
    private String salesPrice;
    private String remark;

    public AppMaterialVOListBean(int id, String materialCode, String materialName, String materialUrl, String salesPrice, String remark) {
        this.id = id;
        this.materialCode = materialCode;
        this.materialName = materialName;
        this.materialUrl = materialUrl;
        this.salesPrice = salesPrice;
        this.remark = remark;
    }

    public AppMaterialVOListBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMaterialCode() {
        return materialCode;
    }

    public void setMaterialCode(String materialCode) {
        this.materialCode = materialCode;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getMaterialUrl() {
        return materialUrl;
    }

    public void setMaterialUrl(String materialUrl) {
        this.materialUrl = materialUrl;
    }

    public String getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(String salesPrice) {
        this.salesPrice = salesPrice;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
