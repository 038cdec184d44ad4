/*
 * Runs core setup. When UcmAvailability reports it is available and getUCM() returns an object,
 * run() hands that object to runWithUcm. Otherwise it builds step parameters and creates a
 * CheckStep. CheckStep starts each stage through runStage, wrapping the task in a StepLauncher
 * from the shared SetupConfig. One CheckVersionCallback, built for the step, receives every stage
 * result. startChecks runs an optional version check and then the old-kernel check.
 * runVerifyChecks adds SO and PAK checks according to bits of VERIFY_POLICY.
 */
package com.uc.webview.export.internal.setup;

import android.content.Context;
import android.webkit.ValueCallback;

import com.uc.webview.export.extension.UCCore;
import com.uc.webview.export.internal.uc.startup.StartupTracer;
import com.uc.webview.export.internal.utility.SetupUtils;

/**
 * Core初始化流程。
 */
public final class CoreSetupTask extends SetupTask {

    @Override
    public final void run() {
        StartupTracer.mark(279);
        if (UcmAvailability.isAvailable() && getUCM() != null) {
            runWithUcm(getUCM());
        } else {
            // Without UCM, the parameters come from the Context stored under CONTEXT together with
            // the whole options map.
            createSubTask(SetupUtils.createParams((Context) mOptions.get("CONTEXT"), mOptions));
        }
        StartupTracer.mark(280);
    }

    public final class CheckStep extends SetupStep {
        /**
         * One callback instance is passed to every stage this step launches, so all results reach
         * the same handler.
         */
        final ValueCallback<Object> callback;

        public CheckStep(UCSubSetupTask task, StepParams stepParams) {
            super(task, stepParams);
            callback = new CheckVersionCallback(this);
        }

        /**
         * 按需进行版本检查,然后进行旧内核检查。
         */
        @Override
        public final boolean startChecks() {
            StartupTracer.mark(298);
            Context context = (Context) task.getOption("CONTEXT");
            // The version check runs unless sdk_setup is enabled, and the same flag is passed to
            // CheckOldKernelTask so that task receives whether a version check was scheduled.
            boolean needCheckVersion = !SetupUtils.isEnabled((Boolean) CoreSetupTask.this.mOptions.get("sdk_setup"));
            if(needCheckVersion) {
                runStage(SetupConfig.StageGroup.id, SetupConfig.Stage.CHECK_VERSION, SetupConfig.get().new StepLauncher(new CheckVersionTask(this, context), callback), callback);
            }
            runStage(SetupConfig.StageGroup.id, SetupConfig.Stage.CHECK_OLD_KERNEL, SetupConfig.get().new StepLauncher(new CheckOldKernelTask(this, context, needCheckVersion), callback), callback);
            StartupTracer.mark(299);
            return true;
        }

        /**
         * 按校验策略检查SO文件与PAK文件。
         */
        @Override
        public final void runVerifyChecks() {
            StartupTracer.mark(300);
            Context context = (Context) task.getOption("CONTEXT");
            Integer verifyPolicy = (Integer) task.getOption("VERIFY_POLICY");
            StartupTracer.mark(302);
            StartupTracer.mark(303);
            // VERIFY_POLICY is a bit mask: bit 8 selects the SO check and bit 0x20 the PAK check,
            // so a policy of 0x28 runs both and a null policy runs neither.
            if ((verifyPolicy != null) && (verifyPolicy & 8) != 0) {
                runStage(SetupConfig.StageGroup.id, SetupConfig.Stage.CHECK_SO, SetupConfig.get().new StepLauncher(new CheckSoTask(this, context, verifyPolicy), callback), callback);
            }
            StartupTracer.mark(304);
            if ((verifyPolicy != null) && (verifyPolicy & 0x20) != 0) {
                runStage(SetupConfig.StageGroup.id, SetupConfig.Stage.CHECK_PAK, SetupConfig.get().new StepLauncher(new CheckPakTask(this, context, verifyPolicy), callback), callback);
            }
            StartupTracer.mark(301);
        }
    }

    /**
     * 创建后续子流程。
     */
    @Override
    public final SetupStep createSubTask(StepParams stepParams) {
        return new CheckStep(this, stepParams);
    }

    /**
     * Invokes the injection callable with the given name; throws UCSetupException when it fails.
     */
    @Override
    public final void inject(String name, Object callable) {
        // An empty name or a null callable is a no-op; otherwise the callable must return Boolean
        // true.
        if (!SetupUtils.isEmpty(name) && callable != null) {
            try {
                if (!(Boolean) ((UCCore.Callable) callable).call(name)) {
                    throw new UCSetupException(4031, "inject failed.");
                }
            } catch (Exception e) {
                throw new UCSetupException(4031, e);
            }
        }
    }

}
