package com.obreno.salesman.base.event;

/**
 * Posted when intercept records were uploaded.
 */
public class EventInterceptScan {
}
