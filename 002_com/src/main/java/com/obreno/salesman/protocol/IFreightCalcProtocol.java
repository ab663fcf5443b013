package com.obreno.salesman.protocol;

import com.obreno.salesman.protocol.entity.ISettlementDestination;

/**
 * Freight service ("FREIGHT_CALC_SERVICE"): asks the server for the freight between two
 * addresses.
 */
public interface IFreightCalcProtocol {
    /** Calculates the freight from sender to receiver province/city/area and reports it to the listener. */
    void calcFreightByAddress(String sendProId, String sendCityId, String sendAreaId, String recProId, String recCityId, String recAreaId, Integer customerId, String productTypeCode, String settlementCode, String time, String value, ICalcResultListener listener);

    /**
     * Result of a freight calculation.
     */
    interface ICalcResultListener {
        /** Start and end settlement destinations, charged weight and formatted cost ("0.00" on failure). */
        void onCalcResult(ISettlementDestination startDestination, ISettlementDestination endDestination, String weight, String cost);
    }
}
