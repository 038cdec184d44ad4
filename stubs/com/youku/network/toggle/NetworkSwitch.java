// Stands in for the Youku network SDK's call-deadline switch, not served. It is turned by the remote config, which is
// not here: it keeps its default, on.
package com.youku.network.toggle;

public class NetworkSwitch {
    public static boolean isEnabled() {
        return true;
    }
}
