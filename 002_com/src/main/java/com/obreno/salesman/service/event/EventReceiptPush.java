package com.obreno.salesman.service.event;

/**
 * Posted on the default EventBus when a receipt push message arrives (JPushReceiver); it carries
 * no data.
 */
public class EventReceiptPush {
}
