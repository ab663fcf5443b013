package com.obreno.salesman.protocol.entity;

/**
 * A payment manner (settlement) of the basic data.
 */
public interface IPaymentMannerInfo {
    /** Settlement code of sender-pays cash. */
    String PP_CASH = "PP_CASH";

    /** Whether the settlement code is sender-pays cash. */
    static boolean isPPCash(String settlementCode) {
        return PP_CASH.equals(settlementCode);
    }
}
