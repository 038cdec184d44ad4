package com.alibaba.wukong.push;

import com.alibaba.wukong.WKListener;

/**
 * A listener of sync pushes, registered through WKManager.registerListener.
 */
public interface WKSyncPushListener extends WKListener {
}
