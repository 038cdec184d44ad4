/*
 * Declares a debugging entry point to the native engine and a private proxy that implements it.
 * Create obtains an instance from native code, and each method forwards to its native counterpart
 * along with the proxy's handle. The proxy frees its native object once, through
 * _djinni_private_destroy or at finalization.
 */
package com.alibaba.immsdk;

import java.util.concurrent.atomic.AtomicBoolean;

//Debugging interface to the AI SDK
public abstract class DebugAPI {
    public abstract void RegisterCallbacks(Callbacks callbacks, boolean shouldStorePredictions);

    /**
     * Returns the engine's PredictResult for the named module, seed, maximum length and top-K
     * value.
     */
    public abstract PredictResult ModelPredict(String moduleName, String seed, int maxLength, int topK);

    public abstract void TestGroupFaces(String folder, int tsnePerplexity);

    public static DebugAPI Create() {
        return CppProxy.Create();
    }

    private static final class CppProxy extends DebugAPI
    {
        /**
         * Native handle, checked non-zero in the constructor before any native call can use it.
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
            // The atomic flag lets only the first caller reach nativeDestroy, so finalize after an
            // explicit destroy frees nothing more.
            if (!destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void RegisterCallbacks(Callbacks callbacks, boolean shouldStorePredictions)
        {
            native_RegisterCallbacks(this.nativeRef, callbacks, shouldStorePredictions);
        }
        private native void native_RegisterCallbacks(long _nativeRef, Callbacks callbacks, boolean shouldStorePredictions);

        @Override
        public PredictResult ModelPredict(String moduleName, String seed, int maxLength, int topK)
        {
            return native_ModelPredict(this.nativeRef, moduleName, seed, maxLength, topK);
        }
        private native PredictResult native_ModelPredict(long _nativeRef, String moduleName, String seed, int maxLength, int topK);

        @Override
        public void TestGroupFaces(String folder, int tsnePerplexity)
        {
            native_TestGroupFaces(this.nativeRef, folder, tsnePerplexity);
        }
        private native void native_TestGroupFaces(long _nativeRef, String folder, int tsnePerplexity);

        public static native DebugAPI Create();

        private native void nativeDestroy(long nativeRef);
    }
}
