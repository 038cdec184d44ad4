package net.alletec;

import speed.probe.core.data.model.ProbeData;

/**
 * One probe's result, passed through the probe plugins: whether it ran on Wi-Fi, its status as the plugins set it
 * (0 while unmeasured), its timeouts, and when it finished.
 */
public class NetQuality extends ProbeData {
    public boolean wifi;
    public int status;
    public int timeouts;
    public long finishTime;

    public int getStatus() {
        return status;
    }

    public void finish() {
        finishTime = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return "NetQuality{wifi=" + wifi + ", status=" + status + ", timeouts=" + timeouts + ", finishTime=" + finishTime + "}";
    }
}
