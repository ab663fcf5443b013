/*
 * Describes one embargoed or restricted goods entry: goods name, category id and name, transport
 * mode, limit type, handling note and enabled flag. The same class also serves as a paged search
 * response, where records holds the entries of a page and total the overall count. The fields are
 * public, so the accessors and direct field access read and write the same values.
 */
package com.obreno.salesman.opquery.freight.model;

import java.util.List;

/**
 * @description 禁运Model列表  包括 搜索记录字段
 */

public class ContrabandModel {

    public String id;//id
    public String goodsName;//品名
    public String contrabandTypeId;//禁运品类别id
    public String typeName;//禁运品类别名称
    public int transportType;//运输方式
    /**
     * ContrabandQueryPresenter drops entries whose limitType is 0 from search results.
     */
    public int limitType;//限制类型
    public String limitExplain;//处理说明
    public String isEnable;//是否启用

    /**
     * Filled on the page-level object returned by the list query; ContrabandQueryPresenter
     * replaces it with a filtered list before publishing.
     */
    public List<ContrabandModel> records;
    public int total;//总共的数据
    public String sort;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getContrabandTypeId() {
        return contrabandTypeId;
    }

    public void setContrabandTypeId(String contrabandTypeId) {
        this.contrabandTypeId = contrabandTypeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getTransportType() {
        return transportType;
    }

    public void setTransportType(int transportType) {
        this.transportType = transportType;
    }

    public int getLimitType() {
        return limitType;
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public String getLimitExplain() {
        return limitExplain;
    }

    public void setLimitExplain(String limitExplain) {
        this.limitExplain = limitExplain;
    }

    public String getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(String isEnable) {
        this.isEnable = isEnable;
    }
}
