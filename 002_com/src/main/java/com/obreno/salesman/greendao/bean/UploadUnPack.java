/*
 * Holds one master record and a list of detail records as plain mutable fields, with no logic
 * beyond getters and setters. Callers fill a MasterBean and any number of DetailListBean entries,
 * then attach them through the setters. Every field starts as null and stays null until set, and
 * nothing checks or links the values across the two nested types.
 */
package com.obreno.salesman.greendao.bean;

import java.util.List;

public class UploadUnPack {

    private MasterBean master;
    /**
     * The getter returns this same list reference, so changes a caller makes to the list after
     * setting it show up here too. The value is null until setDetailList is called.
     */
    private List<DetailListBean> detailList;

    public MasterBean getMaster() {
        return master;
    }

    public void setMaster(MasterBean master) {
        this.master = master;
    }

    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<DetailListBean> detailList) {
        this.detailList = detailList;
    }

    /**
     * Four string fields read and written only through their accessors; no field is validated or
     * converted.
     */
    public static class MasterBean {

        private String packageNumber;
        private String scanTime;
        private String scanPda;
        private String listId;

        public String getPackageNumber() {
            return packageNumber;
        }

        public void setPackageNumber(String packageNumber) {
            this.packageNumber = packageNumber;
        }

        public String getScanTime() {
            return scanTime;
        }

        public void setScanTime(String scanTime) {
            this.scanTime = scanTime;
        }

        public String getScanPda() {
            return scanPda;
        }

        public void setScanPda(String scanPda) {
            this.scanPda = scanPda;
        }

        public String getListId() {
            return listId;
        }

        public void setListId(String listId) {
            this.listId = listId;
        }
    }

    /**
     * Carries the same four fields as MasterBean plus waybillId. Nothing in the class ties a
     * detail's values to the master's, so keeping listId or packageNumber consistent between them
     * is up to the caller.
     */
    public static class DetailListBean {

        private String listId;
        private String waybillId;
        private String scanTime;
        private String packageNumber;
        private String scanPda;

        public String getListId() {
            return listId;
        }

        public void setListId(String listId) {
            this.listId = listId;
        }

        public String getWaybillId() {
            return waybillId;
        }

        public void setWaybillId(String waybillId) {
            this.waybillId = waybillId;
        }

        public String getScanTime() {
            return scanTime;
        }

        public void setScanTime(String scanTime) {
            this.scanTime = scanTime;
        }

        public String getPackageNumber() {
            return packageNumber;
        }

        public void setPackageNumber(String packageNumber) {
            this.packageNumber = packageNumber;
        }

        public String getScanPda() {
            return scanPda;
        }

        public void setScanPda(String scanPda) {
            this.scanPda = scanPda;
        }
    }
}
