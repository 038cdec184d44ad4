// Stands in for the network quality SDK's traffic monitor (net.alletec.quality.traffic.threshold), not served: it
// reads the device's traffic counters with the SDK's native monitor, which is not here; it keeps the context and
// monitors nothing.
package net.alletec.quality.traffic.threshold;

import android.content.Context;

public class TrafficMonitor {
    private static final TrafficMonitor INSTANCE = new TrafficMonitor();

    private Context context;

    public static TrafficMonitor getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }
}
