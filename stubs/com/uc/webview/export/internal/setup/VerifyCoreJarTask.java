// Stands in for the UC web-view core's setup framework (com.uc.webview.export.internal.setup), not served. The
// kernel's files are not here: this stage (the core jar verification) has nothing to check and does nothing.
package com.uc.webview.export.internal.setup;

public class VerifyCoreJarTask implements Runnable {
    private final SetupStep step;

    public VerifyCoreJarTask(SetupStep step) {
        this.step = step;
    }

    @Override
    public void run() {
    }
}
