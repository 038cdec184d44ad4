// Stands in for the JS bridge library's web view (com.github.lzyzsd:jsbridge, not served): pages
// call native handlers by name through a JavaScript interface and get the answer back by callback
// id; native code calls page handlers by name.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    public static boolean closeJavascriptInterface = false;

    public Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private BridgeHandler defaultHandler;

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!closeJavascriptInterface) {
            addJavascriptInterface(new Receiver(), "WebViewJavascriptBridgeNative");
        }
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /**
     * The callBack argument is not used: the message carries no callback id, so a page's answer
     * never reaches it, whereas the library keeps the callback and calls it with the page's
     * response.
     */
    public void callHandler(String handlerName, String data, NativeCallFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data == null ? JSONObject.NULL : data);
        } catch (Exception ignored) {
        }
        dispatch("WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(message.toString()) + ");");
    }

    private void dispatch(String script) {
        post(() -> evaluateJavascript(script, null));
    }

    private class Receiver {
        @JavascriptInterface
        public void send(String handlerName, String data, String callbackId) {
            post(() -> {
                BridgeHandler handler = messageHandlers.get(handlerName);
                if (handler == null) {
                    handler = defaultHandler;
                }
                if (handler == null) {
                    return;
                }
                NativeCallFunction reply = callbackId == null ? null : response -> {
                    JSONObject message = new JSONObject();
                    try {
                        message.put("responseId", callbackId);
                        message.put("responseData", response == null ? JSONObject.NULL : response.toString());
                    } catch (Exception ignored) {
                    }
                    dispatch("WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(message.toString()) + ");");
                };
                handler.handler(handlerName, data, getUrl(), reply);
            });
        }
    }
}
