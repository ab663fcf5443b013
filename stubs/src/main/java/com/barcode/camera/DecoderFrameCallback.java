// Stand-in for the licensed KL decoder SDK's frame callback interface.
package com.barcode.camera;

import com.barcode.scanner.Barcode;

/**
 * Receives a decoded barcode.
 */
public interface DecoderFrameCallback {

    void onBarcodeCallback(Barcode barcode);
}
