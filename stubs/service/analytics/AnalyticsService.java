// Stands in for the analytics service interface, not served: the base type its extension declares.
package service.analytics;

public interface AnalyticsService {
}
