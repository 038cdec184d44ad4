package com.alibaba.dingtalk.holmesinterface;

/**
 * 刷盘回调，交给 {@link HolmesInterface#holmesFlush(OnFlush)}
 */
public interface OnFlush {
}
