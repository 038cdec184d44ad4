/*
 * Exposes the DLNA API through a static accessor that fetches the implementation bundle by class
 * name on first use and caches it.
 */
package com.yunos.tvhelper.youku.dlna.api;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.yunos.lego.LegoApiBundle;

public class DlnaApiBu extends LegoApiBundle {
    public static IDlnaApi mApi;

    public static IDlnaApi api() {
        if (null == mApi)
            mApi =
                    (IDlnaApi) LegoApiBundle.getLegoBundle("com.yunos.tvhelper.youku.dlna.biz.DlnaBizBu");

        return mApi;
    }

    @Override
    public void onBundleCreate() {
        // Clearing the cache makes the next api() call look the bundle up again.
        mApi = null;
    }

    @Override
    public void onBundleDestroy() {
    }

    private String tag() {
        return LogEx.tag(this);
    }
}
