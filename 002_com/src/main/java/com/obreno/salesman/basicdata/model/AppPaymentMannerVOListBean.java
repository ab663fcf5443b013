package com.obreno.salesman.basicdata.model;

import com.obreno.salesman.protocol.entity.IPaymentMannerInfo;

/**
 * A settlement (payment) manner of the base sets (appPaymentMannerVOList), stored in
 * APP_PAYMENT_MANNER_VOLIST_BEAN.
 */
public class AppPaymentMannerVOListBean implements IPaymentMannerInfo {
    private int id;
    private String appCode;
    private String paymentMannerCode;
    private String paymentMannerName;
    private String remark;

    public AppPaymentMannerVOListBean(int id, String appCode, String paymentMannerCode, String paymentMannerName, String remark) {
        this.id = id;
        this.appCode = appCode;
        this.paymentMannerCode = paymentMannerCode;
        this.paymentMannerName = paymentMannerName;
        this.remark = remark;
    }

    public AppPaymentMannerVOListBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getPaymentMannerCode() {
        return paymentMannerCode;
    }

    public void setPaymentMannerCode(String paymentMannerCode) {
        this.paymentMannerCode = paymentMannerCode;
    }

    public String getPaymentMannerName() {
        return paymentMannerName;
    }

    public void setPaymentMannerName(String paymentMannerName) {
        this.paymentMannerName = paymentMannerName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /** Settlement code of receiver-pays cash (到付). */
    public static final String CC_CASH = "CC_CASH";

    /** Whether the settlement code is receiver-pays cash. */
    public static boolean isCCCash(String settlementCode) {
        return CC_CASH.equals(settlementCode);
    }
}
