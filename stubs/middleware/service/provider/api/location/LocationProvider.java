// Stands in for LocationProvider of the Youku middleware, not served: the interface with the members its implementation provides.
package middleware.service.provider.api.location;

public interface LocationProvider {
    interface Callback {
    }

    void startLocate(Callback callback);
}
