package com.obreno.salesman.protocol.entity;

/**
 * An area of the basic data: province (type 2), city (3) or district (4).
 */
public interface IArea {
    /** Id. */
    Long getId();

    /** Id of the enclosing area. */
    Long getParentId();

    /** Level: 2 province, 3 city, 4 district. */
    int getType();

    /** Name. */
    String getNativeName();
}
