// Stand-in for the pickphotos library's bitmap saver (com.valbeto.pickphotos.pickphotos.crop.util.ImageSaver), which the tree's CropActivity calls.
package com.valbeto.pickphotos.pickphotos.crop.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a bitmap as a JPEG file.
 */
public class ImageSaver {

    /**
     * Saves the bitmap into dir under a new time-stamped name and returns the file's path, or null
     * when it cannot be written. With recycle set, the bitmap is recycled afterwards.
     */
    public static String saveBitmap(Bitmap bitmap, String dir, boolean recycle, Context context) {
        File folder = new File(dir);
        folder.mkdirs();
        File file = new File(folder, "crop_" + System.currentTimeMillis() + "_" + System.nanoTime() % 1000 + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (recycle) {
                bitmap.recycle();
            }
        }
        return file.getAbsolutePath();
    }
}
