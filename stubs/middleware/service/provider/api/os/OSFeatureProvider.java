// Stands in for OSFeatureProvider of middleware.service.provider.api.os, not served: the interface with the members its implementation provides.
package middleware.service.provider.api.os;

public interface OSFeatureProvider {
    void init();
}
