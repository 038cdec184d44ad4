// Stands in for the WindVane SDK (android.taobao.windvane, not served): the UC engine. It is not
// here, so it never supports UC and its preparation never completes.
package android.taobao.windvane.extra.core;

import android.content.Context;
import android.taobao.windvane.webview.CoreEventCallback;

public class WVCore {
    private static final WVCore INSTANCE = new WVCore();

    public static WVCore getInstance() {
        return INSTANCE;
    }

    public boolean isUCSupport() {
        return false;
    }

    public void initUCCore(Context context, String[] keys, Object config, CoreEventCallback callback) {
    }
}
