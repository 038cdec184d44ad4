package com.alibaba.dingtalk.holmesinterface;

/**
 * 订阅数据的序列化格式
 */
public enum HolmesSerializeType {
    HolmesSerializeBinary(0),
    HolmesSerializeJson(1);

    private final int value;

    HolmesSerializeType(int value) {
        this.value = value;
    }

    /** The code the Holmes engine takes for it. */
    public int getValue() {
        return value;
    }
}
