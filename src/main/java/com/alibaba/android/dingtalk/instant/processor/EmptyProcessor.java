/*
 * Processor that accepts work and does nothing with it. The base constructor still runs, so config
 * validation and AppContext.init happen as for any processor, and the inherited verify and
 * patchVerify keep working; each override only logs.
 */
package com.alibaba.android.dingtalk.instant.processor;

import com.alibaba.android.dingtalk.instant.PatchConfig;
import com.alibaba.android.dingtalk.instant.data.InstantUpdateInfo;
import com.alibaba.android.dingtalk.instant.utils.TraceUtils;

/**
 * 不做任何处理的空处理器
 */
public class EmptyProcessor extends BaseHotPatchProcessor {

    public EmptyProcessor(PatchConfig config) {
        super(config);
        TraceUtils.printLog("[EmptyProcessor] EmptyProcessor <init>.");
    }

    @Override
    public void handlePatches(String patchPath, InstantUpdateInfo patchInfo) {
        TraceUtils.printLog("[EmptyProcessor] handlePatches.");
    }

    @Override
    public void apply() {
        TraceUtils.printLog("[EmptyProcessor] apply");
    }

    @Override
    public void clear() {
        TraceUtils.printLog("[EmptyProcessor] clear");
    }

    @Override
    public boolean rollback(InstantUpdateInfo patchInfo) {
        TraceUtils.printLog("[EmptyProcessor] rollback. ");
        // false tells the caller that no rollback took place.
        return false;
    }
}
