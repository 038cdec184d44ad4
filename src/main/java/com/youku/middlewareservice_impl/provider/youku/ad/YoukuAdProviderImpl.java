/*
 * Adapts the AdProvider contract onto the ad SDKs. The advert marker strings come from static
 * fields on YoukuTmp, and splash state and the related resource id go through the BootAdController
 * singleton. Page ads are parsed by a fresh PageAdController, and screen numbers and config
 * switches go to static helpers. Nothing is kept in this class; every call forwards at once and
 * returns whatever the helper returns.
 */
package com.youku.middlewareservice_impl.provider.youku.ad;

import android.util.Pair;

import com.youku.android.ykadsdk.utils.AdConfig;
import com.youku.android.ykadsdk.utils.ScreenNumberManager;
import com.youku.middlewareservice.provider.youku.ad.AdProvider;
import com.youku.noveladsdk.util.RequestUtil;
import com.youku.phone.YoukuTmp;
import com.youku.xadsdk.bootad.BootAdController;
import com.youku.xadsdk.pagead.PageAdController;
import com.youku.xadsdk.pagead.model.PageAdInfo;

import java.util.Map;

public class YoukuAdProviderImpl implements AdProvider {
    public String getAdvertPreStr() {
        return YoukuTmp.advertPreStr;
    }

    /**
     * Returns null for any input without reading it.
     */
    @Deprecated
    public Object parseVbAdvertData(String data) {
        return null;
    }

    public String getAdvertMiddleStr() {
        return YoukuTmp.advertMiddleStr;
    }

    public String getAdvertPauseStr() {
        return YoukuTmp.advertPauseStr;
    }

    public String getSplashAdResId() {
        return BootAdController.getInstance().getSplashAdResId();
    }

    public boolean isSplashAdFinished() {
        return BootAdController.getInstance().isSplashAdFinished();
    }

    public void setVbRelatedResId(String resId) {
        BootAdController.getInstance().setVbRelatedResId(resId);
    }

    public Map<String, String> getNovelRequestParams() {
        return RequestUtil.getAdQueryParams();
    }

    /**
     * Each call builds its own controller, so the returned pair ties the parsed info to the
     * controller that parsed it. Null comes back whenever parseAd yields null, so callers must
     * check the pair before using either half.
     */
    public Pair<PageAdController, PageAdInfo> parsePageAdData(String data) {
        PageAdController pageAdController = new PageAdController();
        PageAdInfo parseAd = pageAdController.parseAd(data);
        if (parseAd != null) {
            return new Pair<>(pageAdController, parseAd);
        }
        return null;
    }

    /**
     * Does nothing for any bundle name.
     */
    public void loadBundleSync(String bundleName) {
    }

    public Map<String, String> getVbRequestParams() {
        return PageAdController.getAdQueryParams();
    }

    /**
     * Screen numbers are stored and read by key in ScreenNumberManager, so a value set here is
     * looked up with the same key string.
     */
    public int getScreenNumber(String key) {
        return ScreenNumberManager.getScreenNumByKey(key);
    }

    public void setScreenNumByKey(String key, int screenNum) {
        ScreenNumberManager.setScreenNumByKey(key, screenNum);
    }

    public boolean disableLowTierDeviceDrawerAd(boolean defaultValue) {
        return AdConfig.disableLowTierDeviceDrawerAd(defaultValue);
    }

    public boolean needRequestUCAd(boolean defaultValue) {
        return AdConfig.needRequestUCAd(defaultValue);
    }
}
