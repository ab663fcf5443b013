/*
 * Holds one order's abnormality record as returned by getAbnormalByOrderId and exposes it through
 * IAbnormal, so views can show order and waybill records alike.
 */
package com.obreno.salesman.questionregister.model;

import java.util.List;

public class OrderAbnormalModel implements IAbnormal {
    // 品类编码
    public String exceptionRegTypeCode;
    // 品类名称
    public String exceptionRegTypeName;
    public String orderId;
    public String remarks;
    // 图片地址
    public List<String> exceptionRegUrlList;

    @Override
    public String getId() {
        return orderId;
    }

    @Override
    public String getAbnormalName() {
        return exceptionRegTypeName;
    }

    @Override
    public String getAbnormalCode() {
        return exceptionRegTypeCode;
    }

    /**
     * The model has no category id field, so a fixed "0" is returned.
     */
    @Override
    public String getAbnormalId() {
        return "0";
    }

    @Override
    public String getRemark() {
        return remarks;
    }

    /**
     * Joins the photo URLs with commas, e.g. [a, b] gives "a,b"; a null or empty list gives "".
     * The length check keeps a comma off the front, so a leading null or empty URL still adds
     * none.
     */
    @Override
    public String getImages() {
        if (exceptionRegUrlList == null || exceptionRegUrlList.isEmpty()) {
            return "";
        }
        int size = exceptionRegUrlList.size();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size; i++) {
            if (sb.length() > 0) sb.append(",");
            sb.append(exceptionRegUrlList.get(i));
        }
        return sb.toString();
    }
}
