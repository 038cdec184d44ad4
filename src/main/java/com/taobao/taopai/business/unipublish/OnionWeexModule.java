package com.taobao.taopai.business.unipublish;

import java.util.ArrayList;

/**
 * The native module that the publish Weex pages call (registered as "OnionUtils"). Each call
 * reaches the registered callbacks with the page's code and message.
 */
public class OnionWeexModule {

    public interface OnWeexCallback {
        void onWeexCall(int code, Object msg);
    }

    private static final ArrayList<OnWeexCallback> callbacks = new ArrayList<>();

    public static synchronized void addWeexCallback(OnWeexCallback callback) {
        callbacks.add(callback);
    }

    public static synchronized void removeWeexCallback(OnWeexCallback callback) {
        callbacks.remove(callback);
    }
}
