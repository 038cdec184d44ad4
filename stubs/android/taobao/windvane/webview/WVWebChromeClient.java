// Stands in for the WindVane SDK (android.taobao.windvane, not served): its chrome client; the
// system one's behaviour.
package android.taobao.windvane.webview;

import android.webkit.WebChromeClient;

public class WVWebChromeClient extends WebChromeClient {
}
