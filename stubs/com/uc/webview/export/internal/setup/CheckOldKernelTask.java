// Stands in for the UC web-view core's setup framework (com.uc.webview.export.internal.setup), not served. The
// kernel's files are not here: this stage (the old-kernel check) has nothing to check and does nothing.
package com.uc.webview.export.internal.setup;

import android.content.Context;

public class CheckOldKernelTask implements Runnable {
    private final SetupStep step;
    private final Context context;
    private final boolean versionChecked;

    public CheckOldKernelTask(SetupStep step, Context context, boolean versionChecked) {
        this.step = step;
        this.context = context;
        this.versionChecked = versionChecked;
    }

    @Override
    public void run() {
    }
}
