// Stands in for the network quality SDK's Wi-Fi traffic thresholds (net.alletec.quality.traffic.threshold), not
// served: the values the probe manager loads from remote config.
package net.alletec.quality.traffic.threshold;

public class WifiTrafficThresholds {
    public static int latencyTh;
    public static int lowRssiTh;
    public static int checkCount;
    public static int mtopLatencyTh;
    public static int tcpInfoLatencyTh;
    public static int totalTrafficTh;
    public static int endpointTrafficTh;
    public static int lowQualityTrafficTh;
}
