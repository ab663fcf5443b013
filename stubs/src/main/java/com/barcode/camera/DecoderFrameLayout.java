// Stand-in for the licensed KL decoder SDK's camera layout. There is no camera: the view shows
// nothing, and deliver(String, String) hands a text to the frame callback as a decode would.
package com.barcode.camera;

import android.content.Context;
import android.graphics.PointF;
import android.util.SizeF;
import android.widget.FrameLayout;

import com.barcode.scanner.Barcode;

/**
 * Empty camera layout that keeps the frame callback.
 */
public class DecoderFrameLayout extends FrameLayout {

    private DecoderFrameCallback frameCallback;

    public DecoderFrameLayout(Context context) {
        super(context);
    }

    /**
     * No camera frames, so there is nothing to crop.
     */
    public void setDecoderCropArea(PointF center, SizeF size) {
    }

    public void setFrameCallback(DecoderFrameCallback callback) {
        this.frameCallback = callback;
    }

    /**
     * Hands one decoded text and its symbology name to the callback, if one is set.
     */
    public void deliver(String result, String format) {
        if (frameCallback != null) {
            frameCallback.onBarcodeCallback(new Barcode(result, format));
        }
    }
}
