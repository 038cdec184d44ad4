package com.alibaba.dingtalk.holmesinterface;

/**
 * 键值对中值的类型
 */
public enum HolmesValueType {
    HolmesValueTypeUnknown(0),
    HolmesValueTypeString(1),
    HolmesValueTypeInt64(2),
    HolmesValueTypeDouble(3);

    private final int value;

    HolmesValueType(int value) {
        this.value = value;
    }

    /** The code the Holmes engine takes for it. */
    public int getValue() {
        return value;
    }
}
