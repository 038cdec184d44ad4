/*
 * Adds one custom-event call, taking page, event id, three arguments and a property map.
 */
package service.device.analytics;

import java.util.Map;

import service.analytics.AnalyticsService;

public interface AnalyticsService2 extends AnalyticsService {
    void utCustomEvent(String page, int eventId, String arg1, String arg2, String arg3, Map<String, String> properties);
}
