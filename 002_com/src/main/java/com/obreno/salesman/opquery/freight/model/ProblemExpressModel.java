/*
 * Plain holder for a problem-parcel archive record: its status, retention deadline, number of
 * copies, archive date and alias, each kept as a string in a private field with a getter and
 * setter.
 */
package com.obreno.salesman.opquery.freight.model;

/**
 * @description 问题件
 */

public class ProblemExpressModel {

    private String recordStatus;//档案状态
    /**
     * Stored as text; no date format is checked here.
     */
    private String recordDeadline;//档案保留截止时间
    /**
     * Kept as a string, so callers must parse it before doing any arithmetic.
     */
    private String volume;//份数
    private String archiveDate;//归档日期
    private String recordAlias;//档案别名

    public String getRecordStatus() {
        return recordStatus;
    }

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
    }

    public String getRecordDeadline() {
        return recordDeadline;
    }

    public void setRecordDeadline(String recordDeadline) {
        this.recordDeadline = recordDeadline;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getArchiveDate() {
        return archiveDate;
    }

    public void setArchiveDate(String archiveDate) {
        this.archiveDate = archiveDate;
    }

    public String getRecordAlias() {
        return recordAlias;
    }

    public void setRecordAlias(String recordAlias) {
        this.recordAlias = recordAlias;
    }
}
