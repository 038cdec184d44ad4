// Stands in for the Youku pay SDK, not served: no payment channel is here, so no purchase is made or reported paid.
package com.youku.paysdk;

import android.app.Activity;
import android.os.Handler;

public class PayManager {
    private static final PayManager INSTANCE = new PayManager();

    public static PayManager getInstance() {
        return INSTANCE;
    }

    public void doPay(Activity activity, Handler handler, String param, String other) {
    }

    public void doPayMtop(Activity activity, Handler handler, String tag, String forHistory, String showsName, String other, Object orderCreateRequest) {
    }

    public void clear() {
    }
}
