/*
 * Probes network quality through two plugins of the probe plugin manager, then logs and returns
 * the result. When the manager is initialized, a probe also flushes the sample repository and, at
 * most once a minute, adds to the wifi or non-wifi counters of the shared stats object under the
 * instance lock.
 */
package net.alletec;

import android.content.Context;

import com.taobao.tlog.adapter.AdapterForTLog;
import com.youku.arch.probe.plugins.NetConnMonitorPlugin;
import com.youku.arch.probe.plugins.ProbePluginManager;
import com.youku.arch.probe.plugins.c;

import java.util.ArrayList;

/**
 * 网速探测
 */
public class NetQualityProbe {

    public static class NetQualityProbeHolder {
        public static final NetQualityProbe INSTANCE = new NetQualityProbe();

        public static NetQualityProbe getInstance() {
            return INSTANCE;
        }
    }

    public static NetQualityProbe getInstance() {
        return NetQualityProbeHolder.getInstance();
    }

    private NetQualityProbe() {
        new ArrayList<>();
    }

    public void attach(Context context) {
    }


    /**
     * While null, recordStats counts nothing.
     */
    public volatile com.youku.arch.ntk.d.e stats;
    public volatile long lastProbeTime;

    /**
     * The probe body runs only when the plugin manager is initialized; otherwise an unfilled NetQuality is still
     * logged and returned, never null.
     */
    public NetQuality probe() {
        NetQuality quality = new NetQuality();
        if (ProbePluginManager.initialized) {
            // The c.A plugin runs first, and whatever it returns is processed by the
            // NetConnMonitorPlugin.Q plugin.
            ProbePluginManager.getPlugin(NetConnMonitorPlugin.Q).process(ProbePluginManager.getPlugin(c.A).process(quality));
            quality.finish();
            long tick = System.currentTimeMillis();
            // Needs more than 60000 ms since the last recording: with lastProbeTime starting at 0
            // the first initialized probe records, a probe 30 s later is skipped, one at 61 s
            // records.
            if (tick - lastProbeTime > 60000) {
                lastProbeTime = tick;
                recordStats(quality);
            }
            NetSampleRepository.getInstance().flush();
        }
        AdapterForTLog.loge("speedtest", "NetQuality:" + quality.toString());
        return quality;
    }

    public final void recordStats(NetQuality netQuality) {
        synchronized (this) {
            if (stats != null) {
                if (netQuality.wifi) {
                    // Status 1 bumps both b and a, as a counts any non-zero status; c counts only
                    // exactly one timeout.
                    if (netQuality.getStatus() == 1) {
                        stats.b ++;
                    }
                    if (netQuality.getStatus() != 0) {
                        stats.a ++;
                    }
                    if (1 == netQuality.timeouts) {
                        stats.c ++;
                    }
                } else {
                    if (netQuality.getStatus() == 1) {
                        stats.e ++;
                    }
                    if (netQuality.getStatus() != 0) {
                        stats.d ++;
                    }
                    if (1 == netQuality.timeouts) {
                        stats.f ++;
                    }
                }
            }
        }
    }
}
