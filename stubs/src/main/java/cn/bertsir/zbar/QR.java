// Stand-in for the camera QR scan library's (zbar based) QR holder of the licensed HSM decoder.
package cn.bertsir.zbar;

import android.content.Context;

import com.honeywell.barcode.HSMDecoder;

/**
 * Holds the one HSM decoder of the process.
 */
public class QR {

    private static final QR INSTANCE = new QR();

    private HSMDecoder decoder;

    public static QR get() {
        return INSTANCE;
    }

    public void createDecoder(Context context) {
        if (decoder == null) {
            decoder = new HSMDecoder();
        }
    }

    /**
     * Null until createDecoder and again after destroy.
     */
    public HSMDecoder getDecoder() {
        return decoder;
    }

    public void destroy() {
        decoder = null;
    }
}
