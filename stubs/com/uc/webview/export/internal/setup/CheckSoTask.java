// Stands in for the UC web-view core's setup framework (com.uc.webview.export.internal.setup), not served. The
// kernel's files are not here: this stage (the SO file check) has nothing to check and does nothing.
package com.uc.webview.export.internal.setup;

import android.content.Context;

public class CheckSoTask implements Runnable {
    private final SetupStep step;
    private final Context context;
    private final Integer verifyPolicy;

    public CheckSoTask(SetupStep step, Context context, Integer verifyPolicy) {
        this.step = step;
        this.context = context;
        this.verifyPolicy = verifyPolicy;
    }

    @Override
    public void run() {
    }
}
