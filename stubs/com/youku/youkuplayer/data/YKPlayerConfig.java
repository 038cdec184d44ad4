// Stands in for the Youku player SDK's player settings (com.youku.youkuplayer.data), not served.
package com.youku.youkuplayer.data;

import android.content.Context;

import com.youku.playerservice.axp.axpinterface.PlayDefinition;

public class YKPlayerConfig {
    private final Context mContext;
    private PlayDefinition.NetworkType mNetworkType;
    private boolean mDisableAd;
    private boolean mShowLog;

    public YKPlayerConfig(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public PlayDefinition.NetworkType getNetworkType() {
        return mNetworkType;
    }

    public void setNetworkType(PlayDefinition.NetworkType networkType) {
        mNetworkType = networkType;
    }

    public boolean getDisableAd() {
        return mDisableAd;
    }

    public void setDisableAd(boolean disableAd) {
        mDisableAd = disableAd;
    }

    public boolean isShowLog() {
        return mShowLog;
    }

    public void setShowLog(boolean showLog) {
        mShowLog = showLog;
    }
}
