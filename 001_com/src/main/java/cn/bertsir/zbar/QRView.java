/*
 * Hosts one of three barcode engines as a full-size child of this FrameLayout and passes decoded
 * text to one QRScanCallback. Each init method first tears down the current engine with
 * removeAllViews and destroy, then adds its own view. initKLCore and initHSMCore fall back to the
 * default CameraPreview engine when licensing fails or throws. start, stop, setFlash and destroy
 * act only on engines whose field is non-null, so those fields also record which engine is active.
 * Call setQrScanCallback before initKLCore or initHSMCore, because their listeners copy the
 * callback when they are built.
 */
package cn.bertsir.zbar;

import android.content.Context;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SizeF;
import android.widget.FrameLayout;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.Qr.Symbol;
import cn.bertsir.zbar.utils.QRUtils;

import com.barcode.camera.DecoderFrameCallback;
import com.barcode.camera.DecoderFrameLayout;
import com.barcode.scanner.Barcode;
import com.barcode.scanner.Decoder;
import com.honeywell.barcode.HSMDecodeComponent;
import com.honeywell.barcode.HSMDecodeResult;
import com.honeywell.license.ActivationManager;
import com.honeywell.plugins.decode.DecodeResultListener;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class QRView extends FrameLayout implements ScanCallback {

    protected CameraPreview cameraPreview;
    private QRScanCallback qrScanCallback;
    private HSMDecodeComponent component;
    private MyDecodeResultListener decodeResultListener;

    /**
     * Static, so once one authorize succeeds, later initKLCore calls on any QRView skip both
     * authorize and initKlDecoder. Volatile makes the flag visible across threads.
     */
    private static volatile boolean DECODER_AUTHORIZE = false;
    private DecoderFrameLayout decoderFrameLayout;

    public QRView(Context context) {
        super(context);
    }

    public QRView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QRView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initDefaultCore(Context context){
        init(context);
    }

    /**
     * Writes shared static settings in Symbol, so every QRView in the process sees these values.
     * The context argument is used only for the screen metrics; the preview itself is built with
     * getContext().
     */
    private void init(Context context) {
        destroy();
        removeAllViews();
        Symbol.scanType = 3;
        Symbol.scanFormat = 25;
        Symbol.is_only_scan_center = true;
        Symbol.is_auto_zoom = false;
        Symbol.doubleEngine = false;
        Symbol.looperScan = true;
        Symbol.looperWaitTime = 800;
        Symbol.screenWidth = QRUtils.getInstance().getScreenWidth(context);
        Symbol.screenHeight = QRUtils.getInstance().getScreenHeight(context);

        cameraPreview = new CameraPreview(getContext());
        cameraPreview.setScanCallback(this);
        addView(cameraPreview, new LayoutParams
                (LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }


    public void initKLCore(Context context){
        try {
            // A failed authorize leaves the flag false, so the next call tries again.
            // initKlDecoder runs only on the call that first succeeds.
            if (!DECODER_AUTHORIZE) {
                DECODER_AUTHORIZE = Decoder.getDecoder().authorize(context, "YOUR_DECODER_LICENSE_KEY");
                if (DECODER_AUTHORIZE) {
                    initKlDecoder();
                }
            }

            removeAllViews();
            destroy();

            if (DECODER_AUTHORIZE) {
                decoderFrameLayout = new DecoderFrameLayout(context);
                // The center and size are passed as values between 0 and 1 to set the crop area of
                // the decoder layout.
                PointF center = new PointF(0.5f, 0.3f);
                SizeF size = new SizeF(0.45f, 0.15f);
                decoderFrameLayout.setDecoderCropArea(center, size);
                addView(decoderFrameLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                // The listener keeps the callback set at this moment. A callback set later does
                // not reach this engine unless initKLCore runs again.
                decoderFrameLayout.setFrameCallback(new MyDecodeResultListener2(qrScanCallback));
            } else {
                init(context);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            init(context);
        }
    }

    /**
     * Creates the decoder, applies a fixed sequence of setConfig calls and then selects the scan
     * mode. It runs only right after a successful authorize.
     */
    void initKlDecoder() {
        Decoder.getDecoder().create();
        Decoder.getDecoder().setConfig(38, 0, 0);
        Decoder.getDecoder().setConfig(127, 0, 0);
        Decoder.getDecoder().setConfig(130, 0, 1);
        Decoder.getDecoder().setConfig(128, 0, 1);
        Decoder.getDecoder().setConfig(39, 0, 1);
        Decoder.getDecoder().setConfig(93, 0, 1);
        Decoder.getDecoder().setConfig(34, 0, 0);
        Decoder.getDecoder().setConfig(8, 0, 1);
        Decoder.getDecoder().setConfig(13, 0, 1);
        Decoder.getDecoder().setConfig(26, 0, 0);
        Decoder.getDecoder().setConfig(25, 0, 0);
        Decoder.getDecoder().setConfig(27, 0, 0);
        Decoder.getDecoder().setConfig(28, 0, 0);
        Decoder.getDecoder().setConfig(129, 0, 0);
        Decoder.getDecoder().setConfig(12, 0, 1);
        Decoder.getDecoder().setConfig(9, 0, 1);
        Decoder.getDecoder().setConfig(135, 0, 0);
        Decoder.getDecoder().setConfig(136, 0, 0);
        Decoder.getDecoder().setConfig(57, 0, 0);
        Decoder.getDecoder().setConfig(137, 0, 0);
        Decoder.getDecoder().setConfig(64, 0, 1);
        Decoder.getDecoder().setScanMode(2);
    }

    public boolean isSupportCrop() {
        return cameraPreview != null;
    }

    public void initHSMCore(Context context){
        removeAllViews();
        destroy();
        // Activation is attempted only if the decoder is not already active. The second check
        // sends a failed activation to the default engine.
        if (!ActivationManager.isActivated(context)) {
            ActivationManager.activate(context, "YOUR_HSM_ACTIVATION_KEY");
        }
        if(ActivationManager.isActivated(context)){
            // The decoder is created first because the listener below is registered on
            // QR.get().getDecoder().
            QR.get().createDecoder(context);
            component = new HSMDecodeComponent(getContext());
            component.enableScanning(true);
            addView(component, new LayoutParams
                    (LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            decodeResultListener = new MyDecodeResultListener(qrScanCallback);
            QR.get().getDecoder().addResultListener(decodeResultListener);
        }else {
            init(context);
        }
    }

    public boolean isDefaultCore(){
        return cameraPreview != null;
    }

    public void setQrScanCallback(QRScanCallback qrScanCallback) {
        this.qrScanCallback = qrScanCallback;
    }

    public void setFlash(boolean open){
        if (cameraPreview != null) {
            cameraPreview.setFlash(open);
        }
        if (component != null) {
            QR.get().getDecoder().toggleFlash(open);
        }
        // the KL decoder layout has no flash control here
    }

    public void start() {
        if (cameraPreview != null) {
            cameraPreview.start();
        }
        if (component != null) {
            component.enableScanning(true);
        }
    }

    public void stop() {
        if (cameraPreview != null) {
            cameraPreview.stop();
        }
        if (component != null) {
            component.enableScanning(false);
        }
    }

    /**
     * Each branch checks its own field, so calling this with no engine set up only runs stop().
     */
    public void destroy(){
        stop();

        if (cameraPreview != null) {
            cameraPreview.setScanCallback(null);
            cameraPreview = null;
        }
        if (component != null) {
            // The listener is removed before QR.get().destroy(), so no more results reach a
            // listener whose view is being disposed.
            if(decodeResultListener != null) {
                QR.get().getDecoder().removeResultListener(decodeResultListener);
            }
            component.enableScanning(false);
            QR.get().getDecoder().toggleFlash(false);
            QR.get().destroy();
            component.dispose();
            component = null;
        }

        // For the KL engine only the shared decoder is stopped. The layout field keeps its
        // reference.
        if(decoderFrameLayout != null){
            Decoder.getDecoder().stop();
        }
    }

    /**
     * Receives results from CameraPreview in the default engine and passes on only the content
     * text.
     */
    @Override
    public void onScanResult(ScanResult result) {
        if (qrScanCallback != null) {
            qrScanCallback.onScan(result.content);
        }
    }

    public interface QRScanCallback {
        void onScan(String content);
    }

    /**
     * Debounces KL results. After one barcode is delivered, the next ones are dropped until an
     * RxJava timer sets the flag again 400 ms later.
     */
    public static class MyDecodeResultListener2 implements DecoderFrameCallback {

        private QRScanCallback qrScanCallback;
        private volatile boolean decodingEnabled = true;

        public MyDecodeResultListener2(QRScanCallback qrScanCallback) {
            this.qrScanCallback = qrScanCallback;
        }

        @Override
        public void onBarcodeCallback(Barcode barcode) {
            // Callbacks whose format is null or empty are dropped and do not start the debounce
            // window.
            if (TextUtils.isEmpty(barcode.format)) {
                return;
            }

            if (qrScanCallback != null && decodingEnabled) {
                // The flag is cleared before the timer is scheduled. For a hit at 0 ms, frames at
                // 100 ms and 350 ms are skipped and a frame at 450 ms is delivered.
                decodingEnabled = false;
                Observable.timer(400, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        decodingEnabled = true;
                    }
                });
                //UI 线程刷新UI
                Observable.just(barcode.result).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(s -> qrScanCallback.onScan(s));
            }

        }
    }

    /**
     * Uses the same 400 ms debounce for HSM results. Here onScan runs directly on the listener's
     * thread, and only the first element of the result array is passed.
     */
    public static class MyDecodeResultListener implements DecodeResultListener {

        private QRScanCallback qrScanCallback;
        private volatile boolean decodingEnabled = true;

        public MyDecodeResultListener(QRScanCallback qrScanCallback) {
            this.qrScanCallback = qrScanCallback;
        }

        @Override
        public void onHSMDecodeResult(HSMDecodeResult[] result) {

            // A null or empty array is ignored and leaves the debounce flag as it was.
            if (result == null || result.length == 0) {
                return;
            }
            if (qrScanCallback != null && decodingEnabled) {
                decodingEnabled = false;
                // The callback runs before the timer is scheduled. If onScan throws, the flag
                // stays false and this listener delivers no further results.
                qrScanCallback.onScan(result[0].getBarcodeData());
                Observable.timer(400, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        decodingEnabled = true;
                    }
                });
            }
        }
    }
}
