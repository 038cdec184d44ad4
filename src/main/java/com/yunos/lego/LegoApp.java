/*
 * Static facade over one LegoAppInfo and the LegoBundles singleton. init validates and stores the
 * info, then creates the bundle registry; freeIf drops the registry and then the info. Most
 * accessors dereference mLegoAppInfo without a check, so they need init first and fail after
 * freeIf. Bundle queries go through LegoBundles.getInst(), which asserts that the registry exists.
 * loadBundles reads the config text from the asset named by targetCfgRes, and that asset name also
 * serves as the group name.
 */
package com.yunos.lego;

import static com.renretra.tv.lib.ali_tvsharelib.all.utils.LogExDef.LogLvl.INFO;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;
import com.yunos.lego.LegoPublic.LegoAppEnv;
import com.yunos.lego.LegoPublic.LegoBundleStat;
import com.yunos.lego.LegoPublic.LegoModStat;

import java.io.Serializable;
import java.util.Locale;

public class LegoApp {

    public static LegoAppInfo mLegoAppInfo = null;
    /**
     * Created at class load and bound to the main looper, so posted work runs on the UI thread.
     * freeIf does not clear it.
     */
    public static final Handler mHandler = new Handler(Looper.getMainLooper());

    public static int appIcon() {
        return mLegoAppInfo.mAppIcon;
    }

    public static String appName() {
        return mLegoAppInfo.mAppName;
    }

    public static String appShortName() {
        return mLegoAppInfo.mAppShortName;
    }

    public static LegoBundleStat bundleStat(String bundleName) {
        return LegoBundles.getInst().bundleStat(bundleName);
    }

    /**
     * Falls back to "unknown" when the channel id is not a valid string per StrUtil.
     */
    public static String channelId() {
        return StrUtil.isValidStr(mLegoAppInfo.mChannelId)
                ? mLegoAppInfo.mChannelId : "unknown";
    }

    public static Application ctx() {
        return mLegoAppInfo.mAppCtx;
    }

    public static LegoAppEnv env() {
        return mLegoAppInfo.mEnv;
    }

    /**
     * Asserts that the name is valid and that the key exists. A key mapped to null passes the
     * check and returns null.
     */
    public static Serializable ext(String extPropName) {
        AssertEx.logic(StrUtil.isValidStr(extPropName));
        AssertEx.logic("unrecognized ext prop: " + extPropName,
                mLegoAppInfo.mExtProps.containsKey(extPropName));
        return mLegoAppInfo.mExtProps.get(extPropName);
    }

    /**
     * Frees the bundles before clearing the info. A second call skips the bundle teardown, because
     * freeInstIf checks for an instance.
     */
    public static void freeIf() {
        if (LogEx.need(INFO)) LogEx.i("", "hit");
        LegoBundles.freeInstIf();
        mLegoAppInfo = null;
    }

    public static Handler handler() {
        return mHandler;
    }

    public static boolean hasBundle(String bundleName) {
        return LegoBundles.getInst().hasBundle(bundleName);
    }

    public static boolean hasGroup(String groupName) {
        return LegoBundles.getInst().hasGroup(groupName);
    }

    /**
     * The info is stored before createInst runs, and createInst asserts that no registry exists.
     * Calling init twice without freeIf therefore trips that assertion.
     */
    public static void init(LegoAppInfo legoAppInfo) {
        AssertEx.logic(null != legoAppInfo && legoAppInfo.checkValid());
        if (LogEx.need(INFO))
            LogEx.i("", "hit, app info: " + legoAppInfo);
        mLegoAppInfo = legoAppInfo;
        LegoBundles.createInst();
    }

    public static boolean isInited() {
        return null != mLegoAppInfo;
    }

    /**
     * This check only sees groups that have at least one created bundle. A group that parsed but
     * produced no bundles is still caught by the mGroupNames check inside LegoBundles.loadBundles.
     */
    public static void loadBundles(Context context, String targetCfgRes) {
        AssertEx.logic(null != context);
        if (LegoBundles.getInst().hasGroup(targetCfgRes)) {
            LogEx.w("", "loadBundles, already load group: " + targetCfgRes);
            return;
        }
        LegoBundles.getInst().loadBundles(context, targetCfgRes,
                StrUtil.readStringFromAssets(context, targetCfgRes));
    }

    public static void loadBundles(String targetCfgRes) {
        loadBundles(ctx(), targetCfgRes);
    }

    /**
     * An unknown module logs a warning and returns NONE instead of asserting.
     */
    public static LegoModStat mstat(String modName) {
        AssertEx.logic(StrUtil.isValidStr(modName));
        if (!mLegoAppInfo.mModStats.containsKey(modName)) {
            LogEx.w("", "unrecognized module:" + modName);
            return LegoModStat.NONE;
        }
        return mLegoAppInfo.mModStats.get(modName);
    }

    public static String pid() {
        return StrUtil.isValidStr(mLegoAppInfo.mPid)
                ? mLegoAppInfo.mPid : "unknown";
    }

    public static Resources res() {
        return mLegoAppInfo.mAppCtx.getResources();
    }

    public static String ttid() {
        return StrUtil.isValidStr(mLegoAppInfo.mTtid)
                ? mLegoAppInfo.mTtid : String.format(Locale.getDefault(),
                "%1$s@%2$s_android_%3$s", channelId(), appShortName(), verName());
    }

    public static int verCode() {
        return mLegoAppInfo.mVerCode;
    }

    public static String verName() {
        return mLegoAppInfo.mVerName;
    }
}
