// Stands in for the network probe SDK's speed-test thresholds plugin (com.youku.arch.probe.plugins), not served: its native probes
// are not here; it measures nothing and passes probe data on unchanged.
package com.youku.arch.probe.plugins;

import android.content.Context;

import speed.probe.core.data.model.ProbeData;

public class SpeedTestThresholds extends BasePlugin {
    public static final String KEY = "SpeedTestThresholds";

    public SpeedTestThresholds(Context context) {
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
}
