/*
 * Holds the latest abnormality record for a waybill as returned by getAbnormalByWaybillNo and maps
 * it onto IAbnormal: waybill number as id, the problem type subject as category, the description
 * as remark.
 */
package com.obreno.salesman.questionregister.model;

import java.util.List;

public class WaybillAbnormalModel implements IAbnormal {

    /**
     * These spellings match the keys that QuestionRegisterPresenter sends to
     * uploadAbnormalPieceData.
     */
    public String probleDescription;
    public String probleTypeSubjectCode;
    public String probleTypeSubjectId;
    public String probleTypeSubjectName;

    public String waybillNo;
    public List<String> urls;

    @Override
    public String getId() {
        return waybillNo;
    }

    @Override
    public String getAbnormalName() {
        return probleTypeSubjectName;
    }

    @Override
    public String getAbnormalCode() {
        return probleTypeSubjectCode;
    }

    @Override
    public String getAbnormalId() {
        return probleTypeSubjectId;
    }

    @Override
    public String getRemark() {
        return probleDescription;
    }

    /**
     * Same joining as the order model: [a, b, c] gives "a,b,c"; a null or empty list gives "".
     */
    @Override
    public String getImages() {
        if (urls == null || urls.isEmpty()) {
            return "";
        }
        int size = urls.size();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size; i++) {
            if (sb.length() > 0) sb.append(",");
            sb.append(urls.get(i));
        }
        return sb.toString();
    }
}
