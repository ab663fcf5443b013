/*
 * Compresses one image path with Luban and forwards Luban's start, success and error events
 * one-to-one to the caller's CompressCallback.
 */
package com.valbeto.pickphotos.pickphotos.compress;

import android.content.Context;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * <p> 图片压缩工具类
 */

public class ImageCompressor {

    public static void compress( final CompressCallback callback, String content,Context cxt){

        // ignoreBy(100) leaves files under 100 KB uncompressed, and output goes to the external
        // cache directory; launch() runs the job asynchronously, so compress returns before any
        // callback fires.
        Luban.with(cxt)
                .load(content)
                .ignoreBy(100)
                .setTargetDir(cxt.getExternalCacheDir().getAbsolutePath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        callback.onStart();
                    }

                    @Override
                    public void onSuccess(File file) {
                        callback.onSuccess(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }
                }).launch();


    }

    /**
     * Receives the results; onSuccess gets the compressed File.
     */
    public interface CompressCallback {
        void onStart();

        void onSuccess(File file);

        void onError(Throwable e);
    }
}
