package com.obreno.salesman.protocol.entity;

import java.io.Serializable;

/**
 * One stored scan row of any scan kind, as the offline records, upload and delete history read it.
 */
public interface IScanData extends Serializable {
    /** Package (bag) number, or null. */
    String getPackageNumber();

    /** Waybill number, or null. */
    String getWaybillId();

    /** Task code, or null. */
    String getTaskCode();

    /** Car sign (seal) number, or null. */
    String getCarSignNumber();

    /** Scan time text. */
    String getScanTime();

    /** Id of the device that scanned. */
    String getScanPda();

    /** Upload time in epoch milliseconds, or null when not uploaded. */
    Long getUploadTime();

    /** Row id. */
    Long getId();

    /** Name of the scan operation shown in the delete history. */
    String getOperatorName();
}
