// Stand-in for the Doraemon SDK's crash handler, which Maven Central doesn't serve.
package com.alibaba.doraemon.crash;

public interface CrashHandler {
    void onCaughtCrash(Thread thread, Throwable throwable);
}
