package com.obreno.salesman.protocol.entity;

/**
 * An abnormal-piece (problem or retention) type of the basic data; first-level types are parents
 * of second-level ones.
 */
public interface IAbnormalPieceInfo {
    /** Id. */
    int getId();

    /** Code. */
    String getCode();

    /** Name. */
    String getName();

    /** Whether this is a first-level type. */
    boolean isParent();

    /** Id of the parent type, as text. */
    String getParentId();

    /** Operation type of the first-level type. */
    String getLevelOneOpType();
}
