// Stand-in for the RePlugin framework's CloseableUtils.
package com.qihoo360.replugin.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closing without errors.
 */
public class CloseableUtils {

    /**
     * Closes the stream if there is one; an error while closing is ignored.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
        }
    }
}
