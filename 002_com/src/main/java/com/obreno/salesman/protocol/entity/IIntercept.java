package com.obreno.salesman.protocol.entity;

/**
 * An intercept record of a waybill.
 */
public interface IIntercept {
    /** Intercepted waybill number. */
    String getWaybillNo();

    /** Whether the intercept has been handled by a scan. */
    boolean isComplete();

    /** Id of the intercept record. */
    Long getInterceptId();
}
