/*
 * Provides static serialize and deserialize methods for the SDK's result and parameter types, and
 * each one forwards to a static native method of the nested CppProxy class. All JSON reading and
 * writing happens in native code, so the Java side does no parsing of its own. CppProxy also wraps
 * a native object handle whose release is guarded so that it runs at most once. The class is
 * abstract and exposes no public constructor, so callers use only its static methods.
 */
package com.alibaba.immsdk;

import java.util.concurrent.atomic.AtomicBoolean;

/** A set of JSON serializers */
public abstract class AiJsonSerializer {

    /**
     * All these methods go straight to native code, so the native library must be loaded first or
     * the call throws UnsatisfiedLinkError.
     */
    public static ImageQualityScoringResult deserializeImageQualityScoringResult(String serializedResult) {
        return CppProxy.deserializeImageQualityScoringResult(serializedResult);
    }

    public static String serializeImageQualityScoringResult(ImageQualityScoringResult result) {
        return CppProxy.serializeImageQualityScoringResult(result);
    }

    public static CroppingSuggestionResult deserializeCroppingSuggestionResult(String serializedResult) {
        return CppProxy.deserializeCroppingSuggestionResult(serializedResult);
    }

    public static String serializeCroppingSuggestionResult(CroppingSuggestionResult result) {
        return CppProxy.serializeCroppingSuggestionResult(result);
    }

    public static SimilarityDetectionResult deserializeSimilarityDetectionResult(String serializedResult) {
        return CppProxy.deserializeSimilarityDetectionResult(serializedResult);
    }

    public static String serializeSimilarityDetectionResult(SimilarityDetectionResult result) {
        return CppProxy.serializeSimilarityDetectionResult(result);
    }

    public static ProcessNewImageParams deserializeProcessNewImageParams(String serializedParams) {
        return CppProxy.deserializeProcessNewImageParams(serializedParams);
    }

    public static String serializeProcessNewImageResult(ProcessNewImageResult result) {
        return CppProxy.serializeProcessNewImageResult(result);
    }

    public static FaceWithGroup deserializeFaceWithGroup(String serializedFace) {
        return CppProxy.deserializeFaceWithGroup(serializedFace);
    }

    public static String serializeGroupFacesResult(GroupFacesResult result) {
        return CppProxy.serializeGroupFacesResult(result);
    }

    /**
     * A subclass that pairs a native handle with its release logic and declares the native entry
     * points that the outer static methods call. Its constructor is private, so only code inside
     * AiJsonSerializer or native code can create one.
     */
    private static final class CppProxy extends AiJsonSerializer
    {

        /**
         * The native object's handle. Zero is rejected in the constructor, so every instance that
         * is created holds a non-zero value.
         */
        private final long nativeRef;
        /**
         * Flips from false to true once, on the first destroy call, and stays true afterwards.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle would later be passed to nativeDestroy, so it is refused at
            // construction and no half-built proxy can exist.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            // getAndSet is atomic, so when an explicit destroy call and finalize race, exactly one
            // of them sees false and frees the native object. Every later call sees true and does
            // nothing.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            // Runs destroy from the garbage collector as a fallback when no explicit call was
            // made. The flag makes a second release impossible even after an explicit call.
            _djinni_private_destroy();
            super.finalize();
        }

        /**
         * The static natives need no instance or handle. The serialize and deserialize pairs can
         * therefore run without ever creating a CppProxy.
         */
        public static native ImageQualityScoringResult deserializeImageQualityScoringResult(String serializedResult);

        public static native String serializeImageQualityScoringResult(ImageQualityScoringResult result);

        public static native CroppingSuggestionResult deserializeCroppingSuggestionResult(String serializedResult);

        public static native String serializeCroppingSuggestionResult(CroppingSuggestionResult result);

        public static native SimilarityDetectionResult deserializeSimilarityDetectionResult(String serializedResult);

        public static native String serializeSimilarityDetectionResult(SimilarityDetectionResult result);

        public static native ProcessNewImageParams deserializeProcessNewImageParams(String serializedParams);

        public static native String serializeProcessNewImageResult(ProcessNewImageResult result);

        public static native FaceWithGroup deserializeFaceWithGroup(String serializedFace);

        public static native String serializeGroupFacesResult(GroupFacesResult result);
    }
}
