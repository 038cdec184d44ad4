/*
 * Lookup table from PublishType ordinal to a switch case number: BETA maps to 1 and RELEASE to 2;
 * any other constant stays 0.
 */
package com.alibaba.android.dingtalk.instant.processor;

import com.alibaba.android.dingtalk.instant.PublishType;

// PublishType 的 switch 映射表
public class InstantRunProcessor$2 {
    public static final int[] $SwitchMap$com$alibaba$android$dingtalk$instant$PublishType = new int[PublishType.values().length];

    static {
        $SwitchMap$com$alibaba$android$dingtalk$instant$PublishType[PublishType.BETA.ordinal()] = 1;
        $SwitchMap$com$alibaba$android$dingtalk$instant$PublishType[PublishType.RELEASE.ordinal()] = 2;
    }
}
