package com.obreno.salesman.protocol.entity;

/**
 * A goods (article) type of the basic data.
 */
public interface IArticleTypeInfo {
    /** Name. */
    String getName();
}
