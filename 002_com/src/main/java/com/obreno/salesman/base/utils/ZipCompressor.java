package com.obreno.salesman.base.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs files and folders into one zip archive written to a stream (the log upload packs the
 * databases and the crash folder into memory).
 */
public class ZipCompressor {
    private final OutputStream out;

    public ZipCompressor(OutputStream out) {
        this.out = out;
    }

    /**
     * Each path becomes an entry named after its last part; a folder's files go under the folder
     * name with their relative paths ("crash/2019-01-01.log"). Paths that do not exist are
     * skipped. The archive is completed and the stream closed on return. A read or write error
     * is thrown as a RuntimeException (the caller's task reports it as a failed upload).
     */
    public void compress(String... paths) {
        try {
            ZipOutputStream zos = new ZipOutputStream(out);
            try {
                for (String path : paths) {
                    File file = new File(path);
                    if (file.exists()) {
                        compress(zos, file, file.getName());
                    }
                }
            } finally {
                zos.close();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private void compress(ZipOutputStream zos, File file, String entryName) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children == null || children.length == 0) {
                zos.putNextEntry(new ZipEntry(entryName + "/"));
                zos.closeEntry();
                return;
            }
            for (File child : children) {
                compress(zos, child, entryName + "/" + child.getName());
            }
            return;
        }
        ZipEntry entry = new ZipEntry(entryName);
        entry.setTime(file.lastModified());
        zos.putNextEntry(entry);
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                zos.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        zos.closeEntry();
    }
}
