/*
 * Keeps a set of properties that is merged into every UT event: fixed SDK info plus the current
 * network state, refreshed by a connectivity listener. Construction adds the SDK fields and
 * registers the listener. closeObj unregisters the listener and replays a NONE change so the
 * network fields are cleared. addCommonProp copies the set into an event and stamps a bucket and a
 * running message index.
 */
package com.yunos.tvhelper.support.biz.ut;

import android.net.wifi.WifiConfiguration;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ConnectivityMgr;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.PropUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.WifiUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.wifiap.WifiApDef;
import com.renretra.tv.lib.ali_tvsharelib.all.wifiap.WifiApMgr;
import com.yunos.lego.LegoApp;
import com.yunos.tvhelper.support.api.NetUtils;
import com.yunos.tvhelper.support.api.SupportApiBu;
import com.yunos.tvhelper.support.api.SupportPublic;

import java.util.Properties;

public class UtCommonProp {
// singleton
public static UtCommonProp mInst;
/**
 * mCommonProp and mConnListener are field initializers, so both exist before this body runs even
 * though they are declared below.
 */
private UtCommonProp() {
    addSdkInfo();

    ConnectivityMgr.getInst().registerConnectivityListener(mConnListener);
}
public final void closeObj() {
    ConnectivityMgr.getInst().unregisterConnectivityListenerIf(mConnListener);
    // callback of disconnected
    mConnListener.onConnectivityChanged(ConnectivityMgr.ConnectivityType.NONE);
}
public static void createInst() {
    AssertEx.logic(null == mInst);
    mInst = new UtCommonProp();
}
public static void freeInstIf() {
    if (null == mInst) {
        return;
    }

    UtCommonProp tmp = mInst;
    mInst = null;
    tmp.closeObj();
}
public static UtCommonProp getInst() {
    AssertEx.logic(null != mInst);
    return mInst;
}
public static boolean haveInst() {
    return null != mInst;
}

// self
public void addCommonProp(Properties destProp) {
    AssertEx.logic(null != destProp);

    PropUtil.mergeProp(destProp, mCommonProp);

    // The index is post-incremented, so the first event gets 0, the next gets 1, and so on per
    // instance. The bucket comes from the Ut singleton through SupportApiBu.
    PropUtil.get(destProp,
            "ut_bucket", String.valueOf(SupportApiBu.api().ut().bucket()),
            "ut_msg_index", String.valueOf(mUtMsgIdx ++));
}
public final String tag() {
    return LogEx.tag(this);
}
public final void addSdkInfo() {
    // Skipped when isYouku() is true, so those builds carry no SDK package or version.
    if (! SupportPublic.isYouku()) {
        PropUtil.get(mCommonProp,
                "tp_sdk_app_pkg", LegoApp.ctx().getPackageName(),
                "tp_sdk_version", "3.0.0.4");
    }
}
public Properties mCommonProp = new Properties();
/**
 * Starts at 0 and is shared by all events merged through addCommonProp.
 */
public int mUtMsgIdx;

// for connection changed
public ConnectivityMgr.IConnectivityListener mConnListener = new ConnectivityMgr.IConnectivityListener() {
    @Override
    public void onConnectivityChanged(ConnectivityMgr.ConnectivityType type) {
        LogEx.i(tag(), "conn type: " + type
                + ", caller: " + LogEx.getCaller());

        final boolean isConnected = NetUtils.isConnExAvailable(type);
        // All network keys are removed first, so a field from the previous connection, such as a
        // Wi-Fi SSID after switching to another type, does not linger.
        clearPropIf();
        if (isConnected) {
            final String apiMode = "network_mode";
            PropUtil.get(mCommonProp, apiMode, type.name());
            // The address is read only for a connection type other than NONE, and SSID and BSSID
            // only for Wi-Fi.
            if (ConnectivityMgr.ConnectivityType.NONE != type) {
                final String apiIp = "network_ip";
                PropUtil.get(mCommonProp, apiIp, ConnectivityMgr.getInst().getIPAddressOfCurrentConnectivity());

                if (ConnectivityMgr.ConnectivityType.WIFI == type) {
                    PropUtil.get(mCommonProp,
                            "network_ssid", WifiUtil.getSSID(),
                            "network_bssid", WifiUtil.getBSSID());
                }
            }

            // Hotspot state is recorded on every connected change. Its SSID and BSSID are added
            // only when the hotspot is enabled and its configuration is not null.
            final boolean isApEnabled = WifiApMgr.getInst().getWifiApStat()
                    == WifiApDef.WifiApStat.ENABLED;
            PropUtil.get(mCommonProp, "network_ap_enabled", String.valueOf(isApEnabled));

            if (isApEnabled) {
                WifiConfiguration cfg = WifiApMgr.getInst().getWifiApCfg();
                if (null != cfg) {
                    PropUtil.get(mCommonProp,
                            "network_ap_ssid", cfg.SSID,
                            "network_ap_bssid", cfg.BSSID);
                }
            }

        }
    }

    public final void clearPropIf() {
        mCommonProp.remove("network_mode");
        mCommonProp.remove("network_ip");
        mCommonProp.remove("network_ssid");
        mCommonProp.remove("network_bssid");
        mCommonProp.remove("network_ap_enabled");
        mCommonProp.remove("network_ap_ssid");
        mCommonProp.remove("network_ap_bssid");
    }
};

} // class
