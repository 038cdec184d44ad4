/*
 * Declares the Java side of the native AI engine and its single implementation, a private proxy
 * holding a native handle. Create asks native code for an instance; each abstract call on it
 * forwards to a native method with that handle as first argument. The handle is released at most
 * once, either through _djinni_private_destroy or when the garbage collector finalizes the proxy.
 */
package com.alibaba.immsdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
  * Main class to run AI SDK
 */
public abstract class AiAPI {
    /**
      * Initialize AI SDK
      * @param callbacks User callbacks.
      * @param modelPaths Paths to all required models, keyed by model type
     */
    public abstract void Initialize(Callbacks callbacks, java.util.HashMap<AIModelType, String> modelPaths, String persistentDataPath, int numThreads);

    /** Process a new image. Returns a result of image processing */
    public abstract ProcessNewImageResult ProcessNewImage(Image image, ProcessNewImageParams params);

    /**
     * Forwards the faces, priors and mode to the engine and returns its GroupFacesResult.
     */
    public abstract GroupFacesResult GroupFaces(java.util.ArrayList<FaceWithGroup> groupedFaces, java.util.ArrayList<FacePrior> facePrior, GroupFacesMode mode);

    public static AiAPI Create() {
        return CppProxy.Create();
    }

    /** Gets the current version of the library */
    public static String GetVersion() {
        return CppProxy.GetVersion();
    }

    private static final class CppProxy extends AiAPI
    {
        /**
         * Opaque handle to the native object; the constructor rejects zero, so every native call
         * receives a non-zero handle.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void _djinni_private_destroy()
        {
            // getAndSet lets only the first caller reach nativeDestroy, so a second call, or
            // finalize after an explicit destroy, does nothing, even across threads.
            if (!destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws Throwable
        {
            // Frees the native object if no one destroyed it explicitly.
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void Initialize(Callbacks callbacks, java.util.HashMap<AIModelType, String> modelPaths, String persistentDataPath, int numThreads)
        {
            native_Initialize(this.nativeRef, callbacks, modelPaths, persistentDataPath, numThreads);
        }
        private native void native_Initialize(long _nativeRef, Callbacks callbacks, java.util.HashMap<AIModelType, String> modelPaths, String persistentDataPath, int numThreads);

        @Override
        public ProcessNewImageResult ProcessNewImage(Image image, ProcessNewImageParams params)
        {
            return native_ProcessNewImage(this.nativeRef, image, params);
        }
        private native ProcessNewImageResult native_ProcessNewImage(long _nativeRef, Image image, ProcessNewImageParams params);

        @Override
        public GroupFacesResult GroupFaces(java.util.ArrayList<FaceWithGroup> groupedFaces, java.util.ArrayList<FacePrior> facePrior, GroupFacesMode mode)
        {
            return native_GroupFaces(this.nativeRef, groupedFaces, facePrior, mode);
        }
        private native GroupFacesResult native_GroupFaces(long _nativeRef, java.util.ArrayList<FaceWithGroup> groupedFaces, java.util.ArrayList<FacePrior> facePrior, GroupFacesMode mode);

        /**
         * Implemented natively; returns a proxy wrapping a new native object.
         */
        public static native AiAPI Create();

        public static native String GetVersion();

        private native void nativeDestroy(long nativeRef);
    }
}
