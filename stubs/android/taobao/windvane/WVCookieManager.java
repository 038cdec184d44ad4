// Stands in for the WindVane SDK's cookie manager (android.taobao.windvane), which Maven Central
// doesn't serve: the web views' cookies, read from the system cookie store.
package android.taobao.windvane;

import android.webkit.CookieManager;

public class WVCookieManager {

    public static String getCookie(String url) {
        return CookieManager.getInstance().getCookie(url);
    }
}
