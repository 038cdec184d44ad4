// Stand-in for the Doraemon SDK's stream helpers, which Maven Central doesn't serve.
package com.alibaba.doraemon.utils;

import java.io.Closeable;
import java.io.IOException;

public class IOUtils {
    /**
     * Closes quietly; null is allowed.
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
