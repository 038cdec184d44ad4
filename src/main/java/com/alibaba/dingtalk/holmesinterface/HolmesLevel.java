package com.alibaba.dingtalk.holmesinterface;

/**
 * 日志等级，由低到高
 */
public enum HolmesLevel {
    HolmesLevelInfo(0),
    HolmesLevelWarning(1),
    HolmesLevelError(2),
    HolmesLevelFatal(3);

    private final int value;

    HolmesLevel(int value) {
        this.value = value;
    }

    /** The code the Holmes engine takes for it. */
    public int getValue() {
        return value;
    }
}
