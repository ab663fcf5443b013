package com.obreno.salesman.ui.network.model;

/**
 * Answer of interceptorPiece/interceptorRecordAndReback for one waybill: whether it is to be
 * returned ("4") or forwarded ("5"), and whether this network holds its intercept record ("1").
 */
public class InterceptRecordResult {
    private String isRebackTransfer;
    private String isInterceptRecord;

    public String getIsRebackTransfer() {
        return isRebackTransfer;
    }

    public String getIsInterceptRecord() {
        return isInterceptRecord;
    }
}
