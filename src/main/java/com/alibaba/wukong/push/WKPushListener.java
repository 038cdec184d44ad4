package com.alibaba.wukong.push;

import com.alibaba.wukong.WKListener;

/**
 * A listener of pushes, registered through WKManager.registerListener.
 */
public interface WKPushListener extends WKListener {
}
