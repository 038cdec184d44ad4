package com.alibaba.dingtalk.holmesinterface;

/**
 * 订阅数据的存放位置
 */
public enum HolmesStorageType {
    HolmesStorageFile(0),
    HolmesStorageMemory(1);

    private final int value;

    HolmesStorageType(int value) {
        this.value = value;
    }

    /** The code the Holmes engine takes for it. */
    public int getValue() {
        return value;
    }
}
