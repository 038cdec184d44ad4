// Stands in for the UC web-view core's setup framework (com.uc.webview.export.internal.setup), not served. The
// kernel it sets up is not here: a setup task keeps its options by name.
package com.uc.webview.export.internal.setup;

import java.util.HashMap;
import java.util.Map;

public abstract class UCSubSetupTask {
    public final Map<String, Object> mOptions = new HashMap<>();

    public Object getOption(String key) {
        return mOptions.get(key);
    }
}
