/*
 * Sets up network probing at startup. init2 skips repeat calls and a null context, then
 * initializes logging and pulls numeric thresholds from the remote config service into static
 * threshold holders and evaluator singletons through loadConfig. It then starts the traffic
 * monitor, tries to load a native library, and puts three plugins into the shared static map that
 * getPlugin reads. The initialized flag is set only once those plugins are in the map, and the
 * quality probe and DNS engine are attached after that. Before init2 returns, the map may be empty
 * and getPlugin lookups return null.
 */
package com.youku.arch.probe.plugins;

import android.content.Context;

import app.log.DebugLog;
import net.alletec.NetEventListener;
import net.alletec.NetQualityProbe;
import net.alletec.NetStatusEvaluator;
import net.alletec.quality.traffic.threshold.NetQualityThresholds;
import net.alletec.quality.traffic.threshold.TrafficMonitor;
import net.alletec.quality.traffic.threshold.WifiTrafficThresholds;

import com.youku.arch.beast.apas.remote.ApasServiceManager;
import com.youku.arch.solid.SolidServer;
import com.youku.arch.solid.Status;
import com.youku.arch.solid.lifecycle.OnSoGroupStatusChangeListener;
import com.youku.arch.solid.lifecycle.SolidRequest;
import com.youku.arch.solid.lifecycle.SolidResponse;

import java.util.HashMap;
import java.util.Map;

import ntk.dns.DnsEngine;

public class ProbePluginManager {

    /**
     * Declared volatile so that threads reading it outside the synchronized init2 see its write;
     * it is set to true only after the plugins have been put in the map.
     */
    public static volatile boolean initialized;

    /**
     * Keyed by each plugin class's KEY constant and filled only by init2, where writes happen
     * under the class lock; getPlugin reads this plain HashMap without taking that lock.
     */
    public static Map<String, BasePlugin> plugins = new HashMap<>();

    /**
     * Returns null for an unknown key, or for any key before init2 has registered the plugins.
     */
    public static BasePlugin getPlugin(String key) {
        return plugins.get(key);
    }

    /**
     * Each value is read as a string with a string default, parsed to int and stored in a static
     * field, in order. One NumberFormatException stops the rest: fields assigned earlier keep
     * their new values and later ones keep their old ones. For example, if high_rssi_th were
     * "abc", minRssi would already be updated, highRouteRtTh onward would be unchanged, and
     * neither onNetChanged nor setThresholds would run.
     */
    public static void loadConfig() {
        try {
            WifiTrafficThresholds.latencyTh = Integer.parseInt(ApasServiceManager.getInstance().getConfig("speed_test", "wifi_monitor_latency_th", "100"));
            WifiTrafficThresholds.lowRssiTh = Integer.parseInt(ApasServiceManager.getInstance().getConfig("speed_test", "wifi_monitor_low_rssi_th", "-70"));
            WifiTrafficThresholds.checkCount = Integer.parseInt(ApasServiceManager.getInstance().getConfig("speed_test", "", "2"));
            WifiTrafficThresholds.mtopLatencyTh = Integer.parseInt(ApasServiceManager.getInstance().getConfig("speed_test", "wifi_monitor_net_mtop_latency_th", "200"));
            WifiTrafficThresholds.tcpInfoLatencyTh = Integer.parseInt(ApasServiceManager.getInstance().getConfig("speed_test", "wifi_monitor_net_tcpinfo_latency_th", "100"));
            // Parsed only to validate the value; the result is not stored
            Integer.parseInt(ApasServiceManager.getInstance().getConfig("speed_test", "", "800"));
            WifiTrafficThresholds.totalTrafficTh = Integer.parseInt(ApasServiceManager.getInstance().getConfig("speed_test", "traffic_total_th", "10000"));
            WifiTrafficThresholds.endpointTrafficTh = Integer.parseInt(ApasServiceManager.getInstance().getConfig("speed_test", "traffic_endpoint_th", "100"));
            WifiTrafficThresholds.lowQualityTrafficTh = Integer.parseInt(ApasServiceManager.getInstance().getConfig("speed_test", "net_traffic_low_quality_th", "900"));

            NetQualityThresholds.minRssi = Integer.parseInt(ApasServiceManager.getInstance().getConfig("speed_test", "", "-66"));
            NetQualityThresholds.highRssiTh = Integer.parseInt(ApasServiceManager.getInstance().getConfig("speed_test", "high_rssi_th", "-60"));
            NetQualityThresholds.highRouteRtTh = Integer.parseInt(ApasServiceManager.getInstance().getConfig("speed_test", "high_route_rt_th", "200"));
            NetQualityThresholds.midRouteRtTh = Integer.parseInt(ApasServiceManager.getInstance().getConfig("speed_test", "", "100"));
            NetQualityThresholds.lowSignalStrengthTh = Integer.parseInt(ApasServiceManager.getInstance().getConfig("speed_test", "low_signal_strength_th", "2"));
            NetQualityThresholds.highSignalStrengthTh = Integer.parseInt(ApasServiceManager.getInstance().getConfig("speed_test", "high_signal_strength_th", "4"));
            NetQualityThresholds.midMtopRtTh = Integer.parseInt(ApasServiceManager.getInstance().getConfig("speed_test", "", "300"));
            NetQualityThresholds.highMtopRtTh = Integer.parseInt(ApasServiceManager.getInstance().getConfig("speed_test", "high_mtop_rt_th", "800"));
            NetQualityThresholds.lowRtTh = Integer.parseInt(ApasServiceManager.getInstance().getConfig("speed_test", "", "200"));
            NetQualityThresholds.midSpeedTh = Integer.parseInt(ApasServiceManager.getInstance().getConfig("speed_test", "", "500"));
            NetQualityThresholds.maxSpeedTh = Integer.parseInt(ApasServiceManager.getInstance().getConfig("speed_test", "", "2000"));
            NetQualityThresholds.lowSpeedTh = Integer.parseInt(ApasServiceManager.getInstance().getConfig("speed_test", "", "1000"));
            NetQualityThresholds.minSpeedTh = Integer.parseInt(ApasServiceManager.getInstance().getConfig("speed_test", "", "500"));
            NetQualityThresholds.highSpeedTh = Integer.parseInt(ApasServiceManager.getInstance().getConfig("speed_test", "high_speed_th", "1000"));
            NetQualityThresholds.enableHmsCallback = Integer.parseInt(ApasServiceManager.getInstance().getConfig("speed_test", "enable_hms_callback", "0"));
            NetQualityThresholds.minSampleCount = Integer.parseInt(ApasServiceManager.getInstance().getConfig("speed_test", "", "1"));
            // Parsed only to validate the value; the result is not stored
            Integer.parseInt(ApasServiceManager.getInstance().getConfig("speed_test", "", "1"));
            NetQualityThresholds.dbMaxCapacity = Integer.parseInt(ApasServiceManager.getInstance().getConfig("speed_test", "db_max_capacity", "50000"));
            NetQualityThresholds.enableFreq4G = Integer.parseInt(ApasServiceManager.getInstance().getConfig("speed_test", "enable_freq_4G", "0"));

            // All six strategy values are parsed into locals before the single onNetChanged call,
            // so the listener gets them only if every one parses.
            final int maxLoadingCount = Integer.parseInt(ApasServiceManager.getInstance().getConfig("zreal_fpx_strategy", "max_loading_count", "5"));
            final int minLoadingCount = Integer.parseInt(ApasServiceManager.getInstance().getConfig("zreal_fpx_strategy", "min_loading_count", "1"));
            final int midLoadingCount = Integer.parseInt(ApasServiceManager.getInstance().getConfig("zreal_fpx_strategy", "mid_loading_count", "3"));
            final int loadingInterval = Integer.parseInt(ApasServiceManager.getInstance().getConfig("zreal_fpx_strategy", "loading_interval", "300"));
            final int upLoadingInterval = Integer.parseInt(ApasServiceManager.getInstance().getConfig("zreal_fpx_strategy", "up_loading_interval", "86400"));
            final int upmaxLoadingInterval = Integer.parseInt(ApasServiceManager.getInstance().getConfig("zreal_fpx_strategy", "upmax_loading_interval", "86400"));
            NetEventListener.getInstance().onNetChanged(maxLoadingCount, minLoadingCount, midLoadingCount, loadingInterval, upLoadingInterval, upmaxLoadingInterval);

            final int loadingCount = Integer.parseInt(ApasServiceManager.getInstance().getConfig("zreal_net_status", "loading_count", "2"));
            final int loadingInternal = Integer.parseInt(ApasServiceManager.getInstance().getConfig("zreal_net_status", "loading_internal", "300"));
            final int needSpeed = Integer.parseInt(ApasServiceManager.getInstance().getConfig("zreal_net_status", "need_speed", "1500"));
            // The interval is passed before the count, the reverse of the order in which the two
            // are read above.
            NetStatusEvaluator.getInstance().setThresholds(loadingInternal, loadingCount, needSpeed);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Being synchronized and checking the flag makes calls after a successful one do nothing. A
     * null context returns without setting the flag, so a later call with a real context can still
     * initialize. The long-lived singletons get the application context, while the plugins receive
     * the context exactly as passed.
     */
    public static synchronized void init2(Context context) {
        if (initialized || context == null) {
            return;
        }
        DebugLog.init(context.getApplicationContext());
        // Thresholds are assigned before the traffic monitor and plugins are created. Any of them
        // that read the static threshold fields while being built therefore see configured values
        // rather than the field defaults.
        loadConfig();
        TrafficMonitor.getInstance().init(context.getApplicationContext());
        ProbePluginManager.loadQuicSo();
        plugins.put(SpeedTestPlugin.KEY, (new SpeedTestPlugin(context)));
        plugins.put(NetConnMonitorPlugin.KEY, (new NetConnMonitorPlugin(context)));
        plugins.put(SpeedTestThresholds.KEY, (new SpeedTestThresholds(context)));
        // The flag is set before the probe and DNS engine are attached. If either of those throws,
        // the flag stays true and a retry of init2 returns early without attaching them.
        initialized = true;
        NetQualityProbe.getInstance().attach(context.getApplicationContext());
        DnsEngine.getInstance().init(context.getApplicationContext());
    }


    /**
     * Loads the downloaded so when the quic group is ready, otherwise registers for its status changes.
     */
    public static void loadQuicSo() {
        // Two requests are built. The group status is checked under the name "quic", while the
        // file path is looked up for the library name. The library is loaded only when the group
        // is DOWNLOADED and a path came back.
        SolidRequest request = new SolidRequest();
        request.name = "quic";
        SolidRequest r2 = new SolidRequest();
        r2.name = "libcurl.so";
        SolidResponse ret = SolidServer.checkSoFilePath(r2);
        if (SolidServer.checkSoGroupStatus(request) == Status.DOWNLOADED && ret.soFilePath != null) {
            try {
                new StringBuilder().append("quic so loaded with path").append(ret.soFilePath);
                // An UnsatisfiedLinkError is caught and printed so that a library that fails to
                // link does not abort init2. Other throwables are not caught here.
                System.load(ret.soFilePath);
            } catch (UnsatisfiedLinkError e) {
                e.printStackTrace();
            }
        } else {
            // When the group is not downloaded or no path was returned, nothing is loaded now. A
            // status-change listener is registered instead, and this method does no retry of its
            // own.
            SolidServer.registerListener(request, new OnSoGroupStatusChangeListener() {});
        }
    }
}
