/*
 * Groups the DLNA bundle's facets behind one accessor each, next to a readiness check.
 */
package com.yunos.tvhelper.youku.dlna.api;

/**
 * The DLNA bundle's API, as DlnaApiBu.api() hands it out.
 */
public interface IDlnaApi {
    /**
     * Interface fields are implicitly static final, so every user shares this one instance.
     */
    DlnaBrandingUtil branding_util = new DlnaBrandingUtil();

    boolean isRemoteSoReady();

    DlnaPublic.IDlnaBranding branding();

    DlnaPublic.IDlnaDevs devs();

    DlnaPublic.IDlnaMetadata metadata();

    DlnaPublic.IDlnaProj proj();

    DlnaPublic.IDlnaTracking tracking();

    DlnaPublic.IDlnaRecentDevs recentDevs();

    DlnaPublic.IDlnaAdProj adProj();
}
