/*
 * Pairs one package header (MasterBean) with the waybill rows scanned into that package (a list of
 * DetailListBean) in a single mutable holder. Callers fill both parts through the setters and read
 * them back through the getters; the class adds no checks and computes no values. Only MasterBean
 * defines equality. It is keyed on packageNumber, scanPda and listId, so two headers with the same
 * package, device and batch count as one in hash-based collections, even when their weight, size,
 * chipCodse or rfid differ.
 */
package com.obreno.salesman.greendao.bean;

import java.util.List;

public class UploadCyclePackBean {
    /**
     * Holds the list passed to setDetailList by reference. It stays null until that call, so
     * readers must handle null as well as an empty list.
     */
    private List<DetailListBean> detailList;

    /**
     * Null until setMaster is called, because the outer class never creates one itself.
     */
    private MasterBean master;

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
     * One waybill scanned into the package. Nothing here checks that its listId, packageNumber or
     * scanPda match the master's, so callers must keep them consistent.
     */
    public static class DetailListBean {
        /**
         * 批次号
         */
        private String listId;
        /**
         * 运单号
         */
        private String waybillId;
        /**
         * 扫描时间
         */
        private String scanTime;
        /**
         * 包裹号
         */
        private String packageNumber;
        /**
         * 扫描pda
         */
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

    /**
     * Weight, the three dimensions and scanTime are kept as the strings given, with no parsing,
     * range check or unit conversion here.
     */
    public static class MasterBean {
        /**
         * 包裹号
         */
        private String packageNumber;

        /**
         * 包裹重量
         */
        private String packageWeight;
        /**
         * 包裹长度
         */
        private String packageLength;
        /**
         * 包裹宽度
         */
        private String packageWide;
        /**
         * 包裹高度
         */
        private String packageHigh;
        /**
         * 扫描时间
         */
        private String scanTime;
        /**
         * pda号
         */
        private String scanPda;
        /**
         * 拆包网点id
         */
        private String unpackingNetworkId;
        /**
         * 拆包网点编码
         */
        private String unpackingNetworkCode;
        /**
         * 拆包网点名称
         */
        private String unpackingNetworkName;
        /**
         * 批次号
         */
        private String listId;

        /**
         * chipCodse and rfid take no part in equals or hashCode, so changing them does not alter a
         * bean's identity inside a HashSet or HashMap.
         */
        private String chipCodse;

        private String rfid;

        public String getRfid() {
            return rfid;
        }

        public void setRfid(String rfid) {
            this.rfid = rfid;
        }

        public String getChipCodse() {
            return chipCodse;
        }

        public void setChipCodse(String chipCodse) {
            this.chipCodse = chipCodse;
        }

        public String getPackageNumber() {
            return packageNumber;
        }

        public void setPackageNumber(String packageNumber) {
            this.packageNumber = packageNumber;
        }

        public String getUnpackingNetworkId() {
            return unpackingNetworkId;
        }

        public void setUnpackingNetworkId(String unpackingNetworkId) {
            this.unpackingNetworkId = unpackingNetworkId;
        }

        public String getUnpackingNetworkCode() {
            return unpackingNetworkCode;
        }

        public void setUnpackingNetworkCode(String unpackingNetworkCode) {
            this.unpackingNetworkCode = unpackingNetworkCode;
        }

        public String getUnpackingNetworkName() {
            return unpackingNetworkName;
        }

        public void setUnpackingNetworkName(String unpackingNetworkName) {
            this.unpackingNetworkName = unpackingNetworkName;
        }

        public String getPackageWeight() {
            return packageWeight;
        }

        public void setPackageWeight(String packageWeight) {
            this.packageWeight = packageWeight;
        }

        public String getPackageLength() {
            return packageLength;
        }

        public void setPackageLength(String packageLength) {
            this.packageLength = packageLength;
        }

        public String getPackageWide() {
            return packageWide;
        }

        public void setPackageWide(String packageWide) {
            this.packageWide = packageWide;
        }

        public String getPackageHigh() {
            return packageHigh;
        }

        public void setPackageHigh(String packageHigh) {
            this.packageHigh = packageHigh;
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

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Requires the exact same class rather than instanceof, so an instance of a subclass
            // is never equal to a plain MasterBean.
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            MasterBean that = (MasterBean) o;
            // Only the three key fields are compared. All three must be non-null on this instance,
            // or the call throws NullPointerException.
            return packageNumber.equals(that.packageNumber)
                    && scanPda.equals(that.scanPda)
                    && listId.equals(that.listId);
        }

        @Override
        public int hashCode() {
            int result = 0;
            // Returns 0 whenever any key field is null, so all such beans share one hash bucket.
            if (packageNumber != null && scanPda != null && listId != null) {
                // The hash is a plain sum that wraps on int overflow. For example, packageNumber
                // "A" (65), scanPda "B" (66) and listId "C" (67) give 198. Swapping those values
                // among the fields gives the same 198, and equals then tells the two beans apart.
                result = packageNumber.hashCode() + scanPda.hashCode() + listId.hashCode();
            }
            return result;
        }
    }
}
