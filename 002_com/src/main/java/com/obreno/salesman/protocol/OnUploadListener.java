package com.obreno.salesman.protocol;

import com.obreno.salesman.protocol.entity.IScanData;

import java.util.List;

/**
 * Told how an upload task ended.
 */
public interface OnUploadListener {
    /** The upload went through; the list holds the uploaded rows, or is null. */
    void onUploadSuccess(List<IScanData> list);

    /** The upload failed, with the message to show (may be null). */
    void onUploadError(String errorMsg);
}
