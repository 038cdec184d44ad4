package com.alibaba.dingtalk.holmesinterface;

/**
 * 打点事件的类型：单点信息、持续事件（开始/结束）、元数据
 */
public enum HolmesTraceEvents {
    HolmesInfoEvent(0),
    HolmesDurationEvent(1),
    HolmesMetadataEvent(2);

    private final int value;

    HolmesTraceEvents(int value) {
        this.value = value;
    }

    /** The code the Holmes engine takes for it. */
    public int getValue() {
        return value;
    }
}
