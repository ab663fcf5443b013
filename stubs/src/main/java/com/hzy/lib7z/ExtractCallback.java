/*
 * Stand-in for the un7zip library's extraction callback (com.hzy.lib7z, a native 7-Zip
 * extractor that no registry serves here): told of each extracted file, then of the end.
 */
package com.hzy.lib7z;

/**
 * What Z7Extractor.extractFile reports: each file as it is written, then success or the error.
 */
public abstract class ExtractCallback {

    /** A file of the archive has been written (its name in the archive, its size). */
    public void onProgress(String name, long size) {
    }

    /** Every file of the archive has been written. */
    public abstract void onSucceed();

    /** The archive could not be extracted. */
    public abstract void onError(int errorCode, String message);
}
