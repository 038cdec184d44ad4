// Stands in for the UC web-view core's setup framework (com.uc.webview.export.internal.setup), not served. The
// kernel's files are not here: this stage (the kernel's version check) has nothing to check and does nothing.
package com.uc.webview.export.internal.setup;

import android.content.Context;

public class CheckVersionTask implements Runnable {
    private final SetupStep step;
    private final Context context;

    public CheckVersionTask(SetupStep step, Context context) {
        this.step = step;
        this.context = context;
    }

    @Override
    public void run() {
    }
}
