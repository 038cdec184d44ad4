// Stands in for the Youku player SDK's player settings (com.youku.youkuplayer.data), not served: its settings, client and source codes, and named string values.
package com.youku.youkuplayer.data;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import com.youku.playerservice.axp.axpinterface.PlayDefinition;

/**
 * Keeps its settings; putString values are stored but never read, and nothing sets the client or
 * source code, so both getters return null.
 */
public class YKPlayerConfig {
    private final Context mContext;
    private PlayDefinition.NetworkType mNetworkType;
    private boolean mDisableAd;
    private boolean mShowLog;

    private String mCCode;
    private String mSourceCode;
    private final Map<String, String> mValues = new HashMap<>();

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

    public String getCCode() {
        return mCCode;
    }

    public String getSourceCode() {
        return mSourceCode;
    }

    public void putString(String key, String value) {
        mValues.put(key, value);
    }

    public boolean isDisableAd() {
        return mDisableAd;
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
