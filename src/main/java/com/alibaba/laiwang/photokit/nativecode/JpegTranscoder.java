/*
 * Loads the native libraries when the class is initialised and declares a native JPEG transcode
 * that takes a maximum dimension, a byte limit and a fast-mode flag.
 */
package com.alibaba.laiwang.photokit.nativecode;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.NativeLibLoader;

public class JpegTranscoder {
    static {
        NativeLibLoader.loadLibraries();
    }

    private static native void nativeTranscodeJpeg(InputStream in, OutputStream out, int maxDimension, int maxBytes, int fastmode) throws IOException;
}
