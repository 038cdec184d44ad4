package com.alibaba.dingtalk.holmesinterface;

/**
 * 写入记录的类型
 */
public enum HolmesRecordType {
    HolmesRecordEvent(0);

    private final int value;

    HolmesRecordType(int value) {
        this.value = value;
    }

    /** The code the Holmes engine takes for it. */
    public int getValue() {
        return value;
    }
}
