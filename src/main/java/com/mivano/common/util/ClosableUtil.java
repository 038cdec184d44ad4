package com.mivano.common.util;

import java.io.Closeable;

public class ClosableUtil {

    /**
     * Closes the stream, cursor or response quietly; null is ignored.
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
