// Stands in for the IM SDK's long-link client (com.selrovel.protocol.android.LWP), an engine that keeps a
// connection to the messaging server and is not served: no link runs here, and none runs in another
// process either (remote is false).
package com.selrovel.protocol.android;

public class LWP {
    public static boolean remote = false;

    /** The server's clock as the link last learnt it; with no link, 0 (unknown). */
    public static long currentServerTime() {
        return 0;
    }
}
