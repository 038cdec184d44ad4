/*
 * Builds a hot-patch processor around the given PatchConfig: EMPTY gives an
 * EmptyHotPatchProcessor, while INSTANT_RUN and the default branch give an
 * InstantRunHotPatchProcessor.
 */
package com.alibaba.android.dingtalk.instant.processor;

import com.alibaba.android.dingtalk.instant.PatchConfig;

import unnamed.EmptyHotPatchProcessor;
import unnamed.HotPatchProcessor;
import unnamed.InstantRunHotPatchProcessor;

public class HotPatchProcessorFactory {
    public enum ProcessorType {
        INSTANT_RUN, EMPTY;

    }

    public static HotPatchProcessor create(ProcessorType type, PatchConfig config) {
        switch (type) {
            case EMPTY:
                return new EmptyHotPatchProcessor(config);
            case INSTANT_RUN:
                return new InstantRunHotPatchProcessor(config);
            default:
                return new InstantRunHotPatchProcessor(config);
        }
    }
}
