// Stand-in for the camera QR scan library's (zbar based) QRUtils: the screen size helpers.
package cn.bertsir.zbar.utils;

import android.content.Context;

/**
 * Screen size in pixels, from the context's display metrics.
 */
public class QRUtils {

    private static final QRUtils INSTANCE = new QRUtils();

    public static QRUtils getInstance() {
        return INSTANCE;
    }

    public int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
