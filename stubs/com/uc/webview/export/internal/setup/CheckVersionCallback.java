// Stands in for the UC web-view core's setup framework (com.uc.webview.export.internal.setup), not served. The
// kernel it sets up is not here: a finished stage's task is handed to this callback, which has nothing to act on.
package com.uc.webview.export.internal.setup;

import android.webkit.ValueCallback;

public class CheckVersionCallback implements ValueCallback<Object> {
    private final SetupStep step;

    public CheckVersionCallback(SetupStep step) {
        this.step = step;
    }

    @Override
    public void onReceiveValue(Object value) {
    }
}
