package com.obreno.salesman.record.greendao.bean;

import com.obreno.salesman.protocol.entity.IDeleteRecordBean;

/**
 * One entry of the delete history: a scan row deleted from the offline records or a scan screen,
 * with the scan type it was deleted from, the operation label, its number and its row id. A bean
 * without id is a date header row of the history list.
 */
public class DeleteRecordBean implements IDeleteRecordBean {
    private Long id;
    /** Scan type key of the screen it was deleted from, e.g. "pack". */
    private String scanType;
    /** Operation label of the row (its getOperatorName()). */
    private String operator;
    /** Waybill, package, car sign or task number of the row. */
    private String no;
    /** Id of the deleted row in its own table. */
    private Long foreignKeyId;
    /** Time of the deletion, yyyy-MM-dd HH:mm:ss. */
    private String addTime;
    /** Login id of the user who deleted it. */
    private String userId;

    public DeleteRecordBean(Long id, String scanType, String operator, String no, Long foreignKeyId,
                            String addTime, String userId) {
        this.id = id;
        this.scanType = scanType;
        this.operator = operator;
        this.no = no;
        this.foreignKeyId = foreignKeyId;
        this.addTime = addTime;
        this.userId = userId;
    }

    public DeleteRecordBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getScanType() {
        return scanType;
    }

    public void setScanType(String scanType) {
        this.scanType = scanType;
    }

    @Override
    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    @Override
    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    @Override
    public Long getForeignKeyId() {
        return foreignKeyId;
    }

    public void setForeignKeyId(Long foreignKeyId) {
        this.foreignKeyId = foreignKeyId;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
