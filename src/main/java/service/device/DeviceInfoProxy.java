/*
 * Exposes two DeviceInfoService queries statically, creating the implementation by reflection on
 * the first call of either method. That instance is cached in provider for both methods. Any
 * Throwable, including a failed creation or cast, is logged and returns 0, which looks the same as
 * a real level or score of 0. If creation fails, provider stays null and the next call retries.
 */
package service.device;

import android.util.Log;

import org.joor.Reflect;

public class DeviceInfoProxy {
    public static DeviceInfoService provider;

    public static int getDeviceLevel() {
        try {
            if (null == provider) {
                provider = (DeviceInfoService) Reflect.on("com.youku.middlewareservice_impl.provider.youku.YoukuDeviceInfoProviderImpl").create().get();
            }
            return provider.getDeviceLevel();
        } catch (Throwable e) {
            Log.e("OneService", "Create AutoProxyClass instance error, implClassName: " + "com.youku.middlewareservice_impl.provider.youku.YoukuDeviceInfoProviderImpl" + "  Throwable: " + e.toString());
        }
        return 0;
    }
    
    public static int getDeviceScore() {
        try {
            if (null == provider) {
                provider = (DeviceInfoService) Reflect.on("com.youku.middlewareservice_impl.provider.youku.YoukuDeviceInfoProviderImpl").create().get();
            }
            return provider.getDeviceScore();
        } catch (Throwable e) {
            Log.e("OneService", "Create AutoProxyClass instance error, implClassName: " + "com.youku.middlewareservice_impl.provider.youku.YoukuDeviceInfoProviderImpl" + "  Throwable: " + e.toString());
        }
        return 0;
    }
}
