/*
 * Derives per-device DLNA casting options by looking each one up through the shared branding
 * utility, using keys from the remote multiscreen config and a default for each option. The
 * options cover MP4 forcing, a URL option string, pre-biz settings, UT suppression and a fast
 * request interval. getBrandingDesc joins these into a semicolon-separated summary, and addUtProp
 * writes them together with projection state into tracking properties. A single instance lives in
 * mInst between createInst and freeInstIf.
 */
package com.yunos.tvhelper.youku.dlna.biz.branding;

import android.text.TextUtils;

import com.renretra.tv.lib.ali_tvsharelib.all.appcfgs.Appcfgs;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.PropUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;
import com.youku.multiscreen.Client;
import com.yunos.tvhelper.support.api.SupportApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;
import com.yunos.tvhelper.youku.dlna.api.IDlnaApi;
import com.yunos.tvhelper.youku.dlna.api.branding.DlnaBranding_preBiz;

import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

public class DlnaBranding implements DlnaPublic.IDlnaBranding {

    private DlnaBranding() {
        LogEx.i(tag(), "hit");
    }

    public static DlnaBranding mInst;

    public final String tag() {
        return LogEx.tag(this);
    }

    @Override
    public String getBrandingDesc(Client dev) {

        // A null device trips the logic assertion; every lookup below passes dev on to the
        // branding utility.
        AssertEx.logic(null != dev);

        List<String> descList = new LinkedList<>();

        if (shouldUseMp4(dev)) {
            descList.add("mp4");
        }

        String optStr = getUrlDlnaopt(dev);
        if (StrUtil.isValidStr(optStr)) {
            descList.add("opt " + optStr);
        }

        // Entries join in this order, so a device with mp4 on, an empty opt string, no-ut off and
        // interval 0 gives "mp4;<preBiz text>;fast 0".
        descList.add(preBiz(dev).toString());

        if (shouldIgnoreUt(dev)) {
            descList.add("no-ut");
        }

        descList.add("fast " + getFastReqInterval(dev));

        if (descList.isEmpty()) {
            return null;
        }

        return TextUtils.join(";", descList);
    }

    @Override
    public boolean shouldUseMp4(Client dev) {

        // A local app config switch overrides the per-device value and forces true for every
        // device.
        boolean forceMp4 = Appcfgs.getInst().getBoolean("FORCE_USE_MP4", false);

        if (forceMp4) {
            return true;
        }

        DlnaApiBu.api();
        String str = IDlnaApi.branding_util.getBrandingVal(dev,
                SupportApiBu.api().orange().multiscreen().branding_use_mp4,
                "false");

        // parseBoolean is true only for "true", ignoring case, so any other stored text, including
        // the "false" default, yields false.
        return Boolean.parseBoolean(str);
    }

    @Override
    public String getUrlDlnaopt(Client dev) {

        DlnaApiBu.api();
        return IDlnaApi.branding_util.getBrandingVal(dev,
                SupportApiBu.api().orange().multiscreen().branding_url_dlnaopt, "");
    }

    @Override
    public DlnaBranding_preBiz preBiz(Client dev) {

        DlnaApiBu.api();
        return IDlnaApi.branding_util.getBrandingValAs(dev,
                SupportApiBu.api().orange().multiscreen().branding_pre_biz, DlnaBranding_preBiz.class,
                new DlnaBranding_preBiz());
    }

    @Override
    public String rchannelType(Client dev) {
        // Returns the constant INVALID for every device, with no config lookup.
        return "INVALID";
    }

    @Override
    public boolean shouldIgnoreUt(Client dev) {

        DlnaApiBu.api();
        String str = IDlnaApi.branding_util.getBrandingVal(dev,
                SupportApiBu.api().orange().multiscreen().branding_ignore_ut,
                "false");

        return Boolean.parseBoolean(str);
    }

    @Override
    public int getFastReqInterval(Client dev) {

        DlnaApiBu.api();
        String str = IDlnaApi.branding_util.getBrandingVal(dev,
                SupportApiBu.api().orange().multiscreen().branding_fastreq_interval,
                "0");

        // safeParseNumber is given 0 as its fallback, the same as the default used when no
        // per-device value exists.
        return StrUtil.safeParseNumber(str, 0);
    }

    public void addUtProp(Client dev, Properties prop) {

        AssertEx.logic(null != dev);

        // Projection counts as playing when a projection manager exists and its state is anything
        // but IDLE. Only then is the request's play type checked, so playType is 2 for a
        // video-type projection and 1 otherwise, including when idle.
        boolean projPlaying = (null != DlnaApiBu.api().proj()
                && DlnaPublic.DlnaProjStat.IDLE != DlnaApiBu.api().proj().stat());
        boolean videoType = (projPlaying && DlnaPublic.DlnaPlayType.VIDTYPE.equals(DlnaApiBu.api().proj().req().mPlayType));

        // Device flags are written as "1" or "0" and branding values in string form; for example,
        // a non-merged NFC device gives merged=0 and fromNFC=1.
        PropUtil.get(prop,
                "merged", dev.isCloudDev() ? "1" : "0",
                "fromNFC", dev.isNFC() ? "1" : "0",
                "fromCloud", dev.hasCloudDev() ? "1" : "0",
                "proj_branding_use_mp4", String.valueOf(shouldUseMp4(dev)),
                "proj_branding_prebiz", preBiz(dev).toString(),
                "proj_branding_fastreq_interval", String.valueOf(getFastReqInterval(dev)),
                "playType", videoType ? "2" : "1"
        );
    }

    public static void createInst() {
        // Creating twice without freeInstIf trips this assertion, whereas DlnaAdProj.createInst
        // ignores a second call.
        AssertEx.logic(null == mInst);
        mInst = new DlnaBranding();
    }

    public static void freeInstIf() {

        if (null == mInst) {
            return;
        }

        // mInst is cleared before closeObj runs, so getInst trips its assertion from then on;
        // calling this after the instance is already freed does nothing.
        DlnaBranding old = mInst;
        mInst = null;
        old.closeObj();
    }

    public static DlnaBranding getInst() {
        AssertEx.logic(null != mInst);
        return mInst;
    }

    public static boolean haveInst() {
        return (null != mInst);
    }

    public final void closeObj() {

        LogEx.i(tag(), "hit");
    }

}
