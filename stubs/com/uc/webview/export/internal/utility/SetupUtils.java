// Stands in for the UC web-view core's setup helpers (com.uc.webview.export.internal.utility), not served: a step's
// parameters from the context and options, and the flag and text checks.
package com.uc.webview.export.internal.utility;

import android.content.Context;

import com.uc.webview.export.internal.setup.StepParams;

import java.util.Map;

public class SetupUtils {
    public static StepParams createParams(Context context, Map<String, Object> options) {
        return new StepParams(context, options);
    }

    public static StepParams createShellParams(Context context, Map<String, Object> options) {
        return new StepParams(context, options);
    }

    public static boolean isEnabled(Boolean flag) {
        return flag != null && flag;
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
