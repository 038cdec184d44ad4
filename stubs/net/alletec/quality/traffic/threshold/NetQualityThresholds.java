// Stands in for the network quality SDK's quality thresholds (net.alletec.quality.traffic.threshold), not served:
// the values the probe manager loads from remote config.
package net.alletec.quality.traffic.threshold;

public class NetQualityThresholds {
    public static int minRssi;
    public static int highRssiTh;
    public static int highRouteRtTh;
    public static int midRouteRtTh;
    public static int lowSignalStrengthTh;
    public static int highSignalStrengthTh;
    public static int midMtopRtTh;
    public static int highMtopRtTh;
    public static int lowRtTh;
    public static int midSpeedTh;
    public static int maxSpeedTh;
    public static int lowSpeedTh;
    public static int minSpeedTh;
    public static int highSpeedTh;
    public static int enableHmsCallback;
    public static int minSampleCount;
    public static int dbMaxCapacity;
    public static int enableFreq4G;
}
