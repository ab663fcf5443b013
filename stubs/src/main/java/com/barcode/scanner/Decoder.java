// Stand-in for the licensed KL decoder SDK's decoder. The vendor's licence check cannot be had,
// so authorize always refuses and the program falls back to its default scan core.
package com.barcode.scanner;

import android.content.Context;

/**
 * Decoder that is never authorized and decodes nothing.
 */
public class Decoder {

    private static final Decoder INSTANCE = new Decoder();

    public static Decoder getDecoder() {
        return INSTANCE;
    }

    /**
     * Refuses every licence key; returns false.
     */
    public boolean authorize(Context context, String key) {
        return false;
    }

    public void create() {
    }

    public void setConfig(int id, int index, int value) {
    }

    public void setScanMode(int mode) {
    }

    public void stop() {
    }
}
