package com.obreno.salesman.protocol.entity;

/**
 * A staff member of the basic data.
 */
public interface IStaff {
    /** Id. */
    int getId();

    /** Staff code. */
    String getCode();

    /** Name. */
    String getName();

    /** Mobile number. */
    String getMobile();
}
