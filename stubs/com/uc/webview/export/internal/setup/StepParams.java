// Stands in for the UC web-view core's setup framework (com.uc.webview.export.internal.setup), not served. The
// kernel it sets up is not here: a step's parameters are the context and the task's options.
package com.uc.webview.export.internal.setup;

import android.content.Context;

import java.util.Map;

public class StepParams {
    public final Context context;
    public final Map<String, Object> options;

    public StepParams(Context context, Map<String, Object> options) {
        this.context = context;
        this.options = options;
    }
}
