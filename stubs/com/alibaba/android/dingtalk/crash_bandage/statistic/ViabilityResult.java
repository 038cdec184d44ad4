// Stand-in for the crash bandage's viability statistics, which Maven Central doesn't serve: the
// outcome of a reported event.
package com.alibaba.android.dingtalk.crash_bandage.statistic;

public enum ViabilityResult {
    SUCCESS,
    FAIL
}
