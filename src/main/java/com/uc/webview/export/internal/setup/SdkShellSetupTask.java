/*
 * Runs shell setup the same way core setup runs. run() takes the UCM path when UcmAvailability
 * reports it is available and getUCM() returns an object. Otherwise it builds shell parameters
 * from CONTEXT and the options and creates a VerifyPolicyStep. That step reads VERIFY_POLICY once,
 * in its constructor, and uses the policy bits to decide which stages run. startChecks may verify
 * the core jar, and runVerifyChecks runs the old-kernel check, an optional shell verification and
 * then the shell load. The static helpers take the step as an argument and schedule version, SO
 * and PAK checks with the step's own callback.
 */
package com.uc.webview.export.internal.setup;

import android.content.Context;
import android.webkit.ValueCallback;

import com.uc.webview.export.internal.uc.startup.StartupTracer;
import com.uc.webview.export.internal.utility.SetupUtils;

/**
 * Shell初始化流程。
 */
public class SdkShellSetupTask extends SetupTask {

    public final class VerifyPolicyStep extends SetupStep {
        /**
         * ShellCallback shared by every stage this step and its static helpers launch.
         */
        final ValueCallback<Object> callback;
        /**
         * Cached policy mask; it stays 0 when VERIFY_POLICY is absent, which turns off every
         * policy-gated stage in this step.
         */
        int verifyPolicy = 0;
        /**
         * True when sdk_setup is not enabled, the same condition checkVersion tests.
         */
        boolean sdkSetup;

        public VerifyPolicyStep(UCSubSetupTask task, StepParams stepParams) {
            super(task, stepParams);
            callback = new ShellCallback(this);
            Integer verifyPolicy = (Integer) this.task.getOption("VERIFY_POLICY");
            if (verifyPolicy != null) {
                this.verifyPolicy = verifyPolicy.intValue();
            }
            sdkSetup = !SetupUtils.isEnabled((Boolean) this.task.getOption("sdk_setup"));
        }

        /**
         * 校验Core核心jar包的有效性.
         */
        @Override
        public final boolean startChecks() {
            StartupTracer.mark(298);
            task.getOption("CONTEXT");
            task.getOption("VERIFY_POLICY");
            // Bit 4 gates core jar verification, and the return value reports whether that stage
            // was started: a policy of 5 returns true, while a policy of 0x28 returns false.
            if ((verifyPolicy & 4) != 0) {
                runStage(
                        SetupConfig.StageGroup.id,
                        SetupConfig.Stage.VERIFY_CORE_JAR,
                        SetupConfig.get().new StepLauncher(new VerifyCoreJarTask(this), callback),
                        callback);
                StartupTracer.mark(299);
                return true;
            } else {
                StartupTracer.mark(299);
                return false;
            }
        }

        /**
         * 进行旧内核检查,按校验策略校验SDK Shell,然后加载SDK Shell.
         */
        @Override
        public final void runVerifyChecks() {
            StartupTracer.mark(300);
            StartupTracer.mark(302);
            // The old-kernel check is scheduled first, whatever the policy, ahead of shell
            // verification and loading.
            runStage(
                    SetupConfig.StageGroup.id,
                    SetupConfig.Stage.CHECK_OLD_KERNEL,
                    SetupConfig.get().new StepLauncher(new CheckOldKernelStep(this), callback),
                    callback);
            StartupTracer.mark(303);
            // Bit 1 gates shell verification; it is scheduled before LOAD_SDK_SHELL so
            // verification comes ahead of loading.
            if ((verifyPolicy & 1) != 0) {
                runStage(
                        SetupConfig.StageGroup.id,
                        SetupConfig.Stage.VERIFY_SDK_SHELL,
                        SetupConfig.get().new StepLauncher(new VerifySdkShellTask(this), callback),
                        callback);
            }
            StartupTracer.mark(304);
            // The shell load is scheduled on every call, regardless of the policy.
            runStage(
                    SetupConfig.StageGroup.id,
                    SetupConfig.Stage.LOAD_SDK_SHELL,
                    SetupConfig.get().new StepLauncher(new LoadSdkShellTask(this), callback),
                    callback);
            StartupTracer.mark(301);
        }

        public static void checkVersion(VerifyPolicyStep verifyPolicyStep) {
            // The option is read again at call time rather than taken from the constructor's
            // snapshot.
            if(!SetupUtils.isEnabled((Boolean)verifyPolicyStep.task.getOption("sdk_setup"))) {
                int stageGroup = SetupConfig.StageGroup.id;
                verifyPolicyStep.runStage(SetupConfig.StageGroup.id, SetupConfig.Stage.CHECK_VERSION, SetupConfig.get().new StepLauncher(new CheckVersionShellTask(verifyPolicyStep), verifyPolicyStep.callback), verifyPolicyStep.callback);
            }
        }
        /**
         * 按校验策略检查SO文件.
         */

        public static void checkSo(VerifyPolicyStep verifyPolicyStep) {
            int stageGroup = SetupConfig.StageGroup.id;
            // Bit 8 of the cached policy, the same bit the core step uses for its SO check; a
            // policy of 0 schedules nothing.
            if ((verifyPolicyStep.verifyPolicy & 8) != 0) {
                verifyPolicyStep.runStage(SetupConfig.StageGroup.id, SetupConfig.Stage.CHECK_SO, SetupConfig.get().new StepLauncher(new CheckSoShellTask(verifyPolicyStep), verifyPolicyStep.callback), verifyPolicyStep.callback);
            }
        }
        /**
         * 按校验策略检查PAK文件.
         */

        public static void checkPak(VerifyPolicyStep verifyPolicyStep) {
            int stageGroup = SetupConfig.StageGroup.id;
            // Bit 0x20 of the cached policy gates the PAK check, so a policy of 0x28 makes both
            // checkSo and checkPak schedule their stages.
            if ((verifyPolicyStep.verifyPolicy & 0x20) != 0) {
                verifyPolicyStep.runStage(SetupConfig.StageGroup.id, SetupConfig.Stage.CHECK_PAK, SetupConfig.get().new StepLauncher(new CheckPakShellTask(verifyPolicyStep), verifyPolicyStep.callback), verifyPolicyStep.callback);
            }
        }
    }

    @Override
    public void run() {
        StartupTracer.mark(281);
        if (UcmAvailability.isAvailable() && getUCM() != null) {
            runWithUcm(getUCM());
        } else {
            // Shell setup builds its parameters with createShellParams, not the createParams call
            // used for core setup.
            createSubTask(SetupUtils.createShellParams((Context) mOptions.get("CONTEXT"), mOptions));
        }
        StartupTracer.mark(282);
    }

    /**
     * 创建后续子流程。
     */
    @Override
    public final SetupStep createSubTask(StepParams stepParams) {
        return new VerifyPolicyStep(this, stepParams);
    }

}
