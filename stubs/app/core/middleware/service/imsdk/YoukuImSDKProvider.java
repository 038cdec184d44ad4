// Stands in for YoukuImSDKProvider of app.core.middleware.service.imsdk, not served: the interface with the members its implementation provides.
package app.core.middleware.service.imsdk;

public interface YoukuImSDKProvider {
}
