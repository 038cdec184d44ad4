// Stand-in for the Doraemon SDK's CPU helper, which Maven Central doesn't serve.
package com.alibaba.doraemon.utils;

public class CPUUtil {
    /** The number of processor cores available to the app. */
    public static int getNumCores() {
        return Runtime.getRuntime().availableProcessors();
    }
}
