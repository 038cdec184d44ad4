// Stands in for the Youku network toolkit's inspector, not served. Its inspection probes the network with the
// toolkit's native diagnostics, which no served package does: a plain stand-in that keeps the inspecting flag and
// probes nothing.
package com.youku.arch.ntk;

import com.youku.arch.ntk.data.InspectionInfo;

public class NetworkInspector {
    private static final String TAG = "NetworkInspector";

    private volatile boolean inspecting;

    public static String getTag() {
        return TAG;
    }

    public static void setInspecting(NetworkInspector inspector, boolean inspecting) {
        inspector.inspecting = inspecting;
    }

    public static void inspectNetwork(NetworkInspector inspector, InspectionInfo info) {
    }
}
