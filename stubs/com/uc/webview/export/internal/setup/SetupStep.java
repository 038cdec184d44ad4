// Stands in for the UC web-view core's setup framework (com.uc.webview.export.internal.setup), not served. The
// kernel it sets up is not here: a step of a setup task runs each stage it starts at once, in order.
package com.uc.webview.export.internal.setup;

import android.webkit.ValueCallback;

public abstract class SetupStep {
    public final UCSubSetupTask task;
    public final StepParams stepParams;

    public SetupStep(UCSubSetupTask task, StepParams stepParams) {
        this.task = task;
        this.stepParams = stepParams;
    }

    public abstract boolean startChecks();

    public abstract void runVerifyChecks();

    public void runStage(int stageGroup, SetupConfig.Stage stage, SetupConfig.StepLauncher launcher,
                         ValueCallback<Object> callback) {
        launcher.run();
    }
}
