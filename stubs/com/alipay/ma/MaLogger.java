// Stand-in for the mPaaS scan SDK, which Maven Central doesn't serve: the code engine's log hook.
package com.alipay.ma;

public class MaLogger {

    public static void unRegisterLogger() {
    }
}
