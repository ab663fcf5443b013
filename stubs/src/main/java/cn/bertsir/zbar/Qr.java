// Stand-in for the camera QR scan library's (zbar based) Qr holder: the scan result type and the
// static scan settings the program sets before it opens the preview.
package cn.bertsir.zbar;

/**
 * Holds the scan result type and the scan settings.
 */
public class Qr {

    /**
     * One decoded code as the preview hands it over.
     */
    public static class ScanResult {

        public String content;

        public ScanResult() {
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Settings read by the preview. No camera runs in this stand-in, so they are only kept.
     */
    public static class Symbol {

        public static int scanType;
        public static int scanFormat;
        public static boolean is_only_scan_center;
        public static boolean is_auto_zoom;
        public static boolean doubleEngine;
        public static boolean looperScan;
        public static int looperWaitTime;
        public static int screenWidth;
        public static int screenHeight;
    }
}
