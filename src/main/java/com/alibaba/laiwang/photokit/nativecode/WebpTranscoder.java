/*
 * Converts WebP data from an input stream into JPEG or PNG on an output stream through native
 * code. The static initialiser loads the native libraries before either public method can run.
 * Each public method rejects a null stream before handing both streams to its native counterpart.
 */
package com.alibaba.laiwang.photokit.nativecode;

import com.alibaba.doraemon.utils.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.NativeLibLoader;

public class WebpTranscoder {
    static {
        NativeLibLoader.loadLibraries();
    }

    public static void transcodeWebpToJpeg(InputStream in, OutputStream out, int quality) throws IOException {
        Preconditions.checkNotNull(in);
        Preconditions.checkNotNull(out);
        // The quality value is forwarded without any range check on the Java side.
        nativeTranscodeWebpToJpeg(in, out, quality);
    }

    public static void transcodeWebpToPng(InputStream in, OutputStream out) throws IOException {
        Preconditions.checkNotNull(in);
        Preconditions.checkNotNull(out);
        nativeTranscodeWebpToPng(in, out);
    }

    private static native void nativeTranscodeWebpToJpeg(InputStream in, OutputStream out, int quality) throws IOException;

    private static native void nativeTranscodeWebpToPng(InputStream in, OutputStream out) throws IOException;
}
