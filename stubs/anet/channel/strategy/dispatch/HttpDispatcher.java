// Stands in for the network SDK (anet.channel, not served): its strategy dispatcher, which has no
// strategy server to ask here; it keeps whether it may.
package anet.channel.strategy.dispatch;

public class HttpDispatcher {
    private static final HttpDispatcher INSTANCE = new HttpDispatcher();
    private volatile boolean enable = true;

    public static HttpDispatcher getInstance() {
        return INSTANCE;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }
}
