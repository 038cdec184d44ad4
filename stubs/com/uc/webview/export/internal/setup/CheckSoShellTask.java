// Stands in for the UC web-view core's setup framework (com.uc.webview.export.internal.setup), not served. The
// kernel's files are not here: this stage (the shell's SO file check) has nothing to check and does nothing.
package com.uc.webview.export.internal.setup;

public class CheckSoShellTask implements Runnable {
    private final SetupStep step;

    public CheckSoShellTask(SetupStep step) {
        this.step = step;
    }

    @Override
    public void run() {
    }
}
