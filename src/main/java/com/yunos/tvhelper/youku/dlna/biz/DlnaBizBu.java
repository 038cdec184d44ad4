/*
 * Acts as the DLNA bundle entry point: onBundleCreate builds the process-wide singletons for
 * devices, entry, branding, projection, recent devices, detection, metadata, tracking and ads, and
 * starts the open platform and NFC cast libraries. onBundleDestroy frees them again. The IDlnaApi
 * accessors hand out those singletons, so they are meaningful only between create and destroy.
 */
package com.yunos.tvhelper.youku.dlna.biz;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.youku.multiscreen.CloudCastNFC;
import com.youku.multiscreen.DlnaOpenPlatform;
import com.yunos.lego.LegoBundle;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;
import com.yunos.tvhelper.youku.dlna.api.IDlnaApi;
import com.yunos.tvhelper.youku.dlna.biz.adproj.DlnaAdProj;
import com.yunos.tvhelper.youku.dlna.biz.branding.DlnaBranding;
import com.yunos.tvhelper.youku.dlna.biz.devs.DlnaDetectDevs;
import com.yunos.tvhelper.youku.dlna.biz.devs.DlnaDevs;
import com.yunos.tvhelper.youku.dlna.biz.devs.DlnaRecentDevs;
import com.yunos.tvhelper.youku.dlna.biz.entry.DlnaEntry;
import com.yunos.tvhelper.youku.dlna.biz.metadata.DlnaMetadata;
import com.yunos.tvhelper.youku.dlna.biz.proj.DlnaProjMgr;
import com.yunos.tvhelper.youku.dlna.biz.tracking.DlnaTracking;

public class DlnaBizBu extends LegoBundle implements IDlnaApi {

    @Override
    public boolean isRemoteSoReady() {
        // Always reports the native library as ready; no loading check happens here.
        return true;
    }

    @Override
    public void onBundleCreate() {
        // Singletons are built in a fixed order, and DlnaBranding.createInst asserts that no
        // instance exists yet, so a second create without a destroy in between trips that
        // assertion.
        DlnaDevs.createInst();
        DlnaEntry.createInst();
        DlnaOpenPlatform.init();
        DlnaBranding.createInst();
        DlnaProjMgr.createInst();

        DlnaRecentDevs.createInst();
        DlnaDetectDevs.createInst();
        DlnaMetadata.createInst();

        DlnaTracking.createInst();
        DlnaAdProj.createInst();

        CloudCastNFC.init();
    }

    @Override
    public void onBundleDestroy() {
        // Teardown runs roughly in reverse of creation: ads and tracking go first and NFC is
        // released last. DlnaBranding.freeInstIf returns quietly when no instance exists.
        DlnaAdProj.freeInst();
        DlnaTracking.freeInstIf();

        DlnaMetadata.freeInstIf();
        DlnaDetectDevs.freeInstIf();
        DlnaRecentDevs.freeInstIf();

        DlnaDevs.freeInstIf();
        DlnaProjMgr.freeInstIf();
        DlnaBranding.freeInstIf();

        DlnaOpenPlatform.release();
        DlnaEntry.freeInstIf();

        CloudCastNFC.release();
    }

    /**
     * DlnaBranding.getInst asserts that an instance exists, so calling this after onBundleDestroy
     * trips that check.
     */
    @Override
    public DlnaPublic.IDlnaBranding branding() {
        return DlnaBranding.getInst();
    }

    @Override
    public DlnaPublic.IDlnaDevs devs() {
        return DlnaDevs.getInst();
    }

    @Override
    public DlnaPublic.IDlnaMetadata metadata() {
        return DlnaMetadata.getInst();
    }

    @Override
    public DlnaPublic.IDlnaProj proj() {
        return DlnaProjMgr.getInst();
    }

    @Override
    public DlnaPublic.IDlnaTracking tracking() {
        return DlnaTracking.getInst();
    }

    @Override
    public DlnaPublic.IDlnaRecentDevs recentDevs() {
        return DlnaRecentDevs.getInst();
    }

    @Override
    public DlnaPublic.IDlnaAdProj adProj() {
        return DlnaAdProj.getInst();
    }

    public final String tag() {
        return LogEx.tag(this);
    }

}
