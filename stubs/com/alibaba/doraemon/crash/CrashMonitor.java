// Stand-in for the Doraemon SDK's crash monitor, which Maven Central doesn't serve.
package com.alibaba.doraemon.crash;

public interface CrashMonitor {
    void registerCrashHandler(CrashHandler handler);

    void unregisterCrashHandler(CrashHandler handler);
}
