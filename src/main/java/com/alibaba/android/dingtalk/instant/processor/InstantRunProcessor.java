/*
 * Hot-patch processor built on InstantPatcher. The constructor makes the patcher authenticate
 * files through the inherited patchVerify, and so through SecurityChecker. verify first compares
 * the incoming publish type and patch version with the patch already stored by the patcher, then
 * applies the base-version check. handlePatches passes the converted info to the patcher, reports
 * start, success or failure to the optional listener, and schedules a restart on success. A
 * rollback request purges the local patch and restarts only if a valid patch was present.
 */
package com.alibaba.android.dingtalk.instant.processor;

import android.util.Log;

import com.alibaba.android.dingtalk.instant.AppContext;
import com.alibaba.android.dingtalk.instant.ErrorCode;
import com.alibaba.android.dingtalk.instant.PatchConfig;
import com.alibaba.android.dingtalk.instant.PublishType;
import com.alibaba.android.dingtalk.instant.data.InstantUpdateInfo;
import com.alibaba.android.dingtalk.instant.utils.TraceUtils;
import com.alibaba.android.dingtalk.instant.utils.Utils;
import com.android.alibaba.ip.common.IPatchVerifier;
import com.android.alibaba.ip.common.PatchInfo;
import com.android.alibaba.ip.common.PatchResult;
import com.android.alibaba.ip.server.InstantPatcher;

import java.io.File;
import java.io.IOException;

public class InstantRunProcessor extends BaseHotPatchProcessor {

    /**
     * Created once per processor from the config's context; every patch, query and purge call goes
     * through it.
     */
    private InstantPatcher mInstantPatcher;

    public InstantRunProcessor(PatchConfig instantPatchConfig) {
        super(instantPatchConfig);

        mInstantPatcher = InstantPatcher.create(instantPatchConfig.getContext());
        // Wires signature checking into the patcher so its file checks use the same
        // SecurityChecker as this processor.
        mInstantPatcher.setiPatchVerifier(new IPatchVerifier() {
            @Override
            public boolean authenticate(File file) {
                return patchVerify(file);
            }
        });
    }

    @Override
    public void handlePatches(String patchPath, InstantUpdateInfo patchInfo) {
            // patchInfo must be non-null here: toString is called on it before any check.
            TraceUtils.printLog("[InstantRunProcessor] handlePatches path=", patchPath, ", patchInfo=", patchInfo.toString());

            if (mInstantPatchConfig.getOnApplyPatchListener() != null) {
                mInstantPatchConfig.getOnApplyPatchListener().onPatchApplyStart();
            }

            PatchResult result = null;
            try {
                // A null result produces no success or failure callback after onPatchApplyStart.
                // Only IOException is caught, so any other exception reaches the caller.
                result = mInstantPatcher.handlePatches(patchPath, patchInfo.convertToPatchInfo());
                if (result != null) {
                    TraceUtils.printLog("[InstantRunProcessor]  handlePatches resultCode=", String.valueOf(result.resCode), ", msg=" + result.msg);

                    // A result code of 0 means success. Any other code is mapped through ErrorCode
                    // to send a code and reason to the listener.
                    if (result.resCode == 0) {
                        TraceUtils.printLog("[InstantRunProcessor]  handlePatches success.");

                        if (mInstantPatchConfig.getOnApplyPatchListener() != null) {
                            mInstantPatchConfig.getOnApplyPatchListener().onPatchApplySuccess();
                        }

                        /**
                         * 重启进程
                         */
                        restartProcessIfAppInBackground();
                    } else {
                        ErrorCode code = ErrorCode.valueOf(result.resCode);
                        if (mInstantPatchConfig.getOnApplyPatchListener() != null) {
                            mInstantPatchConfig.getOnApplyPatchListener().onPatchApplyFailed(code.getCode(), code.getReason());
                        }
                    }
                }
            } catch (IOException e) {
                TraceUtils.printLog("[InstantRunProcessor]  handlePatches ex=", Log.getStackTraceString(e));

                if (mInstantPatchConfig.getOnApplyPatchListener() != null) {
                    mInstantPatchConfig.getOnApplyPatchListener().onPatchApplyFailed(ErrorCode.UNKNOWN.getCode(), Log.getStackTraceString(e));
                }
            }
    }

    @Override
    public boolean verify(InstantUpdateInfo upgradePatchInfo) {
        // A null update is rejected before the publish-type and base-version checks.
        if (null == upgradePatchInfo) {
            TraceUtils.printLog("[InstantRunProcessor] downloadPatchAndApply patchInfo=null");
            return false;
        }

        // 检查发布类型是否合法
        boolean eligible = publishTypeValidate(upgradePatchInfo);
        TraceUtils.printLog("[InstantRunProcessor] patch publishTypeValidate=", String.valueOf(eligible));

        if (!eligible) {
            return false;
        }

        // 检查基线是否匹配
        return super.verify(upgradePatchInfo);
    }

    /**
     * Rules, traced: with a local BETA patch at version 3, a RELEASE update at version 5 passes (5
     * > 3) but one at version 2 fails. With a local RELEASE patch, any RELEASE update passes
     * whatever its version. A BETA update needs a strictly higher version in every case.
     */
    private boolean publishTypeValidate(InstantUpdateInfo updateInfo) {

        /**
         * 根据本地已有patch的发布类型和版本号，判断是否可以使用本次patch
         */

        PublishType updatePublishType = updateInfo.isBeta() ? PublishType.BETA : PublishType.RELEASE;
        // The update's publish type comes from isBeta alone, so it is always BETA or RELEASE.
        int updateInfoPatchVersion = updateInfo.getPatchVersion();

        PatchInfo publishedPatchInfo = mInstantPatcher.getPatchInfo();
        int localPublishType = publishedPatchInfo.publishType;
        int localPatchVersion = publishedPatchInfo.patchVersion;

        TraceUtils.printLog("[InstantRunProcessor] publishTypeValidate  info.publishType=",
                String.valueOf(updatePublishType.getValue()),
                ", updateInfoPatchVersion=", String.valueOf(updateInfoPatchVersion),
                ", localPublishType=", String.valueOf(localPublishType),
                ", localPatchVersion=", String.valueOf(localPatchVersion)
        );

        // A zero publish type or zero version means no usable local patch is recorded, so any
        // update is accepted.
        if (localPublishType == 0 || localPatchVersion == 0) {
            return true;
        }

        switch (updatePublishType) {
            case RELEASE:
                if (localPublishType == PublishType.RELEASE.getValue()) {
                    // 发正式版patch, 本地有正式版patch, 直接通过
                    return true;
                } else if (localPublishType == PublishType.BETA.getValue()) {
                    // 发正式版patch, 本地有beta patch, 需要patchVersion比较
                    return updateInfoPatchVersion > localPatchVersion;
                } else {
                    // 本地发布类型未知，不使用
                    return false;
                }

            case BETA:
                // Equal versions are rejected: local 4 and update 4 gives false.
                return updateInfoPatchVersion > localPatchVersion;
            default:
                return false;
        }
    }

    @Override
    public void apply() {
        // Logs the main-process value from Utils for the AppContext instance, then asks the
        // patcher to apply its stored patch.
        TraceUtils.printLog("[InstantRunProcessor] apply pid=", Utils.getMainProcess(AppContext.getInstance()));
        mInstantPatcher.applyPatch();
    }

    @Override
    public void clear() {
        TraceUtils.printLog("[InstantRunProcessor] clear");
        // Clearing means purging the patcher's local patch storage.
        mInstantPatcher.purge();
    }

    @Override
    public boolean rollback(InstantUpdateInfo patchInfo) {
        // A null info counts as handled: true is returned and nothing is purged.
        if (null == patchInfo) {
            TraceUtils.printLog("[InstantRunProcessor] rollback patchInfo=null");
            return true;
        }

        // Only info flagged for rollback triggers the purge; otherwise false is returned and the
        // local patch stays.
        if (patchInfo.isRollback()) {
            rollback();
            return true;
        }
        return false;
    }

    /**
     * 回滚并重启
     */
    private void rollback() {
        TraceUtils.printLog("[InstantRunProcessor] rollback");

        /**
         * 本地有有效patch时才需要重启进程
         */
        PatchInfo oldPatchInfo = mInstantPatcher.getPatchInfo();
        // Read before clear() so the decision reflects the patch that was active before the purge.
        boolean needRestart = oldPatchInfo != null && oldPatchInfo.valid();

        // The local patch is purged whether or not a restart is requested.
        clear();

        if (needRestart) {
            /**
             * 重启进程
             */
            restartProcessIfAppInBackground();
        } else {
            TraceUtils.printLog("[InstantRunProcessor] local patch info is null,  don't have to restart.");
        }
    }
}
