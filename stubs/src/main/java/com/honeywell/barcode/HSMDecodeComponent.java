// Stand-in for the Honeywell scanner SDK's camera view component. There is no camera: the view
// shows nothing.
package com.honeywell.barcode;

import android.content.Context;
import android.view.View;

/**
 * Empty camera view.
 */
public class HSMDecodeComponent extends View {

    public HSMDecodeComponent(Context context) {
        super(context);
    }

    /**
     * No camera, so there is nothing to switch.
     */
    public void enableScanning(boolean enable) {
    }

    public void dispose() {
    }
}
