// Stands in for the PHA SDK (com.taobao.pha, not served): its reading of a whole text.
package com.taobao.pha.core.utils;

import java.io.IOException;
import java.io.Reader;

public class FileUtils {
    public static String readFully(Reader reader) throws IOException {
        StringBuilder builder = new StringBuilder();
        char[] buffer = new char[4096];
        int n;
        while ((n = reader.read(buffer)) != -1) {
            builder.append(buffer, 0, n);
        }
        return builder.toString();
    }
}
