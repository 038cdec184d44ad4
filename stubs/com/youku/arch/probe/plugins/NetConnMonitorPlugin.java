// Stands in for the network probe SDK's connection monitor plugin (com.youku.arch.probe.plugins), not
// served: it measures bandwidth and loading; no probe runs here (b_2 never hands one out), and an
// unmeasured value is -1.
package com.youku.arch.probe.plugins;

public class NetConnMonitorPlugin {
    // the plugin's registry name
    public static final String Q = "NetConnMonitorPlugin";

    // highest bandwidth
    public double d() {
        return -1;
    }

    // last speed
    public double f() {
        return -1;
    }

    // start of the current loading, a millisecond time stamp
    public double e() {
        return -1;
    }

    // loadings in the last play
    public double k() {
        return -1;
    }

    // last play's speed
    public double g() {
        return -1;
    }
}
