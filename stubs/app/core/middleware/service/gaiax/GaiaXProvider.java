// Stands in for GaiaXProvider of app.core.middleware.service.gaiax, not served: the interface with the members its implementation provides.
package app.core.middleware.service.gaiax;

public interface GaiaXProvider {
}
