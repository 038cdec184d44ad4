/*
 * Routes config lookups to a ConfigService that is created by reflection from a fixed class name
 * on first use and kept in the shared static provider field. Each method creates the provider if
 * the field is null, then delegates. Any Throwable is caught, logged and turned into null, so a
 * caller cannot tell a failed lookup from a real null result. This covers a failed creation, a
 * failed cast or an exception from the provider.
 */
package service.config;

import android.util.Log;

import java.util.Map;

import org.joor.Reflect;

public class ConfigProxy {
    /**
     * Public and shared by both methods, so it can also be assigned from outside. A failed
     * creation leaves it null, so the next call tries the reflection again.
     */
    public static ConfigService provider;

    public static String getConfig(String namespace, String key, String defaultValue) {
        try {
            if (null == provider) {
                provider = (ConfigService) Reflect.on("com.youku.middlewareservice_impl.provider.config.OneConfigProviderImpl").create().get();
            }
            return provider.getConfig(namespace,key,defaultValue);
        } catch (Throwable e) {
            Log.e("OneService", "Create AutoProxyClass instance error, implClassName: " + "com.youku.middlewareservice_impl.provider.config.OneConfigProviderImpl" + "  Throwable: " + e.toString());
        }
        return null;
    }
    
    public static Map getConfigs(String namespace) {
        try {
            if (null == provider) {
                provider = (ConfigService) Reflect.on("com.youku.middlewareservice_impl.provider.config.OneConfigProviderImpl").create().get();
            }
            return provider.getConfigs(namespace);
        } catch (Throwable e) {
            Log.e("OneService", "Create AutoProxyClass instance error, implClassName: " + "com.youku.middlewareservice_impl.provider.config.OneConfigProviderImpl" + "  Throwable: " + e.toString());
        }
        return null;
    }
}
