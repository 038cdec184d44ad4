/*
 * Binds to the native FaceUnlock library and declares its face routines: init, feature extraction
 * from YUV frames, template registration, verification, similarity scoring and release. The static
 * block calls System.loadLibrary only when NativeLoader allows it, and ensureLoaded falls back to
 * NativeLoader, trying the x86 build first on x86 devices. Calling a native method before loaded
 * is true throws UnsatisfiedLinkError.
 */
package com.alibaba.security.facemodulesdk;

import android.content.Context;

import unnamed.NativeLoader;

/**
 * 该类是JNI类(不要混淆)
 */
public class FaceUnlockJni {

    /**
     * The constant loaded.
     */
    public static boolean loaded = false;

    /**
     * Set to 97 in the static block whether or not the library loaded.
     */
    public static int versionCode;

    static {
        try {
            if (NativeLoader.isSystemLoadEnabled()) {
                System.loadLibrary("FaceUnlock");
                loaded = true;
            }
        } catch (Throwable throwable) {
            // Load failures are only printed, leaving loaded false so ensureLoaded can try again.
            throwable.printStackTrace();
        }
        versionCode = 97;
    }

    public static native int GetVersion();

    public static native boolean IsEnabled();

    /**
     * Ensure loaded boolean.
     *
     * @return the boolean
     */
    public static boolean ensureLoaded(Context context) {
        // On x86 a failed x86 load falls through to the generic FaceUnlock library below.
        if (!loaded && NativeLoader.isX86()) {
            loaded = NativeLoader.getInstance(context).loadLibrary("FaceUnlock_x86");
        }
        if (!loaded) {
            loaded = NativeLoader.getInstance(context).loadLibrary("FaceUnlock");
        }
        return loaded;
    }

    public static native int Init(int sWidth, int sHeight, boolean needLiveness, int threadNum,
            String pathToTar);

    public static native int ExtractFaceFeatureFromImage(byte[] yuv, int w, int h,
            int orientation, int[] result, float[] landmark);

    public static native int DoFaceRegister(byte[] yuv, int[] result, float[] pTplFeat);

    public static native int SetRegisteredTemplate(float[] pTplFeat);

    public static native int DoFaceVerification(byte[] yuv, int[] res, float[] pCurFeat,
            float[] score);

    public static native int CalculateSimilarityScore(float[] _pTplFeat, float[] pCurFeat,
            int liveness, float[] score);

    public static native void Release();

}
