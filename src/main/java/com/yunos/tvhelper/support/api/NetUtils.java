package com.yunos.tvhelper.support.api;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.ConnectivityMgr;

/**
 * Whether the network reaches devices on the local network, as projection needs: wifi or ethernet.
 */
public class NetUtils {

    public static boolean isConnExAvailable() {
        return ConnectivityMgr.haveInst() && isConnExAvailable(ConnectivityMgr.getInst().getCurrentConnectivity());
    }

    public static boolean isConnExAvailable(ConnectivityMgr.ConnectivityType type) {
        return type == ConnectivityMgr.ConnectivityType.WIFI || type == ConnectivityMgr.ConnectivityType.ETHERNET;
    }
}
