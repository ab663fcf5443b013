/*
 * Static helpers that decode, scale, save, grey out and capture Android bitmaps. A file can be
 * read in one of two ways. readBitmapAutoSize samples the image down while decoding, using
 * setBitmapOption to probe its bounds first. getBitmapFromPathBySize instead decodes at full size
 * and then scales with a Matrix to an exact width and height. readBitmapAutoSize, setBitmapOption
 * and saveFile are synchronized on the class, so only one of them runs at a time.
 */
package com.obreno.salesman.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.View;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {
    /**
     * 从path中获取图片信息
     *
     * @param path
     */
    public synchronized static Bitmap readBitmapAutoSize(String path, int outWidth, int outHeight) {
        // outWidth和outHeight是目标图片的最大宽度和高度，用作限制
        FileInputStream fs = null;
        BufferedInputStream bs = null;
        try {
            fs = new FileInputStream(path);
            bs = new BufferedInputStream(fs);
            BitmapFactory.Options options = setBitmapOption(path, outWidth, outHeight);
            // Any failure to open or decode the file is printed and ends in a null return.
            return BitmapFactory.decodeStream(bs, null, options);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                bs.close();
                fs.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 设置bitmap options属性
     */
    private synchronized static BitmapFactory.Options setBitmapOption(String file, int width, int height) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // This first pass reads only the width and height into opts, without allocating pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, opts);
        int outWidth = opts.outWidth;
        int outHeight = opts.outHeight;

        // 设置显示图片的参数
        opts.inDither = false;
        // RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4, and it drops alpha.
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        opts.inSampleSize = 1;

        if (outWidth != 0 && outHeight != 0 && width != 0 && height != 0) {
            // Averages the two integer shrink ratios. For example, a 4000x3000 image with a
            // 1000x1000 limit gives (4 + 3) / 2 = 3. A zero dimension on either side leaves the
            // sample size at 1.
            int sampleSize = (outWidth / width + outHeight / height) / 2;
            opts.inSampleSize = sampleSize;
        }

        opts.inJustDecodeBounds = false;
        return opts;
    }

    public synchronized static File saveFile(Bitmap bm, String path, String fileName) throws IOException {
        File folder = new File(path);
        if (!folder.exists()) {
            // mkdir creates only the last folder, so the parent folders of path must already
            // exist.
            folder.mkdir();
        }
        File myCaptureFile = new File(path, fileName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        // Writes the image as JPEG at quality 80, and an existing file with the same name is
        // overwritten.
        bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
        return myCaptureFile;
    }


    /**
     * 图片缩放
     *
     * @param bitmap 原图
     * @param size   缩放大小
     */
    public static Bitmap SetScale(Bitmap bitmap, float size) {
        Matrix matrix = new Matrix();
        matrix.postScale(size, size);
        Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // If the scaled image would exceed 1600 in either side, the unscaled original is returned.
        // For example, 1000x800 at 2.0 becomes 2000x1600, which is too wide, so the input comes
        // back.
        if (createBitmap.getWidth() > 1600 || createBitmap.getHeight() > 1600) { //强制最大尺寸1600*1600
            return bitmap;
        }
        return createBitmap;
    }

    /***
     * Description: 把view转为bitmap
     *
     * @param view
     */
    public static Bitmap getBitmapForView(View view) {
        view.destroyDrawingCache();
        // Measuring with UNSPECIFIED lets the view take its own wanted size, so this works for
        // views that are not attached to a window.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        // The result is the view's drawing cache itself.
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    /**
     * 将图片根据传入的宽高进行缩放。
     *
     * @param id     源图片所在的资源id
     * @param width  缩放后的width
     * @param height 缩放后的height
     */
    public static Bitmap getBitmapFromResourceBySize(Context context, int id, int width, int height) {
        Bitmap bitMap = BitmapFactory.decodeResource(context.getResources(), id);
        // 获得图片的宽高
        int bitMapWidth = bitMap.getWidth();
        int bitMpaHeight = bitMap.getHeight();
        // 缩放图片的尺寸
        float scaleWidth = (float) (width * 1.0) / bitMapWidth;
        float scaleHeight = (float) (height * 1.0) / bitMpaHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 产生缩放后的Bitmap对象.true 过滤相似点
        return Bitmap.createBitmap(bitMap, 0, 0, bitMapWidth, bitMpaHeight, matrix, true);
    }

    public static Bitmap getBitmapFromPathBySize(String path, int width, int height) {
        // The file is decoded at full size before scaling.
        Bitmap bitMap = BitmapFactory.decodeFile(path);
        // 获得图片的宽高
        int bitMapWidth = bitMap.getWidth();
        int bitMpaHeight = bitMap.getHeight();
        // 缩放图片的尺寸
        float scaleWidth = (float) (width * 1.0) / bitMapWidth;
        float scaleHeight = (float) (height * 1.0) / bitMpaHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 产生缩放后的Bitmap对象.true 过滤相似点
        return Bitmap.createBitmap(bitMap, 0, 0, bitMapWidth, bitMpaHeight, matrix, true);
    }


    /**
     * 图片灰度处理
     *
     * @param bitmap
     */
    public static Bitmap convertGreyImg(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < height; i++) {
            for (int k = 0; k < width; k++) {
                int index = width * i + k;
                int col = pixels[index];
                // Reads the red, green and blue bytes from each ARGB pixel and ignores alpha.
                int r = (col & 0x00FF0000) >> 16;
                int g = (col & 0x0000FF00) >> 8;
                int b = col & 0x000000FF;
                // Weighted sum truncated to an int. For example, r=200, g=100, b=50 gives 60 + 59
                // + 5.5 = 124.5, so 124, and this is written back as an opaque pixel with all
                // three channels at 124.
                int gray = (int) (r * 0.3 + g * 0.59 + b * 0.11);
                gray = gray << 16 | gray << 8 | gray | 0xFF000000;
                pixels[index] = gray;
            }
        }
        // The grey pixels are stored in RGB_565, so the output has no alpha and less colour
        // precision than the input.
        Bitmap mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        mBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return mBitmap;
    }

}
