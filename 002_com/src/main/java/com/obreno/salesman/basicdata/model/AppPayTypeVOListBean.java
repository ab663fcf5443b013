package com.obreno.salesman.basicdata.model;

/**
 * A pay type of the base sets (appPayTypeVOList), stored in APP_PAY_TYPE_VOLIST_BEAN.
 */
public class AppPayTypeVOListBean {
    private int id;
    private String payTypeCode;
    private String payTypeName;
    private int hasSeparatePay;
    private String qrCodeTypeCode;
    private String remark;

    public AppPayTypeVOListBean(int id, String payTypeCode, String payTypeName, int hasSeparatePay, String qrCodeTypeCode, String remark) {
        this.id = id;
        this.payTypeCode = payTypeCode;
        this.payTypeName = payTypeName;
        this.hasSeparatePay = hasSeparatePay;
        this.qrCodeTypeCode = qrCodeTypeCode;
        this.remark = remark;
    }

    public AppPayTypeVOListBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPayTypeCode() {
        return payTypeCode;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public int getHasSeparatePay() {
        return hasSeparatePay;
    }

    public void setHasSeparatePay(int hasSeparatePay) {
        this.hasSeparatePay = hasSeparatePay;
    }

    public String getQrCodeTypeCode() {
        return qrCodeTypeCode;
    }

    public void setQrCodeTypeCode(String qrCodeTypeCode) {
        this.qrCodeTypeCode = qrCodeTypeCode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
