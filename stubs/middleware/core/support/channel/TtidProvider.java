// Stands in for the channel/TTID provider, not served: the build carries no channel id, so each is empty.
package middleware.core.support.channel;

public class TtidProvider {
    public static String getChannelId() {
        return "";
    }

    public static String getPid() {
        return "";
    }

    public static String getTtid() {
        return "";
    }
}
