package com.obreno.salesman.basicdata.model;

/**
 * Version of one basic-data set: the server's list (version/list) and the local BASICS_VERSION
 * rows. type is 1 when the set needs downloading and 0 when the local copy is current.
 */
public class BasicsVersion {
    /** Local key, null for the server's entries until matched with a local row. */
    private Long vid;
    /** Name of the set: "network", "staff", "customer", "abnormalPiece", "baseData", ... */
    private String tableName;
    /** Version as text, compared as a number. */
    private String version;
    /** 1 = needs an update, 0 = up to date. */
    private int type;

    public BasicsVersion(Long vid, String tableName, String version, int type) {
        this.vid = vid;
        this.tableName = tableName;
        this.version = version;
        this.type = type;
    }

    public BasicsVersion() {
    }

    public Long getVid() {
        return vid;
    }

    public void setVid(Long vid) {
        this.vid = vid;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
