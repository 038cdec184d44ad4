package com.taobao.taopai.engine;

import unnamed.Logger;

public class EngineModule {
    private static final String TAG = "TPEngine";

    /**
     * Initialize the native libraries.
     *
     * @throws UnsatisfiedLinkError
     */
    public static void initialize() throws UnsatisfiedLinkError {
        // Libraries load in this order: the C++ runtime, then ffmpeg, then the JNI library. A
        // LibraryLoader failure is retried with System.loadLibrary, and that error propagates.
        try {
            LibraryLoader.loadLibrary("c++_shared");
        } catch (Throwable e) {
            // fall back to the system loader
            System.loadLibrary("c++_shared");
        }

        try {
            LibraryLoader.loadLibrary("taopai-ffmpeg");
        } catch (Throwable e) {
            // fall back to the system loader
            System.loadLibrary("taopai-ffmpeg");
        }

        System.loadLibrary("taopai-jni");
    }

    /**
     * Any load failure is logged, not thrown, so callers cannot assume the libraries are loaded.
     */
    public static void initializeNoThrow() {
        try {
            initialize();
        } catch (Throwable e) {
            Logger.INSTANCE.error(TAG, "", e);
        }
    }
}
