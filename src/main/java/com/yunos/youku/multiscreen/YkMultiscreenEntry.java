/*
 * Initializes the multiscreen library once per process, from the main thread only. It sets the
 * shared context, loads an app config file from external storage, sets up logging, fills a
 * LegoAppInfo, starts LegoApp and loads a bundle list. An InitConfig passed to setInitConfig
 * before init changes the log settings, the channel values, which modules are marked available and
 * which bundle list is loaded.
 */
package com.yunos.youku.multiscreen;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.os.Environment;

import com.renretra.tv.lib.ali_tvsharelib.SharelibCtx;
import com.renretra.tv.lib.ali_tvsharelib.all.appcfgs.Appcfgs;
import com.renretra.tv.lib.ali_tvsharelib.all.appcfgs.AppcfgsBuilder;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogExDef;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.PkgUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ProcUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ThreadUtil;
import com.yunos.lego.LegoApp;
import com.yunos.lego.LegoAppInfo;
import com.yunos.lego.LegoPublic;

import java.io.IOException;

public class YkMultiscreenEntry {

    /**
     * Set before the shared-context check, so a call that returns early because a context already
     * exists still counts as initialized.
     */
    public static boolean s_mInited;
    public static InitConfig mInitConfig;

    public static void init(Context ctx) {
        AssertEx.logic(null != ctx);

        // A call made off the main thread returns without setting s_mInited, so a later call from
        // the main thread still performs the setup.
        if (!ThreadUtil.isMainThread()) {
            LogEx.e("", "not main thread");
            return;
        }

        if (s_mInited) {
            return;
        }

        s_mInited = true;

        // If some other component has already set the shared context, the rest of the setup is
        // skipped: logging, LegoApp and bundles.
        if (SharelibCtx.haveCtx()) {
            return;
        }

        SharelibCtx.setCtx(ctx);

        {
            // The config file sits at the root of external storage and is read by Appcfgs.
            final String cfgFilePath = Environment.getExternalStorageDirectory() + "/tvhelper_cfg.json";
            Appcfgs.createInst(new AppcfgsBuilder().setFilePath(cfgFilePath));
        }

        final PackageInfo pi = PkgUtil.getPkgInfo(ctx.getPackageName());
        // The package info is used without a null check.
        final String pkgVer = pi.versionName;

        {

            final LogExDef.LogExCfg logExCfg = new LogExDef.LogExCfg();

            if (Appcfgs.getInst().isDevMode()) {
                logExCfg.setDebugMode(true);
            } else {
                // debug mode unless the version name has exactly three parts
                logExCfg.setDebugMode(3 != pkgVer.split("\\.").length);
            }

            logExCfg.setAppTag("youku");

            // A third-party config can turn debug logging on but never off, and it replaces the
            // app tag.
            if(mInitConfig != null && mInitConfig.isThird()) {
                if(mInitConfig.isDebug()) {
                    logExCfg.setDebugMode(true);
                }
                logExCfg.setAppTag(mInitConfig.getAppTag());
            }

            LogEx.init(logExCfg);

            LogEx.i("", "hit, process: " + ProcUtil.getMyProcName());
        }

        final LegoAppInfo appInfo = new LegoAppInfo();

        appInfo.mAppCtx = (Application) ctx.getApplicationContext();
        appInfo.mAppName = ctx.getPackageManager().getApplicationLabel(ctx.getApplicationInfo()).toString();

        appInfo.mAppShortName = "youku";
        appInfo.mAppIcon = ctx.getApplicationInfo().icon;
        // The package info is looked up a second time here to get the version code.
        appInfo.mVerCode = PkgUtil.getPkgInfo(ctx.getPackageName()).versionCode;
        appInfo.mVerName = pkgVer;
        appInfo.mEnv = LegoPublic.LegoAppEnv.ONLINE;
        // With a config set, every listed module, and tlog below, is marked NONE; without one,
        // okhttp3, mtop, secguard, orange and tlog are AVAIL. asynsock is NONE in both cases.
        if (mInitConfig != null){
            appInfo.mAppShortName = mInitConfig.getAppShortName();
            appInfo.mChannelId = mInitConfig.getChannelId();
            appInfo.mTtid = mInitConfig.getTtid();
            appInfo.mModStats.put("okhttp3", LegoPublic.LegoModStat.NONE);
            appInfo.mModStats.put("mtop", LegoPublic.LegoModStat.NONE);
            appInfo.mModStats.put("secguard", LegoPublic.LegoModStat.NONE);
            appInfo.mModStats.put("asynsock", LegoPublic.LegoModStat.NONE);
            appInfo.mModStats.put("orange", LegoPublic.LegoModStat.NONE);
        } else {
            appInfo.mChannelId = "unknown";
            appInfo.mTtid = "unknown";
            appInfo.mModStats.put("okhttp3", LegoPublic.LegoModStat.AVAIL);
            appInfo.mModStats.put("mtop", LegoPublic.LegoModStat.AVAIL);
            appInfo.mModStats.put("secguard", LegoPublic.LegoModStat.AVAIL);
            appInfo.mModStats.put("orange", LegoPublic.LegoModStat.AVAIL);
            appInfo.mModStats.put("asynsock", LegoPublic.LegoModStat.NONE);
        }

        appInfo.mModStats.put("tlog", mInitConfig != null ? LegoPublic.LegoModStat.NONE : LegoPublic.LegoModStat.AVAIL);
        // LegoApp.init runs before loadBundles, and only after the module states are all in place.
        LegoApp.init(appInfo);

        // The bundle list file is chosen by isThird, in the same way as the logging branch above.
        if(mInitConfig != null && mInitConfig.isThird()) {
            LegoApp.loadBundles("lego_bundles_multiscreen_third.json");
        } else {
            LegoApp.loadBundles("lego_bundles_multiscreen.json");
        }
    }

    public static InitConfig getmInitConfig() {
        return mInitConfig;
    }

    public static void setInitConfig(InitConfig mInitConfig) {
        YkMultiscreenEntry.mInitConfig = mInitConfig;
    }

    public static boolean isInited() {
        return s_mInited;
    }

    public final String tag() {
        return LogEx.tag(this);
    }

    /**
     * Searches only the top level of the app's assets, comparing each name with the trimmed
     * fileName; a null context, a null listing or an IOException all give false.
     */
    public final boolean isFileExists(Context context, String fileName) {
        boolean isExists = false;
        if (null != context) {
            AssetManager assetManager = context.getAssets();
            String[] files;
            try {
                files = assetManager.list("");
                if (null == files) {
                    return false;
                }
                for (int i = 0; i < files.length; i++) {
                    if (files[i].equals(fileName.trim()))
                        isExists = true;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return isExists;
    }
}
