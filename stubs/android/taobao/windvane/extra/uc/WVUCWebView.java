// Stands in for the WindVane SDK (android.taobao.windvane, not served): the UC web view; here a
// WindVane web view over the system WebView.
package android.taobao.windvane.extra.uc;

import android.content.Context;
import android.taobao.windvane.webview.WVWebView;
import android.util.AttributeSet;

public class WVUCWebView extends WVWebView {
    public WVUCWebView(Context context) {
        super(context);
    }

    public WVUCWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
