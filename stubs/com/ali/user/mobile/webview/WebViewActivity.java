// Stand-in for the sign-in SDK's web page screen, which Maven Central doesn't serve: a screen holding
// one WebView that shows the page the starting intent names (its data URI).
package com.ali.user.mobile.webview;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class WebViewActivity extends Activity {
    protected WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        setContentView(mWebView);
        if (getIntent() != null && getIntent().getDataString() != null) {
            mWebView.loadUrl(getIntent().getDataString());
        }
    }
}
