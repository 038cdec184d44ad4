// Stands in for the UC web-view core's setup framework (com.uc.webview.export.internal.setup), not served. The
// kernel it sets up is not here: there is no UCM (update/compat manager) to run with, so a task runs its step-based
// sub-task; an injection does nothing unless a task overrides it.
package com.uc.webview.export.internal.setup;

public abstract class SetupTask extends UCSubSetupTask {
    public abstract void run();

    public abstract SetupStep createSubTask(StepParams stepParams);

    public Object getUCM() {
        return null;
    }

    public void runWithUcm(Object ucm) {
    }

    public void inject(String name, Object callable) {
    }
}
