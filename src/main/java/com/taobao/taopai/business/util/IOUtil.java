/*
 * Copies a stream into memory in 8 KB chunks until read returns no more bytes, and leaves the
 * stream open.
 */
package com.taobao.taopai.business.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class IOUtil {

    /** Reads the stream to its end. */
    public static byte[] toByteArray(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = input.read(buffer)) > 0) {
            output.write(buffer, 0, n);
        }
        return output.toByteArray();
    }
}
