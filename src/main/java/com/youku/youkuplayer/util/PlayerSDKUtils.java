/*
 * Turns a PlayParam and a YKPlayerConfig into the PlayParams request used by the playback service.
 * A vid or show id gives an id-based VOD request; otherwise a url or file path gives a URL
 * request, but only when no live url is set. Both paths write decoder and header keys into the
 * passed config, so the caller's config changes as a side effect. A built request then gets the
 * start time and an ext_config map through processExtConfig. The three package-info readers are
 * independent of this and each returns a fallback when the lookup throws.
 */
package com.youku.youkuplayer.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.Log;

import com.youku.playerservice.axp.axpinterface.PlayDefinition;
import com.youku.playerservice.axp.playparams.PlayIdParams;
import com.youku.playerservice.axp.playparams.PlayParams;
import com.youku.playerservice.axp.playparams.PlayUrlParams;
import com.youku.youkuplayer.data.PlayParam;
import com.youku.youkuplayer.data.YKPlayerConfig;

import java.util.HashMap;

public class PlayerSDKUtils {
    public static final String PARAM_KEY_EXT_CONFIG = "ext_config";

    /**
     * Returns null when playParam is null or when neither branch matches, for example when only a
     * live url is set. config is read before any null check, so it must be non-null.
     */
    public static PlayParams convert(PlayParam playParam,YKPlayerConfig config){
        if (playParam == null)
            return null;
        //Global
        PlayDefinition.PlayScene playScene = PlayDefinition.PlayScene.UNKNOWN;
        String ccode = config.getCCode();
        boolean disableAd = config.isDisableAd();
        long startTime = playParam.getStartTime();
        //ExtConfig
        if (playParam.isHDRVideo()) {
            // HDR sources force these two config keys before either branch runs, so they stay set
            // even when conversion later returns null.
            config.putString("hardwareDecode", "1");
            config.putString("VideoRenderType", "1");
        }
        //playParams
        PlayParams playParams = null;
        // Ids take priority: when a vid or show id is present, url and path are ignored.
        if (!TextUtils.isEmpty(playParam.getVid()) || !TextUtils.isEmpty(playParam.getShowId())) {
            String vid = playParam.getVid();
            // The show id is used only when the vid is empty, and it is passed in the same id
            // slot.
            if (TextUtils.isEmpty(vid)) {
                vid = playParam.getShowId();
            }
            PlayIdParams playIdParams = new PlayIdParams(vid, ccode);
            playIdParams.setDisableAd(disableAd);
            playIdParams.setLocalPlay(playParam.isLocalPlay());
            //注意下  Id的播放类型是 VOD 类型
            playParams = PlayParams.createPlayParams(PlayDefinition.PlayType.VOD, playScene, playIdParams);
        } else if (TextUtils.isEmpty(playParam.getLiveUrl()) && (!TextUtils.isEmpty(playParam.getUrl()) || !TextUtils.isEmpty(playParam.getPath()))) {
            String url = playParam.getUrl();
            if (TextUtils.isEmpty(url)) {
                url = playParam.getPath();
            }
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            // URL playback always forces hardware decoding, whether or not the source is HDR.
            config.putString("hardwareDecode", "1");
            if (url.startsWith("/"))//如果是本地路径
                url = "file:/" + url;
            config.putString("downloader_http_header", playParam.getDownloadHeader());
            config.putString("source_code",config.getSourceCode());
            //注意下  Url的播放类型是 URL 类型
            playParams = PlayParams.createPlayParams(PlayDefinition.PlayType.URL, playScene, PlayUrlParams.createPlayUrlParams(url, PlayDefinition.PlayFormat.UNKNOWN));
        }
        // playParams is still null when no branch matched, and the start time is applied only to a
        // built request.
        if (playParams != null) {
            playParams.setStartTime(startTime);
        }
        //ext_config
        return processExtConfig(playParam, playParams);
    }

    /**
     * Returns the version code as a decimal string, or "0" when the package lookup throws.
     */
    public static String getAppVersionCode(Context context) {
        int appVersionCode = 0;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersionCode = pi.versionCode;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return appVersionCode + "";
    }

    /**
     * Returns the ApplicationInfo name field, which may be null. The empty string comes back only
     * when the lookup throws.
     */
    public static String getAppName(Context context) {
        String versionName = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            ApplicationInfo applicationInfo = pi.applicationInfo;
            versionName = applicationInfo.name;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    /**
     * Returns null when the package lookup throws.
     */
    public static String getAppVersionName(Context context) {
        String versionName = null;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    /**
     * Returns null if either argument is null. A fresh HashMap is handed to getExtConfigMap, and
     * its result is stored under "ext_config".
     */
    public static PlayParams processExtConfig(PlayParam playParam, PlayParams playParams) {
        if (playParam == null || playParams == null) {
            return null;
        }
        playParams.put(PARAM_KEY_EXT_CONFIG, playParam.getExtConfigMap(new HashMap<>()));
        return playParams;
    }
}
