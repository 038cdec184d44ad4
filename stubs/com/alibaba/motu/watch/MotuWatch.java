// Stands in for the crash reporter's main-looper watch (com.alibaba.motu, not served): it keeps
// its config; no looper is watched here.
package com.alibaba.motu.watch;

public class MotuWatch {
    private static final MotuWatch INSTANCE = new MotuWatch();
    private final WatchConfig watchConfig = new WatchConfig();

    public static MotuWatch getInstance() {
        return INSTANCE;
    }

    public WatchConfig getWatchConfig() {
        return watchConfig;
    }

    public static class WatchConfig {
        public boolean closeMainLooperMonitor;
    }
}
