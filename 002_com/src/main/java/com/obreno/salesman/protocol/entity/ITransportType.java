package com.obreno.salesman.protocol.entity;

/**
 * A transport manner (vehicle type) of the basic data.
 */
public interface ITransportType {
    /** Id. */
    int getId();

    /** Code. */
    String getCode();

    /** Name. */
    String getName();
}
