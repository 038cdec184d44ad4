/*
 * Holds caller settings that YkMultiscreenEntry.init reads when it is set through setInitConfig
 * before init runs; each field has a default used when its setter is not called.
 */
package com.yunos.youku.multiscreen;

import android.os.Bundle;

public class InitConfig {
    /**
     * When true, init uses isDebug and appTag for logging and loads the third-party bundle list.
     */
    public boolean isThird = false;
    /**
     * Read by init only when isThird is true, and then it can only turn debug logging on.
     */
    public boolean isDebug = false;

    public int positionChangeInterval = 2000;

    /**
     * Copied into the Lego app info whenever a config is set, together with ttid.
     */
    public String channelId = "unknown";
    public String ttid = "unknown";
    public String token = "unknown";
    /**
     * Becomes the log tag only when isThird is true; appShortName is copied whenever a config is
     * set.
     */
    public String appTag = "youku";
    public String appShortName = "youku";

    /**
     * Stays null unless setExtraBundle is called.
     */
    public Bundle extraBundle;

    public int getPositionChangeInterval() {
        return positionChangeInterval;
    }

    public void setPositionChangeInterval(int positionChangeInterval) {
        this.positionChangeInterval = positionChangeInterval;
    }

    public boolean isThird() {
        return isThird;
    }

    public void setThird(boolean isThird) {
        this.isThird = isThird;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getTtid() {
        return ttid;
    }

    public void setTtid(String ttid) {
        this.ttid = ttid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Bundle getExtraBundle() {
        return extraBundle;
    }

    public void setExtraBundle(Bundle extraBundle) {
        this.extraBundle = extraBundle;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public void setDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    public String getAppTag() {
        return appTag;
    }

    public void setAppTag(String appTag) {
        this.appTag = appTag;
    }

    public String getAppShortName() {
        return appShortName;
    }

    public void setAppShortName(String appShortName) {
        this.appShortName = appShortName;
    }
}
