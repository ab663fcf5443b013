// Stand-in for the camera QR scan library's (zbar based) CameraPreview view. There is no camera:
// the view shows nothing, and a decoded text comes in through deliver(String), which hands it to
// the scan callback of the preview that is running.
package cn.bertsir.zbar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * Camera preview that decodes nothing itself; deliver hands a decoded text to the running one.
 */
public class CameraPreview extends FrameLayout {

    /** The preview between start() and stop(); only it receives delivered texts. */
    private static volatile CameraPreview running;

    private volatile ScanCallback scanCallback;

    public CameraPreview(Context context) {
        super(context);
    }

    public void setScanCallback(ScanCallback scanCallback) {
        this.scanCallback = scanCallback;
    }

    /**
     * No camera, so there is no torch to switch.
     */
    public void setFlash(boolean open) {
    }

    public void start() {
        running = this;
    }

    public void stop() {
        if (running == this) {
            running = null;
        }
    }

    /**
     * Hands a decoded text to the running preview's callback on the main thread, as a camera
     * decode would. Returns false when no preview is running or it has no callback.
     */
    public static boolean deliver(String text) {
        final CameraPreview preview = running;
        if (preview == null || preview.scanCallback == null) {
            return false;
        }
        final Qr.ScanResult result = new Qr.ScanResult();
        result.setContent(text);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            preview.scanCallback.onScanResult(result);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ScanCallback callback = preview.scanCallback;
                    if (callback != null) {
                        callback.onScanResult(result);
                    }
                }
            });
        }
        return true;
    }
}
