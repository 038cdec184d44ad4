/*
 * Contract for hot-patch processors: check update info and patch files, handle and apply patches,
 * roll back on request, and clear the local cache.
 */
package com.alibaba.android.dingtalk.instant.processor;

import com.alibaba.android.dingtalk.instant.data.InstantUpdateInfo;

import java.io.File;

// 热修复升级过程处理器
public interface IProcessor {

    /**
     * 使用补丁包更新
     */
    void handlePatches(String patchPath, InstantUpdateInfo patchInfo);

    /**
     * 返回值：true:使用本次patch  false:不使用本次patch
     */
    boolean verify(InstantUpdateInfo patchInfo);

    /**
     * 补丁包校验
     */
    boolean patchVerify(File patchFile);

    /**
     * 生效补丁
     */
    void apply();

    /**
     * The boolean reports whether the rollback request was treated as handled.
     */
    boolean rollback(InstantUpdateInfo patchInfo);

    /**
     * 清理缓存
     */
    void clear();
}
