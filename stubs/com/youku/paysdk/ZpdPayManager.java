// Stands in for the Youku pay SDK's second channel, not served: no payment channel is here, so no purchase is made or reported paid.
package com.youku.paysdk;

import android.app.Activity;
import android.os.Handler;

public class ZpdPayManager {
    private static final ZpdPayManager INSTANCE = new ZpdPayManager();

    public static ZpdPayManager getInstance() {
        return INSTANCE;
    }

    public void doPay(Activity activity, Handler handler, String param, String other) {
    }

    public void clear() {
    }
}
