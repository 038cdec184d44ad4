package com.alibaba.wukong;

import com.selrovel.protocol.android.ConfigListener;

/**
 * A WKListener that WKManager registers with the long link as its fast configuration listener.
 */
public interface FastConfigListener extends WKListener, ConfigListener {
}
