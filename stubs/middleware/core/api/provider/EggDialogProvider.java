// Stands in for EggDialogProvider of middleware.core.api.provider, not served: the interface with the members its implementation provides.
package middleware.core.api.provider;

public interface EggDialogProvider {
    boolean isAvailable();

    String getEggDialogApi();
}
