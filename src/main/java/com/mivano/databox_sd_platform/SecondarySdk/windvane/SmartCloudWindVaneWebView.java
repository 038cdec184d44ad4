/*
 * Hosts a WindVane web view as a Flutter platform view. The constructor opens a per-view method
 * channel, creates the web view with logging clients, builds the navigation client helper, and
 * then applies the creation params. Those params set the settings map, media policy, user agent
 * and initial URL, in that order. The Flutter attach, detach and input-connection callbacks are
 * forwarded to the web view, and dispose removes and destroys it.
 */
package com.mivano.databox_sd_platform.SecondarySdk.windvane;

import android.content.Context;
import android.graphics.Bitmap;
import android.taobao.windvane.webview.WVWebChromeClient;
import android.taobao.windvane.webview.WVWebView;
import android.taobao.windvane.webview.WVWebViewClient;
import android.view.View;
import android.view.ViewManager;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivano.databox_sd_platform.SecondarySdk.tlog.SmartCloudTlog;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.Map;

public class SmartCloudWindVaneWebView implements PlatformView, MethodChannel.MethodCallHandler {
    private static final String TAG = "SmartCloudWindVaneWebViewTAG";
    
    /**
     * Set to null by dispose. _loadUrl, updateUserAgent and applySettings check for null, but the
     * other methods use it directly.
     */
    private SmartCloudInputAwareWebView mWebView;
    private View mContainerView;
    private final Context mContext;
    private final Map<String, Object> mParams;
    private final SmartCloudWIndVaneWebViewClient mWebViewClient;

    private final MethodChannel methodChannel;

    SmartCloudWindVaneWebView(
            Context context,
            BinaryMessenger messenger,
            int id,
            Map<String, Object> params,
            View containerView
    ) {
        mContext = context;
        // The channel name includes the view id, so each view gets its own channel. For example,
        // id 3 gives "plugins.alicloud.smartdrive/windvane_3".
        methodChannel = new MethodChannel(messenger, "plugins.alicloud.smartdrive/windvane_" + id);
        methodChannel.setMethodCallHandler(this);
        mParams = params;
        mContainerView = containerView;
        // _createWebView reads mContext and mContainerView, so both must be assigned before this
        // call.
        mWebView = _createWebView();
        mWebViewClient = new SmartCloudWIndVaneWebViewClient(methodChannel);

        // Runs last because applySettings needs mWebViewClient when the hasNavigationDelegate
        // setting is present.
        _applyParams();
    }

    @SuppressWarnings("unchecked")
    private void _applyParams() {
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        applySettings((Map<String, Object>) mParams.get("settings"));
        if (mParams.containsKey("autoMediaPlaybackPolicy") && mParams.get("autoMediaPlaybackPolicy") != null) {
            updateAutoMediaPlaybackPolicy((Integer) mParams.get("autoMediaPlaybackPolicy"));
        }
        if (mParams.containsKey("userAgent") && mParams.get("userAgent") != null) {
            updateUserAgent((String) mParams.get("userAgent"));
        }
        // The initial URL loads only after every setting is applied, so the first page sees the
        // final settings.
        if (mParams.containsKey("initialUrl") && mParams.get("initialUrl") != null) {
            String url = (String) mParams.get("initialUrl");
            mWebView.loadUrl(url);
        }
    }

    private void updateUserAgent(String userAgent) {
        // A null or empty user agent is ignored and leaves the current one in place.
        if (mWebView != null && userAgent != null && userAgent.length() != 0) {
            mWebView.getSettings().setUserAgentString(userAgent);
        }
    }

    /**
     * Null values are skipped. gestureNavigationEnabled is accepted and ignored. Any key not
     * listed throws IllegalArgumentException and stops the remaining keys from being applied.
     */
    private void applySettings(Map<String, Object> settings) {
        if (mWebView == null) {
            return;
        }

        for (String key : settings.keySet()) {
            if (settings.get(key) == null) {
                continue;
            }
            switch (key) {
                case "jsMode":
                    updateJsMode((Integer) settings.get(key));
                    break;
                case "hasNavigationDelegate":
                    boolean hasNavigationDelegate = (boolean) settings.get(key);
                    // Replaces the logging WVWebViewClient set in _createWebView with a client
                    // built by SmartCloudWIndVaneWebViewClient from the flag.
                    WebViewClient webViewClient = mWebViewClient.createWebViewClient(hasNavigationDelegate);
                    mWebView.setWebViewClient(webViewClient);
                    break;
                case "debuggingEnabled":
                    WVWebView.setWebContentsDebuggingEnabled((Boolean) settings.get(key));
                    break;
                case "gestureNavigationEnabled":
                    break;
                case "userAgent":
                    updateUserAgent((String) settings.get(key));
                    break;
                default:
                    throw new IllegalArgumentException("Unknown WebView setting: " + key);
            }
        }
    }

    /**
     * mode 0 turns JavaScript off and 1 turns it on. Any other value throws
     * IllegalArgumentException.
     */
    private void updateJsMode(int mode) {
        switch (mode) {
            case 0:
                mWebView.getSettings().setJavaScriptEnabled(false);
                break;
            case 1:
                mWebView.getSettings().setJavaScriptEnabled(true);
                break;
            default:
                throw new IllegalArgumentException("Trying to set unknown JavaScript mode: " + mode);
        }
    }

    /**
     * For example, mode 1 gives requireUserAction false, so media may autoplay. Mode 0 or any
     * other value gives true.
     */
    private void updateAutoMediaPlaybackPolicy(int mode) {
        // The webview flag asks whether a user gesture is required, so it is the inverse of the policy value.
        boolean requireUserAction = mode != 1;
        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(requireUserAction);
    }

    /**
     * Each override only logs at debug level and then defers to the WindVane client, so behavior
     * matches the base WVWebViewClient and WVWebChromeClient.
     */
    SmartCloudInputAwareWebView _createWebView() {
        final SmartCloudInputAwareWebView smartCloudInputAwareWebView = new SmartCloudInputAwareWebView(mContext, mContainerView);
        smartCloudInputAwareWebView.setWebViewClient(
                new WVWebViewClient(mContext) {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        SmartCloudTlog.logd(TAG, "onPageStarted " + url);
                        super.onPageStarted(view, url, favicon);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        SmartCloudTlog.logd(TAG, "onPageFinished " + url);
                        super.onPageFinished(view, url);
                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        SmartCloudTlog.logd(TAG, "onReceivedError " + failingUrl + ",code=" + errorCode + ",des=" + description);
                        super.onReceivedError(view, errorCode, description, failingUrl);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        SmartCloudTlog.logd(TAG, "shouldOverrideUrlLoading " + url);
                        return super.shouldOverrideUrlLoading(view, url);
                    }

                    @Override
                    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                        SmartCloudTlog.logd(TAG, "shouldInterceptRequest " + url);
                        return super.shouldInterceptRequest(view, url);
                    }
                }
        );
        smartCloudInputAwareWebView.setWebChromeClient(new WVWebChromeClient(mContext) {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                SmartCloudTlog.logd(TAG, "onConsoleMessage " + consoleMessage);
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                SmartCloudTlog.logd(TAG, "onJsPrompt " + url + ", msg=" + message + ",def=" + defaultValue + ",result=" + result);
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                SmartCloudTlog.logd(TAG, "onProgressChanged " + newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });

        return smartCloudInputAwareWebView;
    }

    private void _loadUrl(String url) {
        // Does nothing after dispose, when mWebView is null.
        if (mWebView == null) {
            return;
        }

        mWebView.loadUrl(url);
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        SmartCloudTlog.logd(TAG, "onMethodCall " + methodCall + ", result=" + result);
    }

    @Override
    public View getView() {
        return mWebView;
    }

    @Override
    public void onFlutterViewAttached(View flutterView) {
        SmartCloudTlog.logd(TAG, "onFlutterViewAttached");
        // The attached Flutter view becomes the web view's container view, and detach clears it
        // back to null.
        mWebView.setContainerView(flutterView);
    }

    @Override
    public void onFlutterViewDetached() {
        SmartCloudTlog.logd(TAG, "onFlutterViewDetached");
        mWebView.setContainerView(null);
    }

    @Override
    public void dispose() {
        SmartCloudTlog.logd(TAG, "dispose");
        // Removes the view from any parent before destroying it, then clears the field so the
        // null-checking methods become no-ops.
        ViewManager parent = (ViewManager) mWebView.getParent();
        if (parent != null) {
            parent.removeView(mWebView);
        }
        mWebView.destroy();
        mWebView = null;
    }

    @Override
    public void onInputConnectionLocked() {
        SmartCloudTlog.logd(TAG, "onInputConnectionLocked");
        mWebView.lockInputConnection();
    }

    @Override
    public void onInputConnectionUnlocked() {
        SmartCloudTlog.logd(TAG, "onInputConnectionUnlocked");
        mWebView.unlockInputConnection();
    }

}
