package com.obreno.salesman.greendao.bean;

import java.util.List;

/**
 * Upload payload of the SRJ scan (收件建包): one package header and the waybill rows received into
 * that package, sent as the body of scanList/uploadCRPData.
 */
public class UploadSRJBean {
    private MasterBean master;

    private List<DetailListBean> detailList;

    public void setMaster(MasterBean master) {
        this.master = master;
    }

    public void setDetailList(List<DetailListBean> detailList) {
        this.detailList = detailList;
    }

    /**
     * Package header: package number, batch, device and scan time of the first row.
     */
    public static class MasterBean {
        /**
         * 包裹号
         */
        private String packageNumber;

        /**
         * 批次号
         */
        private String listId;

        /**
         * 扫描pda
         */
        private String scanPda;

        /**
         * 扫描时间
         */
        private String scanTime;

        public void setPackageNumber(String packageNumber) {
            this.packageNumber = packageNumber;
        }

        public void setListId(String listId) {
            this.listId = listId;
        }

        public void setScanPda(String scanPda) {
            this.scanPda = scanPda;
        }

        public void setScanTime(String scanTime) {
            this.scanTime = scanTime;
        }
    }

    /**
     * One waybill received into the package, with its customer, salesman and weight.
     */
    public static class DetailListBean {
        /**
         * 批次号
         */
        private String listId;

        /**
         * 包裹号
         */
        private String packageNumber;

        /**
         * 扫描时间
         */
        private String scanTime;

        /**
         * 运单号
         */
        private String waybillId;

        /**
         * 扫描pda
         */
        private String scanPda;

        /**
         * 客户id
         */
        private String customerId;

        /**
         * 客户名称
         */
        private String customerName;

        /**
         * 业务员id
         */
        private String salesmanId;

        /**
         * 业务员编码
         */
        private String salesmanCode;

        /**
         * 业务员名称
         */
        private String salesmanName;

        /**
         * 重量类型
         */
        private int weightFlag;

        /**
         * 重量
         */
        private String weight;

        /**
         * 是否协议客户
         */
        private int isProtocol;

        /**
         * 业务员电话
         */
        private String salesmanContact;

        public void setListId(String listId) {
            this.listId = listId;
        }

        public void setPackageNumber(String packageNumber) {
            this.packageNumber = packageNumber;
        }

        public void setScanTime(String scanTime) {
            this.scanTime = scanTime;
        }

        public void setWaybillId(String waybillId) {
            this.waybillId = waybillId;
        }

        public void setScanPda(String scanPda) {
            this.scanPda = scanPda;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setSalesmanId(String salesmanId) {
            this.salesmanId = salesmanId;
        }

        public void setSalesmanCode(String salesmanCode) {
            this.salesmanCode = salesmanCode;
        }

        public void setSalesmanName(String salesmanName) {
            this.salesmanName = salesmanName;
        }

        public void setWeightFlag(int weightFlag) {
            this.weightFlag = weightFlag;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public void setIsProtocol(int isProtocol) {
            this.isProtocol = isProtocol;
        }

        public void setSalesmanContact(String salesmanContact) {
            this.salesmanContact = salesmanContact;
        }
    }
}
