package com.obreno.salesman.ui.main.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the server's scan-record search (GET command/search): the total number of records
 * and the records of the page.
 */
public class QueryModel {
    private int total;
    private List<RecordsBean> records;

    public int getTotal() {
        return total;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * One scan record: the scanned waybill number and the scan time ("yyyy-MM-dd HH:mm:ss").
     */
    public static class RecordsBean {
        @SerializedName(value = "waybillId", alternate = {"waybillNo"})
        private String waybillId;
        private String scanTime;

        public String getWaybillId() {
            return waybillId;
        }

        public String getScanTimeX() {
            return scanTime;
        }
    }
}
