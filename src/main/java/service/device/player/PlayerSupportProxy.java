/*
 * Returns the HBR and FVV support status strings from a PlayerSupportService. That service is
 * created by reflection on the first call of either method and shared through provider. Each
 * method logs any Throwable and returns null. A failed creation leaves provider null, so later
 * calls retry the reflection.
 */
package service.device.player;

import android.util.Log;

import org.joor.Reflect;

public class PlayerSupportProxy {
    public static PlayerSupportService provider;

    public static String getSupportFvvStatus() {
        try {
            if (null == provider) {
                provider = (PlayerSupportService) Reflect.on("com.youku.middlewareservice_impl.provider.youku.player.PlayerSupportManagerProviderImpl").create().get();
            }
            return provider.getSupportFvvStatus();
        } catch (Throwable e) {
            Log.e("OneService", "Create AutoProxyClass instance error, implClassName: " + "com.youku.middlewareservice_impl.provider.youku.player.PlayerSupportManagerProviderImpl" + "  Throwable: " + e.toString());
        }
        // Null here covers both a failed creation and any exception thrown by the provider.
        return null;
    }
    
    public static String getSupportHbrStatus() {
        try {
            if (null == provider) {
                provider = (PlayerSupportService) Reflect.on("com.youku.middlewareservice_impl.provider.youku.player.PlayerSupportManagerProviderImpl").create().get();
            }
            return provider.getSupportHbrStatus();
        } catch (Throwable e) {
            Log.e("OneService", "Create AutoProxyClass instance error, implClassName: " + "com.youku.middlewareservice_impl.provider.youku.player.PlayerSupportManagerProviderImpl" + "  Throwable: " + e.toString());
        }
        return null;
    }
}
