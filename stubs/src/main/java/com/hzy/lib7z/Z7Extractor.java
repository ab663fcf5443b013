/*
 * Stand-in for the un7zip library (com.hzy.lib7z, a native 7-Zip extractor that no registry
 * serves here): extracts a .7z archive into a directory. The work is handed to Apache
 * commons-compress's SevenZFile (its LZMA/LZMA2 codecs come from org.tukaani:xz).
 */
package com.hzy.lib7z;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Extracts every entry of a 7z archive into a directory, synchronously, reporting to the
 * callback.
 */
public final class Z7Extractor {

    /** Error code handed to onError when the archive cannot be read or a file cannot be written. */
    public static final int ERROR_EXTRACT = 1;

    private Z7Extractor() {
    }

    /**
     * Writes each entry of the archive at filePath under outPath (sub-directories kept), calls
     * onProgress per file, then onSucceed; any failure ends in onError instead.
     */
    public static void extractFile(String filePath, String outPath, ExtractCallback callback) {
        File outDir = new File(outPath);
        try (SevenZFile archive = new SevenZFile(new File(filePath))) {
            byte[] buffer = new byte[8192];
            SevenZArchiveEntry entry;
            while ((entry = archive.getNextEntry()) != null) {
                File target = new File(outDir, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                File parent = target.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                try (OutputStream out = new FileOutputStream(target)) {
                    int read;
                    while ((read = archive.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                if (callback != null) {
                    callback.onProgress(entry.getName(), entry.getSize());
                }
            }
        } catch (IOException | RuntimeException e) {
            if (callback != null) {
                callback.onError(ERROR_EXTRACT, e.getMessage());
            }
            return;
        }
        if (callback != null) {
            callback.onSucceed();
        }
    }
}
