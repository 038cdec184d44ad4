// Stands in for AiBehaviorUtilsProvider of middleware.core.api.provider.aibehavior, not served: the interface with the members its implementation provides.
package middleware.core.api.provider.aibehavior;

public interface AiBehaviorUtilsProvider {
    String getPageName(Object activity);

    void setPageConfig(String spmAB, int pageConfig);

    void disableCollecting(String spmAB);
}
