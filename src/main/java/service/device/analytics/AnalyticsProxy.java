/*
 * Forwards custom tracking events to an AnalyticsService2 that is created by reflection on first
 * use and cached in provider. Any Throwable is logged and swallowed. A failed send therefore
 * returns normally and gives the caller no sign of the failure.
 */
package service.device.analytics;

import android.util.Log;

import java.util.Map;

import org.joor.Reflect;

public class AnalyticsProxy {
    public static AnalyticsService2 provider;

    public static void sendUtCustomEvent(String page, int eventId, String arg1, String arg2, String arg3, Map<String, String> properties) {
        try {
            if (null == provider) {
                provider = (AnalyticsService2) Reflect.on("com.youku.middlewareservice_impl.provider.youku.analytics.YoukuAnalyticsProviderImpl").create().get();
            }
            provider.utCustomEvent(page, eventId, arg1, arg2, arg3, properties);
        } catch (Throwable e) {
            Log.e("OneService", "Create AutoProxyClass instance error, implClassName: " + "com.youku.middlewareservice_impl.provider.youku.analytics.YoukuAnalyticsProviderImpl" + "  Throwable: " + e.toString());
        }
    }
}
