// Stand-in for the camera QR scan library's (zbar based) result callback interface.
package cn.bertsir.zbar;

/**
 * Receives a decoded code from the camera preview.
 */
public interface ScanCallback {

    void onScanResult(Qr.ScanResult result);
}
