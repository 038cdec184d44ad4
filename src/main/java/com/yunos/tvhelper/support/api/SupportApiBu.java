/*
 * Looks up the support API bundle by class name and caches it; onBundleCreate clears the cache so
 * the next api() call looks it up again.
 */
package com.yunos.tvhelper.support.api;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.yunos.lego.LegoApiBundle;

public class SupportApiBu extends LegoApiBundle {

    public static ISupportApi mApi;

    public static ISupportApi api() {
        if (null == mApi) {
            // The cast throws ClassCastException if the bundle found does not implement
            // ISupportApi.
            mApi = (ISupportApi) getLegoBundle("com.yunos.tvhelper.support.biz.SupportBizBu");
        }

        return mApi;
    }

    @Override
    public void onBundleCreate() {
        mApi = null;
    }

    @Override
    public void onBundleDestroy() {

    }

    private String tag() {
        return LogEx.tag(this);
    }

}
