// Stands in for HomeResourceProvider of app.core.middleware.service.home, not served: the interface with the members its users call.
package app.core.middleware.service.home;

public interface HomeResourceProvider {
}
