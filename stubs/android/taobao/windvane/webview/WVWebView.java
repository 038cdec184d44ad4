// Stand-in for the WindVane SDK's web view, which Maven Central doesn't serve: a plain WebView.
package android.taobao.windvane.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class WVWebView extends WebView {
    public WVWebView(Context context) {
        super(context);
    }

    public WVWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WVWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The page the view shows now. */
    public String getCurrentUrl() {
        return getUrl();
    }
}
