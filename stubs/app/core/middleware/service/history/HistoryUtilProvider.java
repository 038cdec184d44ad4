// Stands in for HistoryUtilProvider of app.core.middleware.service.history, not served: the interface with the members its implementation provides.
package app.core.middleware.service.history;

public interface HistoryUtilProvider {
}
