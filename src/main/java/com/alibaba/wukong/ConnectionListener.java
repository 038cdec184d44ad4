package com.alibaba.wukong;

/**
 * Hears the long link's connection state, as WKManager.registerConnectionListener passes it on.
 */
public interface ConnectionListener {

    void onConnected();

    void onDisconnected(String errDesc);

    void onStartConnect();

    void onNetworkConnected();
}
