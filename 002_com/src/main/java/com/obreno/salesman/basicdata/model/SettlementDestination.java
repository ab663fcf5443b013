package com.obreno.salesman.basicdata.model;

import com.obreno.salesman.protocol.entity.ISettlementDestination;

/**
 * A settlement destination of the basic data. The set is not downloaded (only its version is
 * kept), so the download callback always gets null lists of it.
 */
public class SettlementDestination implements ISettlementDestination {
}
