/*
 * Shared base for hot-patch processors. The constructor validates the config, registers its
 * context with AppContext and builds a SecurityChecker from it. verify accepts a patch only when
 * its base version equals the app version name, and patchVerify hands files to the checker. After
 * a patch is applied or rolled back, subclasses call restartProcessIfAppInBackground, which kills
 * the process at once when the app is in the background and otherwise waits for the screen to turn
 * off.
 */
package com.alibaba.android.dingtalk.instant.processor;

import android.text.TextUtils;

import com.alibaba.android.dingtalk.instant.AppContext;
import com.alibaba.android.dingtalk.instant.PatchConfig;
import com.alibaba.android.dingtalk.instant.data.InstantUpdateInfo;
import com.alibaba.android.dingtalk.instant.listener.OnScreenOff;
import com.alibaba.android.dingtalk.instant.utils.SecurityChecker;
import com.alibaba.android.dingtalk.instant.utils.TraceUtils;

import java.io.File;

public abstract class BaseHotPatchProcessor implements IProcessor {

    public PatchConfig mInstantPatchConfig;

    private SecurityChecker mSecurityChecker;

    /**
     * A null config or null context throws, so no processor exists without AppContext initialised;
     * later getInstance calls in this class rely on that.
     */
    public BaseHotPatchProcessor(PatchConfig patchConfig) {
        if (null != patchConfig && null != patchConfig.getContext()) {
            AppContext.init(patchConfig.getContext());
            this.mInstantPatchConfig = patchConfig;
            mSecurityChecker = new SecurityChecker(patchConfig.getContext());
        } else {
            throw new RuntimeException("[HotPatchProcessor]  init param invalid, context=null");
        }
    }

    @Override
    public boolean verify(InstantUpdateInfo upgradePatchInfo) {
        // 检查基线是否匹配
        if (!TextUtils.equals(mInstantPatchConfig.getAppVersionName(), upgradePatchInfo.getBaseVersion())) {
            // TextUtils.equals returns true when both are null, so a null app version and a null
            // base version count as a match.
            TraceUtils.printLog("[HotPatchProcessor] downloadPatchAndApply versionName not match. appVersionName=",
                mInstantPatchConfig.getAppVersionName(), ", patch.baseVersion=",
                upgradePatchInfo.getBaseVersion());
            return false;
        }

        return true;

    }

    /**
     * Checks only the config's channel flag; nothing in this class calls it before verify or
     * handlePatches.
     */
    public boolean isSupport() {
        if (!mInstantPatchConfig.isSupportChannel()) {
            TraceUtils.printLog("[HotPatchProcessor] isSupportHotPatch channel is not support.");
            return false;
        }

        return true;
    }

    @Override
    public boolean patchVerify(File patchFile) {
        return mSecurityChecker.verifyApk(patchFile);
    }

    /**
     * 重启进程
     */
    public void restartProcessIfAppInBackground() {
        // The flag is whatever was last passed to AppContext.setBackground, false if it was never
        // set.
        if (AppContext.isBackground()) {
            TraceUtils.printLog("[HotPatchProcessor] it is in background, just restart process.");
            restartProcess();
        } else {
            TraceUtils.printLog("[HotPatchProcessor] instant run wait screen off to restart process.");
            // When the app is in the foreground, the restart is handed to a ScreenState callback,
            // so the kill runs only when onScreenOff fires.
            new ScreenState(AppContext.getInstance(), new OnScreenOff() {
                @Override
                public void onScreenOff() {
                    restartProcess();
                }
            });
        }
    }

    /**
     * 重启进程
     */
    private void restartProcess() {
        TraceUtils.printLog("[HotPatchProcessor] app is background now, i can kill quietly");
        // Killing its own pid ends this process, so nothing after this call runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
