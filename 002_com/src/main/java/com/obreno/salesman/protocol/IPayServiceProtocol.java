package com.obreno.salesman.protocol;

/**
 * Payment service: holds the view of a waybill's charges that payment works on.
 */
public interface IPayServiceProtocol {

    /**
     * A waybill's charges as payment reads them.
     */
    interface IPayInfo {
        /** Waybill number. */
        String getWaybillNo();

        /** Settlement (payment manner) code. */
        String getSettlementCode();

        /** Name of the paid mode. */
        String getPaidModeName();

        /** Id of the paid mode. */
        String getPaidModeId();

        /** Code of the paid mode. */
        String getPaidModeCode();

        /** Insurance fee. */
        String getInsuredFee();

        /** Packing fee. */
        String getPacketFreight();

        /** Freight. */
        String getFreight();

        /** Total to pay. */
        String getTotalFreight();

        /** Whether the charges are still to be paid. */
        boolean isPay();
    }
}
