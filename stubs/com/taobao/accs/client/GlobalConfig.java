// Stands in for the ACCS push SDK (com.taobao.accs, not served): there is no push channel here, so
// nothing connects, binds or delivers data.

package com.taobao.accs.client;

public class GlobalConfig {
    public static void setSysRestart(boolean restart) {
    }
}
