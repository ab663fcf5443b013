package com.obreno.salesman.protocol;

import java.util.List;

/**
 * Deliver-operation record service ("DELIVER_OPERATOR_RECORD_SERVICE"): notes which operations
 * were done on which waybills.
 */
public interface IDeliverProtocol {
    /** Records that the operation (a flag value) was done on these waybills. */
    void save(int operation, List<String> waybillNos);
}
