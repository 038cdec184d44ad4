/*
 * Keeps one process-wide ad-disabled flag and answers whether an ad should be skipped, based on
 * that flag and the current DLNA projection request. The answer is read fresh from the projection
 * state on every call, so it follows whatever request is active at that moment.
 */
package com.youku.multiscreen;

import android.text.TextUtils;

import com.yunos.tvhelper.youku.dlna.api.DlnaApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;

public class AdPlayGuard {

    public volatile static AdPlayGuard instance;
    public boolean adDisabled;

    /**
     * Lazily creates the single instance with double-checked locking, which depends on the
     * volatile field.
     */
    public static AdPlayGuard getInstance() {
        if (instance == null) {
            synchronized (AdPlayGuard.class) {
                if (instance == null) {
                    instance = new AdPlayGuard();
                }
            }
        }

        return instance;
    }

    public void setAdDisabled(boolean ifDisabled) {
        adDisabled = ifDisabled;
    }

    /**
     * Decides in this order: an idle projection gives false; a VIDTYPE request gives true unless
     * ads are disabled; any other request gives true only when ads are enabled and the request
     * carries ad info with a non-empty url.
     */
    public boolean shouldSkipAd() {
        if (DlnaApiBu.api().proj().stat() == DlnaPublic.DlnaProjStat.IDLE) {
            return false;
        }

        if (DlnaApiBu.api().proj().req().mPlayType == DlnaPublic.DlnaPlayType.VIDTYPE) {
            return !adDisabled;
        }

        if (adDisabled) {
            return false;
        }

        if (DlnaApiBu.api().proj().req().mAdInfo == null) {
            return false;
        }

        if (TextUtils.isEmpty(DlnaApiBu.api().proj().req().mAdInfo.url)) {
            return false;
        }

        return true;
    }

}
