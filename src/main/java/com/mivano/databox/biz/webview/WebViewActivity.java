/*
 * Shows one web page in a WebView, taking its url from the launching intent's "intent_key_url"
 * extra and closing at once when that extra is null or empty. onCreate checks the url before it
 * calls initViews, so the view, its settings and its link handler are set up only on the path that
 * loads a page. The on-screen back button and the hardware back key both step back through page
 * history first, and leave only when there is no history left.
 */
package com.mivano.databox.biz.webview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.mivano.databox.R;
import com.mivano.databox.biz.BaseActivity;

import unnamed.Logger;

public class WebViewActivity extends BaseActivity {

    private WebView webView;

    /**
     * Turns on JavaScript and DOM storage and lets images load. The client loads every clicked
     * link in this same view and returns true, so no other app is asked to open the link.
     */
    private void initViews() {
        findViewById(R.id.ll_back).setOnClickListener(this::onBackClick);
        webView = findViewById(R.id.wb_content);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.logWithValue("[WebViewActivity] shouldOverrideUrlLoading url=", url);
                view.loadUrl(url);
                return true;
            }
        });
    }

    private void onBackClick(View view) {
        if (webView.canGoBack()) {
            webView.goBack();//返回上个页面
            return;
        }
        finish();//直接退出
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        String url = getIntent().getStringExtra("intent_key_url");
        if (TextUtils.isEmpty(url)) {
            Logger.log("[WebViewActivity] open url is empty.");
            finish();
            return;
        }
        initViews();
        webView.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        // The web view is never created when the activity finishes early on an empty url
        if (webView != null) {
            webView.clearHistory();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
