// Stands in for the Highway event channel, not served. Its client sends events to the Highway server, which is not
// here: no client is set up.
package com.taobao.highway;

public class Highway {
    public static HighwayClient getHighwayClient() {
        return null;
    }
}
