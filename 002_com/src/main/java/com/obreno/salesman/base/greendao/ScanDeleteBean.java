package com.obreno.salesman.base.greendao;

/**
 * A scan shown in the delete-scan list: its code, scan time ("yyyy-MM-dd HH:mm:ss") and whether
 * it was deleted. Also the rows of the server's delete-scan list.
 */
public class ScanDeleteBean {
    public String billcode;
    public String scanTime;
    public boolean isDeleted;

    public ScanDeleteBean(String scanTime, boolean isDeleted, String billcode) {
        this.scanTime = scanTime;
        this.isDeleted = isDeleted;
        this.billcode = billcode;
    }
}
