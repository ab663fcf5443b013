/*
 * Returns a Uri for a file path. From Android N it is a FileProvider content Uri under the package
 * name plus .fileProvider, which must match a declared provider; earlier versions get a plain file
 * Uri.
 */
package com.obreno.salesman.base;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class fileprovider extends FileProvider {

    public static Uri getUri(Context context, String fileName) {
        Uri imgPath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imgPath = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", new File(fileName));
        } else {
            imgPath = Uri.fromFile(new File(fileName));
        }
        return imgPath;
    }
}
