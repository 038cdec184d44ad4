// Stands in for AntiTheftChainProvider of the Youku middleware, not served: the interface with the members its implementation provides.
package com.youku.middlewareservice.provider.antitheftchain;

import android.content.Context;

import java.util.HashMap;

public interface AntiTheftChainProvider {
    enum AntiTheftChainClientType {
        External, Internal
    }

    String getAntiTheftChainKey(AntiTheftChainClientType clientType, String appKey, String appSecret, Context appContext, HashMap hashMap);
}
