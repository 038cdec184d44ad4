// Stands in for the Apollo player SDK's I/O helper (com.MelvaLor.Apollo.util), not served.
package com.MelvaLor.Apollo.util;

import java.io.Closeable;
import java.io.IOException;

public class IOUtils {
    public static void closeSilently(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
