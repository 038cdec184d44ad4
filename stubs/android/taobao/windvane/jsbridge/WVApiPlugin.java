// Stands in for the WindVane SDK (android.taobao.windvane, not served): a JS bridge plugin, run
// for an action that a page calls, with the web view of that page.
package android.taobao.windvane.jsbridge;

import android.webkit.WebView;

public abstract class WVApiPlugin {
    protected WebView mWebView;

    public abstract boolean execute(String action, String params, WVCallBackContext callback);
}
