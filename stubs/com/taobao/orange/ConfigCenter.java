// Stand-in for the Orange remote-config SDK's config center, which Maven Central doesn't serve:
// with no config server here, init completes at once with no remote values.
package com.taobao.orange;

public class ConfigCenter {
    private static final ConfigCenter INSTANCE = new ConfigCenter();
    private boolean initialized;
    private OInitListener initListener;

    public static ConfigCenter getInstance() {
        return INSTANCE;
    }

    /**
     * Called at once when init has already completed.
     */
    public synchronized void setInitListener(OInitListener listener) {
        initListener = listener;
        if (initialized && listener != null) {
            listener.complete();
        }
    }

    synchronized void onInitCompleted() {
        initialized = true;
        if (initListener != null) {
            initListener.complete();
        }
    }
}
