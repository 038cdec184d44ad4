package com.alibaba.dingtalk.holmesinterface;

/**
 * 订阅类型：实时订阅存于内存、以 JSON 定时提交，其余存于文件
 */
public enum HolmesSubscriptionType {
    SubscriptionTypeRealtime(0);

    private final int value;

    HolmesSubscriptionType(int value) {
        this.value = value;
    }

    /** The code the Holmes engine takes for it. */
    public int getValue() {
        return value;
    }
}
