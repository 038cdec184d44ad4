package com.renretra.tv.lib.ali_tvsharelib.all.connex;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.ConnectivityMgr;

public class ConnExDef {
    /**
     * Told by ConnEx when a usable connection (Wi-Fi, or an enabled hotspot) comes and goes.
     */
    public interface IConnExListener {
        void onConnExAvailable(ConnectivityMgr.ConnectivityType connType, boolean isApEnabled);

        void onConnExUnavailable();
    }
}
