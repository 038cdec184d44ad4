/*
 * Routes player queries about cached downloads, DRM keys, device tier, ABI and VIP status to one
 * of two backends, depending on the Utils host check applied to the context. When the check
 * passes, these calls go through DownloadProxy, AppKeyProvider, DeviceEvaluator or VipUserService.
 * Otherwise DRM keys and download info come from the downloader library, while the remaining
 * checks return their defaults of null or false. getAdInfo ignores the context and parses the ad
 * through AdUtils in every case.
 */
package com.youku.playerservice.axp.utils;

import android.content.Context;

import base.common.global.app.env.AppKeyProvider;
import service.download.DownloadProxy;

import com.alimm.xadsdk.base.model.AdInfo;
import com.alimm.xadsdk.business.common.utils.AdUtils;
import com.youku.android.downloader.base.model.DownloadInfo;
import com.youku.android.downloader.facade.DownloadFacade;
import com.youku.android.downloader.tools.DownloadDrmUtils;
import com.youku.arch.apm.core.evaluator.DeviceEvaluator;
import com.youku.arch.apm.core.evaluator.DeviceEvaluator.DeviceLevel;
import com.youku.playerservice.axp.item.AxpDownLoadInfo;
import com.youku.service.download.DownloadInfoOuter;
import com.youku.vip.info.VipUserService;

import java.util.Map;

public class AxpProxy {
    /**
     * Fix type codes passed as fixtype to playfix; they are mutable statics, so every caller sees
     * any reassignment.
     */
    public static int DownloadPlayFixer_DRMFIX = 1;
    public static int DownloadPlayFixer_M3U8LISTFIX = 2;
    public static int DownloadPlayFixer_SUBTITLEFIX = 3;

    public static String PCDNCheckCompletion(Context context, String videoId,
                                      int format) {
        String checkCompletion = null;
        // Returns null without any query when the host check fails.
        if (Utils.isYoukuOrHuaweiBaipai(context)) {
            checkCompletion = DownloadProxy.checkPcdnCompletion(videoId, format);
        }
        return checkCompletion;
    }

    public static AdInfo getAdInfo(Context context, String userId, boolean result, int drmType, Map<String, String> map) {
        return AdUtils.parseAd(userId, result, drmType, map);
    }

    public static String getCacheDRMKey(Context context, String videoId) {
        String drm;
        if (Utils.isYoukuOrHuaweiBaipai(context)) {
            drm = DownloadProxy.getCacheDrmKey(context, videoId);
        } else {
            drm = DownloadDrmUtils.getCacheDRMKey(context, videoId);
        }
        return drm;
    }

    public static String getDeviceLevel(Context context){
        String level = null;
        if (Utils.isYoukuOrHuaweiBaipai(context)) {
            // 默认级别
            level = String.valueOf(DeviceLevel.DEVICE_LEVEL_UN_KNOW.code);
            try {
                DeviceLevel deviceLevel = DeviceEvaluator.instance.getEvaluator().level;
                // Ultra-high and high tiers are merged into the string "1"; every other tier is
                // reported by its own code.
                if (deviceLevel == DeviceLevel.DEVICE_LEVEL_ULTRA_HIGH || deviceLevel == DeviceLevel.DEVICE_LEVEL_HIGH) {
                    level = "1";
                } else {
                    level = String.valueOf(deviceLevel.code);
                }
            } catch (Exception e) {
                if (AppKeyProvider.isDebug()){
                    e.printStackTrace();
                }
            }
        }
        return level;
    }

    public static AxpDownLoadInfo getDownloadInfo(Context context, String videoId) {
        AxpDownLoadInfo axpDownLoadInfo = null;
        if (Utils.isYoukuOrHuaweiBaipai(context)) {
            // If either backend returns null, the result stays null; otherwise a new wrapper holds
            // the record in the slot that matches its backend.
            DownloadInfoOuter outer = DownloadProxy.getDownloadInfo(videoId);
            if(outer != null){
                axpDownLoadInfo = new AxpDownLoadInfo(context);
                axpDownLoadInfo.setDownloadInfoOuter(outer);
            }
        }else {
            DownloadInfo info = DownloadFacade.getInstance().getDownloadTask(videoId);
            if(info != null){
                axpDownLoadInfo = new AxpDownLoadInfo(context);
                axpDownLoadInfo.setDownloadInfo(info);
            }
        }
        return axpDownLoadInfo;
    }

    public static boolean isAbi64FromApk(Context context){
        boolean isAbi64 = false;
        if (Utils.isYoukuOrHuaweiBaipai(context)) {
            isAbi64 = AppKeyProvider.isAbi64();
        }
        return isAbi64;
    }

    /*
     * 是否是VIP用户
     */
    public static boolean isVip(Context context){
        boolean isPower = false;
        if (Utils.isYoukuOrHuaweiBaipai(context)) {
            isPower = VipUserService.getInstance().isPower(100000, "10002");
        }
        return isPower;
    }

    public static boolean playfix(Context context, AxpDownLoadInfo info, int fixtype){
        boolean playfix = false;
        if (Utils.isYoukuOrHuaweiBaipai(context)) {
            // info must be non-null here, because it is dereferenced only when the host check
            // passes; otherwise false is returned without touching it.
            playfix = DownloadProxy.playFix(info.getDownloadInfoOuter(),fixtype);
        }
        return playfix;
    }
}
