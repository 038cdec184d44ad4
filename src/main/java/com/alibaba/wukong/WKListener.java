package com.alibaba.wukong;

/**
 * 可以通过{@link WKManager#registerListener(WKListener)}注册的监听
 */
public interface WKListener {
}
