// Stand-in for the Honeywell scanner SDK's decoder. It decodes nothing; deliver(String) hands a
// text to the listeners as a decode would.
package com.honeywell.barcode;

import com.honeywell.plugins.decode.DecodeResultListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the result listeners; there is no camera, so the flash is only a no-op.
 */
public class HSMDecoder {

    private final List<DecodeResultListener> listeners = new CopyOnWriteArrayList<>();

    public void addResultListener(DecodeResultListener listener) {
        listeners.add(listener);
    }

    public void removeResultListener(DecodeResultListener listener) {
        listeners.remove(listener);
    }

    public void toggleFlash(boolean on) {
    }

    /**
     * Hands one decoded text to every listener.
     */
    public void deliver(String text) {
        HSMDecodeResult[] results = new HSMDecodeResult[]{new HSMDecodeResult(text)};
        for (DecodeResultListener listener : listeners) {
            listener.onHSMDecodeResult(results);
        }
    }
}
