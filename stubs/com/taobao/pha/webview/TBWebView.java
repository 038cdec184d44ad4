// Stands in for the PHA SDK (com.taobao.pha, not served): its web view; here a WindVane web view
// over the system WebView.
package com.taobao.pha.webview;

import android.content.Context;
import android.taobao.windvane.extra.uc.WVUCWebView;

public class TBWebView extends WVUCWebView {
    public TBWebView(Context context) {
        super(context);
    }
}
