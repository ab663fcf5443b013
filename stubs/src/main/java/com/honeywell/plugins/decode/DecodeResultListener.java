// Stand-in for the Honeywell scanner SDK's decode result listener interface.
package com.honeywell.plugins.decode;

import com.honeywell.barcode.HSMDecodeResult;

/**
 * Receives the codes of one decode.
 */
public interface DecodeResultListener {

    void onHSMDecodeResult(HSMDecodeResult[] result);
}
