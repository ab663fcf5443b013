package com.obreno.salesman.protocol.entity;

/**
 * An entry of the delete history: which row of which scan operation was deleted.
 */
public interface IDeleteRecordBean {
    /** Name of the scan operation the row belongs to. */
    String getOperator();

    /** Number of the deleted row (waybill, package or car sign number). */
    String getNo();

    /** Id of the deleted row in its table. */
    Long getForeignKeyId();
}
