// Stand-in for the crash bandage's viability statistics, which Maven Central doesn't serve: the
// kind of event reported.
package com.alibaba.android.dingtalk.crash_bandage.statistic;

public enum ViabilityType {
    WINDOW_MANAGER_HOOK
}
