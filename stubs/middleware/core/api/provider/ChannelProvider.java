// Stands in for ChannelProvider of middleware.core.api.provider, not served: the interface with the members its implementation provides.
package middleware.core.api.provider;

public interface ChannelProvider {
    String getChannelId();

    boolean isGooglePlayChannel();

    String getPid();
}
