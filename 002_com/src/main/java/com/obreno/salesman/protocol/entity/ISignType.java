package com.obreno.salesman.protocol.entity;

/**
 * A sign (return) type of the basic data.
 */
public interface ISignType {
    /** Id. */
    int getId();

    /** Code. */
    String getCode();

    /** Name. */
    String getName();
}
