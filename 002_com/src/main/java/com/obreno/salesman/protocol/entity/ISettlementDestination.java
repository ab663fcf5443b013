package com.obreno.salesman.protocol.entity;

/**
 * A settlement destination (freight start or end point) returned by the freight calculation.
 */
public interface ISettlementDestination {
}
