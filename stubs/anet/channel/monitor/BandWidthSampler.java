// Stands in for the network SDK's bandwidth sampler, not served: nothing samples here, so the speed is 0.
package anet.channel.monitor;

public class BandWidthSampler {
    private static final BandWidthSampler INSTANCE = new BandWidthSampler();

    public static BandWidthSampler getInstance() {
        return INSTANCE;
    }

    public double getNetSpeedValue() {
        return 0;
    }
}
