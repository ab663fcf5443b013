// Stand-in for the camera QR scan library's (zbar based) QrConfig: only the scan sound id the
// program asks for.
package cn.bertsir.zbar;

import android.content.Context;

/**
 * Scan settings; here only the sound played on a scan.
 */
public class QrConfig {

    /**
     * The library's own sound is not shipped, so this is the program's scan sound (raw
     * "scan_new"), or 0 when it cannot be found.
     */
    public static int getDing_path() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app == null) {
                return 0;
            }
            return app.getResources().getIdentifier("scan_new", "raw", app.getPackageName());
        } catch (Exception e) {
            return 0;
        }
    }
}
