// Stands in for the network probe SDK's connection monitor plugin (com.youku.arch.probe.plugins), not
// served: it measures bandwidth and loading with the SDK's native probes, which are not here; it measures nothing,
// passes probe data on unchanged, and an unmeasured value is -1.
package com.youku.arch.probe.plugins;

import android.content.Context;

import speed.probe.core.data.model.ProbeData;

public class NetConnMonitorPlugin extends BasePlugin {
    // the plugin's registry name
    public static final String Q = "NetConnMonitorPlugin";
    public static final String KEY = Q;

    public NetConnMonitorPlugin(Context context) {
        super(context);
    }

    @Override
    public void onNotification(BasePlugin.NotiType type) {
    }

    @Override
    public ProbeData process(ProbeData data) {
        return data;
    }

    @Override
    public void release() {
    }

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
