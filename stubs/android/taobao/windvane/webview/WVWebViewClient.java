// Stands in for the WindVane SDK (android.taobao.windvane, not served): its web view client; the
// system one's behaviour.
package android.taobao.windvane.webview;

import android.content.Context;
import android.webkit.WebViewClient;

public class WVWebViewClient extends WebViewClient {
    protected final Context mContext;

    public WVWebViewClient(Context context) {
        mContext = context;
    }
}
