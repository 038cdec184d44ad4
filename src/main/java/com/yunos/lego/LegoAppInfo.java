/*
 * Plain holder of app-wide settings that the caller fills in before passing it to LegoApp.init.
 * checkValid gates that init. toString serializes the object to JSON with fastjson and leaves out
 * the context.
 */
package com.yunos.lego;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class LegoAppInfo {

    /**
     * Excluded from JSON so that toString does not try to serialize the Application object.
     */
    @JSONField(serialize = false)
    public Application mAppCtx = null;
    public String mAppName = null; // weidu: string, human readable
    /**
     * -1 is the unset sentinel rejected by checkValid; any other value, including 0, passes.
     */
    public int mAppIcon = -1; // weidu: int, android resource
    public String mAppShortName = null; // weidu: string, non human readable
    /**
     * 0 is accepted; only negative codes are rejected.
     */
    public int mVerCode = -1; // weidu: int
    public String mVerName = null; // weidu: string
    public LegoPublic.LegoAppEnv mEnv = null; // weidu: enum, env

    /**
     * Read by LegoApp.ext and LegoApp.mstat; checkValid never inspects these maps.
     */
    public Map<String, Serializable> mExtProps = new HashMap<>();
    public Map<String, LegoPublic.LegoModStat> mModStats = new HashMap<>();

    /**
     * These three are optional; LegoApp substitutes fallbacks when they are not valid strings.
     */
    public String mChannelId = null; // weidu: string, may be null
    public String mPid = null; // weidu: string, may be null
    public String mTtid = null; // weidu: string, may be null

    /**
     * Checks fields in a fixed order and logs only the first failure. The maps and the three
     * optional ids are not checked.
     */
    public boolean checkValid() {
        if (null == mAppCtx) {
            LogEx.e(tag(), "invalid context");
            return false;
        } else if (!StrUtil.isValidStr(mAppName)) {
            LogEx.e(tag(), "invalid app name");
            return false;
        } else if (!StrUtil.isValidStr(mAppShortName)) {
            LogEx.e(tag(), "invalid short name");
            return false;
        } else if (-1 == mAppIcon) {
            LogEx.e(tag(), "invalid app icon");
            return false;
        } else if (mVerCode < 0) {
            LogEx.e(tag(), "invalid ver code");
            return false;
        } else if (!StrUtil.isValidStr(mVerName)) {
            LogEx.e(tag(), "invalid ver name");
            return false;
        } else if (null == mEnv) {
            LogEx.e(tag(), "invalid env");
            return false;
        } else {
            return true;
        }
    }

    public final String tag() {
        return LogEx.tag(this);
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
