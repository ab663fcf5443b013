// Stand-in for the Honeywell scanner SDK's decode result.
package com.honeywell.barcode;

/**
 * One decoded code.
 */
public class HSMDecodeResult {

    private final String barcodeData;

    public HSMDecodeResult(String barcodeData) {
        this.barcodeData = barcodeData;
    }

    public String getBarcodeData() {
        return barcodeData;
    }
}
