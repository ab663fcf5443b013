/*
 * Groups the lists of basic reference data, covering product types, article types, material
 * specifications, pay types, payment manners, sign types and transport manners. Each list is
 * stored and returned by reference, with no copying, defaulting or null handling. A list that was
 * never set reads back as null, and changes made to a returned list show through this object.
 */
package com.obreno.salesman.basicdata.model;

import java.util.List;

/**
 * Has no constructor of its own, so every list starts as null until its setter runs.
 */
public class BasicsSet {

    /**
     * positon : 1
     * productTypeCode : 100070000
     * productTypeName : 天天次日
     * appCode : dzdd_app
     * remark :
     */

    private List<AppProductTypeVOListBean> appProductTypeVOList;
    /**
     * positon : 1
     * articleTypeCode : 1
     * articleTypeName : 文件
     * remark :
     */

    private List<AppArticleTypeVOListBean> appArticleTypeVOList;
    /**
     * remark : 物流公司月度特惠确认单
     * materialCode : 22001215395948223
     * materialName : 物流公司月度特惠确认单-月结确认单
     * materialUrl : /group1/M00/00/7F/CtILdF0fxvOAYSskAAAAAK9__MA618.pdf
     */

    private List<AppMaterialVOListBean> appMaterialSpecificationVOList;
    /**
     * payTypeCode : 104100001
     * payTypeName : 微信
     * hasSeparatePay : 0
     * remark :
     * qrCodeTypeCode : 0
     */

    private List<AppPayTypeVOListBean> appPayTypeVOList;
    /**
     * appCode : dzdd_app
     * paymentMannerCode : 207110001
     * paymentMannerName : 月结客户
     * remark :
     */

    private List<AppPaymentMannerVOListBean> appPaymentMannerVOList;
    /**
     * positon : 1
     * signTypeCode : 1
     * signTypeName : 普通签收
     * remark :
     */

    private List<AppSignTypeVOListBean> appSignTypeVOList;
    /**
     * position : 1
     * transportMannerCode : 300060001
     * transportMannerName : 空运
     * appCode : dzdd_app
     * remark :
     */

    private List<AppTransportMannerVOListBean> appTransportMannerVOList;

    /**
     * Returns the stored list itself, so callers must check for null before iterating.
     */
    public List<AppProductTypeVOListBean> getAppProductTypeVOList() {
        return appProductTypeVOList;
    }

    public void setAppProductTypeVOList(List<AppProductTypeVOListBean> appProductTypeVOList) {
        this.appProductTypeVOList = appProductTypeVOList;
    }

    public List<AppArticleTypeVOListBean> getAppArticleTypeVOList() {
        return appArticleTypeVOList;
    }

    public void setAppArticleTypeVOList(List<AppArticleTypeVOListBean> appArticleTypeVOList) {
        this.appArticleTypeVOList = appArticleTypeVOList;
    }

    /**
     * Reads the field appMaterialSpecificationVOList, so the accessor property is
     * appMaterialVOList while the field has a different name. Anything that maps this class by
     * field name will see a different key from anything that maps it by accessor name.
     */
    public List<AppMaterialVOListBean> getAppMaterialVOList() {
        return appMaterialSpecificationVOList;
    }

    /**
     * Writes the same differently named field that getAppMaterialVOList reads.
     */
    public void setAppMaterialVOList(List<AppMaterialVOListBean> appMaterialSpecificationVOList) {
        this.appMaterialSpecificationVOList = appMaterialSpecificationVOList;
    }

    public List<AppPayTypeVOListBean> getAppPayTypeVOList() {
        return appPayTypeVOList;
    }

    public void setAppPayTypeVOList(List<AppPayTypeVOListBean> appPayTypeVOList) {
        this.appPayTypeVOList = appPayTypeVOList;
    }

    public List<AppPaymentMannerVOListBean> getAppPaymentMannerVOList() {
        return appPaymentMannerVOList;
    }

    public void setAppPaymentMannerVOList(List<AppPaymentMannerVOListBean> appPaymentMannerVOList) {
        this.appPaymentMannerVOList = appPaymentMannerVOList;
    }

    public List<AppSignTypeVOListBean> getAppSignTypeVOList() {
        return appSignTypeVOList;
    }

    public void setAppSignTypeVOList(List<AppSignTypeVOListBean> appSignTypeVOList) {
        this.appSignTypeVOList = appSignTypeVOList;
    }

    /**
     * Returns whatever list was last set, or null when none was set.
     */
    public List<AppTransportMannerVOListBean> getAppTransportMannerVOList() {
        return appTransportMannerVOList;
    }

    public void setAppTransportMannerVOList(List<AppTransportMannerVOListBean> appTransportMannerVOList) {
        this.appTransportMannerVOList = appTransportMannerVOList;
    }

}
