// Stands in for the Youku boot tools, not served: asks the platform whether the process is 64-bit.
package com.youku.phone.boot.utils;

public class ToolUtils {
    public static boolean isAbi64FromApk() {
        return android.os.Process.is64Bit();
    }
}
