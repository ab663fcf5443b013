package com.obreno.salesman.basicdata.model;

import com.obreno.salesman.protocol.entity.IArticleTypeInfo;

/**
 * An article type of the base sets (appArticleTypeVOList), stored in
 * APP_ARTICLE_TYPE_VOLIST_BEAN.
 */
public class AppArticleTypeVOListBean implements IArticleTypeInfo {
    private int id;
    private int positon;
    private String articleTypeCode;
    private String articleTypeName;
    private String remark;

    public AppArticleTypeVOListBean(int id, int positon, String articleTypeCode, String articleTypeName, String remark) {
        this.id = id;
        this.positon = positon;
        this.articleTypeCode = articleTypeCode;
        this.articleTypeName = articleTypeName;
        this.remark = remark;
    }

    public AppArticleTypeVOListBean() {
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

    public String getArticleTypeCode() {
        return articleTypeCode;
    }

    public void setArticleTypeCode(String articleTypeCode) {
        this.articleTypeCode = articleTypeCode;
    }

    public String getArticleTypeName() {
        return articleTypeName;
    }

    public void setArticleTypeName(String articleTypeName) {
        this.articleTypeName = articleTypeName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String getName() {
        return articleTypeName;
    }
}
