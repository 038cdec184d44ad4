// Stands in for the Youku middleware's proxy to the player-remote provider, not served: looks the implementation up by name, as the app's other provider proxies do; false when it can't.
package com.youku.middlewareservice.provider.youku.player;

import android.util.Log;

import org.joor.Reflect;

public class PlayerRemoteProviderProxy {
    private static PlayerRemoteProvider provider;

    public static boolean supportPlayerRemote() {
        try {
            if (provider == null) {
                provider = (PlayerRemoteProvider) Reflect.on("com.youku.middlewareservice_impl.provider.youku.player.PlayerRemoteProviderImpl").create().get();
            }
            return provider.supportPlayerRemote();
        } catch (Throwable throwable) {
            Log.e("OneService", "PlayerRemoteProviderImpl unavailable: " + throwable);
            return false;
        }
    }
}
