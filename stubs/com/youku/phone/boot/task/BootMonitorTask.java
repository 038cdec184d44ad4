// Stands in for the app's boot monitor task, not served: no boot is monitored here, so the process start stays unknown (-1).
package com.youku.phone.boot.task;

public class BootMonitorTask {
    public static class BootMonitorInfo {
        private static final BootMonitorInfo INSTANCE = new BootMonitorInfo();

        public static BootMonitorInfo getInstance() {
            return INSTANCE;
        }

        public long getProcessStart() {
            return -1;
        }
    }
}
