/*
 * Gathers app identity, session, configuration and debug values for YoukuInfoProvider, mostly by
 * returning static fields or forwarding to Passport, Profile, YoukuURL and YoukuConfig. A few
 * methods do more. getYtid falls back from the passport uid to a stored user number id. The
 * data-source and debug-center getters look services up through YoukuService and turn any
 * exception into a default value. The home page methods fetch AIDL services through Services.get
 * and call them directly.
 */
package com.youku.middlewareservice_impl.provider.youku;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import base.common.middleware.api.app.AppKeyProvider;
import base.common.middleware.api.youku.YoukuInfoProvider;

import com.taobao.android.service.Services;
import com.youku.android.homepagemgr.MainPageNavUtils;
import com.youku.appalarm.AppAlarm;
import com.youku.config.Profile;
import com.youku.config.YoukuConfig;
import com.youku.network.YoukuURL;
import com.youku.phone.YoukuTmp;
import com.youku.phone.aidl.IHomePageAidlInterface;
import com.youku.phone.homecms.utils.IHomeCMSAidlInterface;
import com.youku.phone.keycenter.YkKeyCenterConstant;
import com.youku.service.YoukuService;
import com.youku.service.data.IYoukuDataSource;
import com.youku.service.debug.IDebugCenter;
import com.youku.service.launch.ILaunch;
import com.youku.service.passport.PassportServiceManager;
import com.youku.usercenter.passport.api.Passport;
import com.youku.usercenter.passport.remote.UserInfo;
import com.youku.util.Logger;

public class YoukuInfoProviderImpl implements YoukuInfoProvider {

    /**
     * Log tag used by the data-source getters when their service call fails.
     */
    public static final String TAG = "YoukuInfoProvider";

    @Override
    public String getInitData() {
        return YoukuURL.initData;
    }

    @Override
    public String getYKTK() {
        return Passport.getYktk();
    }

    @Override
    public String getSToken() {
        return Passport.getSToken();
    }

    @Override
    public String getCookie() {
        return Passport.getCookie();
    }

    @Override
    public String getYtid() {
        // Starts empty so that a missing user or a blank uid leads to the fallback. Example: with
        // no logged-in UserInfo, ytid stays empty and the userNumberId preference is returned
        // instead.
        String ytid = "";
        UserInfo userInfo = PassportServiceManager.getInstance().getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.mUid)) {
            ytid = userInfo.mUid;
        }
        if (TextUtils.isEmpty(ytid)) {
            ytid = getUserNumberId();
        }
        return ytid;
    }

    @Override
    public String getGUID() {
        return YoukuConfig.GUID;
    }

    @Override
    public String getAppIdMM() {
        return YkKeyCenterConstant.getAppidMm();
    }

    @Override
    public String getPro(Context mContext) {
        return Profile.getPro(mContext);
    }

    @Override
    public String getPid() {
        return Profile.getPid(AppKeyProvider.getContext());
    }

    @Override
    public String getCna(Context mContext) {
        return Profile.getCna(mContext);
    }

    @Override
    public long getLaunchTime() {
        return YoukuTmp.LAUNCH_TIME;
    }

    @Override
    public long getTimeStamp() {
        return YoukuURL.TIMESTAMP;
    }

    @Override
    public String getYoukuAdDomain() {
        return YoukuURL.YOUKU_AD_DOMAIN;
    }

    @Override
    public String getStatisticsParameter(String url, String key) {
        return YoukuURL.getStatisticsParameter(url, key);
    }

    @Override
    public String getUserAgent() {
        return YoukuConfig.User_Agent;
    }

    @Override
    public String getWirelessPid() {
        return Profile.Wireless_pid;
    }

    @Override
    public boolean isMainPage(Activity activity) {
        return MainPageNavUtils.isMainPage(activity);
    }

    @Override
    public boolean isMainPage(String uri) {
        return MainPageNavUtils.isMainPage(uri);
    }

    @Override
    public boolean homePageCheckInNav(Context context, int homeId, int matrixNum) {
        // The service is fetched again on each call, and the answer comes entirely from its
        // checkInNav.
        IHomeCMSAidlInterface mHomeCMSService = Services.get(context, IHomeCMSAidlInterface.class);
        return mHomeCMSService.checkInNav(homeId, matrixNum);
    }

    @Override
    public boolean homePageCheckInNavByChannelKey(Context context, String channelKey) {
        IHomeCMSAidlInterface mHomeCMSService = Services.get(context, IHomeCMSAidlInterface.class);
        return mHomeCMSService.checkInNavByChannelKey(channelKey);
    }

    @Override
    public void homePageShowBubbleTip() {
        // Uses the static YoukuService.context rather than a context from the caller, so that
        // field has to be set before this runs.
        IHomePageAidlInterface mHomePageAidlInterfaceService = Services.get(YoukuService.context, IHomePageAidlInterface.class);
        mHomePageAidlInterfaceService.showBubbleTip();
    }

    @Override
    public String getDataSourcePid() {
        // Any exception, including a failed lookup or cast, is logged and leaves the empty string
        // as the result.
        String dsPid = "";
        try {
            dsPid = ((IYoukuDataSource) YoukuService.getService(IYoukuDataSource.class)).getPid();
        } catch (Exception e) {
            Log.e(TAG, "getDataSourcePid: " + e.getMessage(), e);
        }
        return dsPid;
    }

    @Override
    public String getDataSourceGuid() {
        // Follows the same pattern as getDataSourcePid: on failure it logs and returns an empty
        // string.
        String dsGuid = "";
        try {
            dsGuid = ((IYoukuDataSource) YoukuService.getService(IYoukuDataSource.class)).getGUID();
        } catch (Exception e) {
            Log.e(TAG, "getDataSourceGuid: " + e.getMessage(), e);
        }
        return dsGuid;
    }

    @Override
    public boolean getProfileDEBUG() {
        return com.baseproject.utils.Profile.DEBUG;
    }

    @Override
    public boolean getProfileLOG() {
        return com.baseproject.utils.Profile.LOG;
    }

    @Override
    public boolean getLoggerDEBUG() {
        return Logger.DEBUG;
    }

    @Override
    public int getDebugCenterDebug() {
        try {
            // The default passed to the debug center is 1 when Profile.DEBUG is on and 0 when it
            // is off. The same value is returned if the call throws. Example: with DEBUG true and
            // a lookup that throws, the result is 1.
            return ((IDebugCenter) YoukuService.getService(IDebugCenter.class)).getDebug(com.baseproject.utils.Profile.DEBUG ? 1 : 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return com.baseproject.utils.Profile.DEBUG ? 1 : 0;
    }

    @Override
    public int getDebugCenterDebug(int defaultValue) {
        try {
            return ((IDebugCenter) YoukuService.getService(IDebugCenter.class)).getDebug(defaultValue);

        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    @Override
    public String getDebugCenterDevice(String defaultValue) {
        try {
            return ((IDebugCenter) YoukuService.getService(IDebugCenter.class)).getDevice(defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure this returns the fixed string ANDROID rather than the caller's
            // defaultValue, unlike the other debug-center getters.
            return "ANDROID";
        }
    }

    @Override
    public int getDebugCenterGray() {
        try {
            // Uses 0 both as the default passed in and as the value returned on failure.
            return ((IDebugCenter) YoukuService.getService(IDebugCenter.class)).getGray(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    @Override
    public int getDebugCenterGray(int defaultValue) {
        try {
            return ((IDebugCenter) YoukuService.getService(IDebugCenter.class)).getGray(defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    @Override
    public void appAlarm(String moduleId, String pageName, String function, String alarmInfo) {
        AppAlarm.alarm(moduleId, pageName, function, alarmInfo);
    }

    /**
     * Not an interface override. It forwards the bundle to the ILaunch service's goPlay and does
     * not catch exceptions.
     */
    public void launchGoPlay(Context context, Bundle bundle) {
        ((ILaunch) YoukuService.getService(ILaunch.class)).goPlay(context, bundle);
    }

    /**
     * Reads the userNumberId preference through YoukuTmp. getYtid also uses this as its fallback.
     */
    @Override
    public String getUserNumberId() {
        return YoukuTmp.getPreference("userNumberId");
    }

    /**
     * Not part of the interface; it returns the static flag held in YoukuTmp.
     */
    public boolean isHighEnd() {
        return YoukuTmp.isHighEnd;
    }
}
