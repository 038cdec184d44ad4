// Stands in for OneHopProvider of app.core.middleware.service.onehop, not served: the interface with the members its implementation provides.
package app.core.middleware.service.onehop;

public interface OneHopProvider {
}
