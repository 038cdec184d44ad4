/*
 * Gathers the DLNA projection types: a 0..100 volume clamp, enums for projection, player, mode and
 * discovery states, a request builder and a one-use request, listener callbacks, and the service
 * interfaces for devices, recent devices, projection, tracking, metadata, branding and ad
 * projection. A caller fills a DlnaProjReqBuilder and builds a DlnaProjReq stamped with a sequence
 * number and a build time. setUsed marks the request sent, after which checkValid fails, and
 * checkTick compares the two times. String states and modes go through safeValueOf, so unmatched
 * input falls back to a default instead of throwing.
 */
package com.yunos.tvhelper.youku.dlna.api;

import android.os.SystemClock;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;
import com.youku.multiscreen.Client;
import com.yunos.tvhelper.youku.dlna.api.branding.DlnaBranding_preBiz;

import java.util.ArrayList;
import java.util.List;

/**
 * The DLNA projection API: its states, requests and listeners, and the parts that IDlnaApi hands out.
 */
public class DlnaPublic {

    public static final int DLNA_VOLUME_MIN = 0;
    public static final int DLNA_VOLUME_MAX = 100;

    /**
     * Clamps into 0..100: 120 gives 100, -5 gives 0, and 40 stays 40.
     */
    public static int constrainDlnaVolume(int volume) {
        return Math.max(DLNA_VOLUME_MIN, Math.min(DLNA_VOLUME_MAX, volume));
    }

    public enum DlnaProjStat {
        IDLE,
        STARTING,
        PLAYING
    }

    /**
     * The renderer's transport state as UPnP names it; NONE when it could not be read.
     */
    public enum DlnaPlayerStat {
        NONE(false),
        STOPPED(true),
        PLAYING(true),
        TRANSITIONING(true),
        PAUSED_PLAYBACK(true),
        NO_MEDIA_PRESENT(true);

        /**
         * False only for NONE, so it tells whether a real transport state was read.
         */
        public final boolean mIsStatSucc;

        DlnaPlayerStat(boolean isStatSucc) {
            mIsStatSucc = isStatSucc;
        }

        /**
         * Matches names case-insensitively after trimming, so " paused_playback" gives
         * PAUSED_PLAYBACK; input that fails StrUtil.isValidStr, or that names no constant, gives
         * NONE where valueOf would throw.
         */
        public static DlnaPlayerStat safeValueOf(String stat) {
            if (StrUtil.isValidStr(stat)) {
                for (DlnaPlayerStat value : values()) {
                    if (value.name().equalsIgnoreCase(stat.trim())) return value;
                }
            }
            return NONE;
        }
    }

    /**
     * These are the attributes passed to onUpdatePlayerAttr and asked about by isPlayerAttrAvail.
     */
    public enum DlnaPlayerAttr {
        STAT,
        PROGRESS,
        DURATION,
        VOLUME,
        URI,
        METADATA,
        METAUPDATE,
        PLAYSPEED,
        DEFINITION,
        LANGUAGE
    }

    public enum DlnaProjMode {
        NORMAL(false),
        NORMAL_2(false),
        LIVE(true);

        /**
         * True only for LIVE.
         */
        public final boolean mIsLive;

        DlnaProjMode(boolean isLive) {
            mIsLive = isLive;
        }

        /**
         * Matches the same way as the player state; anything unmatched gives NORMAL, which is not
         * live.
         */
        public static DlnaProjMode safeValueOf(String mode) {
            if (StrUtil.isValidStr(mode)) {
                for (DlnaProjMode value : values()) {
                    if (value.name().equalsIgnoreCase(mode.trim())) return value;
                }
            }
            return NORMAL;
        }
    }

    /**
     * A request's isTracking is true only for TRACKING; the builder has no setter for it, so a
     * built request is NORMAL unless mScene is assigned directly on the builder or on the request.
     */
    public enum DlnaProjScene {
        NORMAL,
        TRACKING
    }

    public enum DlnaPlayType {
        URLTYPE,
        VIDTYPE
    }

    public enum DlnaProjSuccReason {
        STAT,
        PROG
    }

    public enum DlnaProjSuccMode {
        STAT_OR_PROG,
        STAT_AND_PROG
    }

    /**
     * The reasons that IDlnaProjListener.onProjExit receives.
     */
    public enum DlnaProjExitReason {
        NEW_REQ,
        STOP_REQ,
        DETACH_REQ,
        NO_NETWORK,
        PRE_BIZ_FAILED,
        PLAYER_COMPLETE,
        PLAYER_TERMINATE,
        PLAYER_KICKOUT,
        UNREGISTER_LISTENER
    }

    /**
     * Where device description urls come from. Setting DLNA_DISCOVER_SOURCES to a list of names
     * keeps only those; left empty, every source is searched.
     */
    public enum DlnaDiscoverSource {
        RECENT,
        RCS;

        public boolean isEnabled() {
            // The config is read on every call, so a change takes effect at the next check.
            String sources = com.renretra.tv.lib.ali_tvsharelib.all.appcfgs.Appcfgs.getInst()
                    .getString("DLNA_DISCOVER_SOURCES", "");
            if (!StrUtil.isValidStr(sources)) return true;
            // Names are comma-separated, trimmed and case-insensitive: "recent, foo" enables
            // RECENT only and leaves RCS off, and an unknown name enables nothing.
            for (String source : sources.split(",")) {
                if (name().equalsIgnoreCase(source.trim())) return true;
            }
            return false;
        }
    }

    /**
     * Handed to onAdInfoSuccess and held in a request's mAdInfo.
     */
    public static class ProjAdInfo {
        public String url;
    }

    public static class DlnaAdParam {
    }

    /**
     * How often and when a recent device was used.
     */
    public static class DlnaDevUsage {
        public int usedCnt;
        public long lastUseTick;
    }

    public static class EpisodeInfo {
    }

    /**
     * The result type of IDlnaMetadata.parseMetadata.
     */
    public static class DlnaMetadataInfo {
        public DlnaProjMode mProjMode;
        public String mVid;
        public String mShowTitle;
        public String mShowId;
        public int mDuration;
        public int mStartPos;
        public String mDefinition;
        public String mLang;
        public String mUri;
        public String mTitle;
    }

    /**
     * What onTrackingResult delivers for a device.
     */
    public static class DlnaTrackingResult {
        public String uri;
        public String metadata;
        public int duration;
    }

    /**
     * When a request was built and when it went out.
     */
    public static class DlnaProjReqRuntime {
        public long mBuildTick;
        public long mUsedTick;

        /**
         * True only for a request that was built and then used no earlier: built at 5000 ms and
         * used at 5200 ms passes. A request that was never used leaves mUsedTick at 0 and fails,
         * and so does one made with new instead of the builder, whose build tick is 0.
         */
        public boolean checkTick() {
            return mBuildTick > 0 && mUsedTick >= mBuildTick;
        }
    }

    public static class DlnaProjReqBuilder {
        /**
         * Shared by every builder; each build takes the next value, the first being 1.
         */
        private static int sReqSeq;

        public Client mDev;
        public String mUrl;
        public String mTitle;
        /**
         * checkValid rejects a request whose mode or scene is null, as setProjMode(null) would
         * give.
         */
        public DlnaProjMode mMode = DlnaProjMode.NORMAL;
        public DlnaProjScene mScene = DlnaProjScene.NORMAL;
        public String mVid;
        public int mDuration;
        public int mStartPos;
        public String mDefinition;

        public DlnaProjReqBuilder setClient(Client dev) {
            mDev = dev;
            return this;
        }

        public DlnaProjReqBuilder setUrl(String url) {
            mUrl = url;
            return this;
        }

        public DlnaProjReqBuilder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public DlnaProjReqBuilder setProjMode(DlnaProjMode mode) {
            mMode = mode;
            return this;
        }

        public DlnaProjReqBuilder setVid(String vid) {
            mVid = vid;
            return this;
        }

        public DlnaProjReqBuilder setDuration(int duration) {
            mDuration = duration;
            return this;
        }

        public DlnaProjReqBuilder setStartPos(int startPos) {
            mStartPos = startPos;
            return this;
        }

        public DlnaProjReqBuilder setDefinition(String definition) {
            mDefinition = definition;
            return this;
        }

        /**
         * Each call gives a new request with its own sequence number and build tick, so one
         * builder can be reused; request fields the builder lacks, such as show, language, DRM and
         * ad info, stay at their defaults until set on the request.
         */
        public DlnaProjReq build() {
            DlnaProjReq req = new DlnaProjReq();
            req.mDev = mDev;
            req.mUrl = mUrl;
            req.mTitle = mTitle;
            req.mMode = mMode;
            req.mScene = mScene;
            req.mVid = mVid;
            req.mDuration = mDuration;
            req.mStartPos = mStartPos;
            req.mDefinition = mDefinition;
            // A vid that passes StrUtil.isValidStr wins even when a url is also set: vid "X" with
            // any url gives VIDTYPE, and no vid gives URLTYPE.
            req.mPlayType = StrUtil.isValidStr(mVid) ? DlnaPlayType.VIDTYPE : DlnaPlayType.URLTYPE;
            req.mReqSeq = ++sReqSeq;
            req.mRuntime.mBuildTick = SystemClock.elapsedRealtime();
            return req;
        }
    }

    /**
     * Every field except the runtime and the used flag is public and can be changed after build.
     */
    public static class DlnaProjReq {
        public Client mDev;
        public String mUrl;
        public String mTitle;
        public DlnaProjMode mMode;
        public DlnaProjScene mScene;
        public DlnaPlayType mPlayType;
        public String mVid;
        public String mShowId;
        public String mShowTitle;
        public int mDuration;
        public int mStartPos;
        public int mStopPos;
        public String mDefinition;
        public String mDefinitionInnerDef;
        public String mLang;
        public String mLangCode;
        public int mDrmType;
        public String mDrmCopyrightKey;
        public String mLiveTracker;
        public Object mUserInfo;
        public String mCcode;
        public ProjAdInfo mAdInfo;
        public int mReqSeq;

        private final DlnaProjReqRuntime mRuntime = new DlnaProjReqRuntime();
        /**
         * Only setUsed changes this and nothing clears it, so a used request stays invalid.
         */
        private boolean mIsUsed;

        /**
         * A request goes out once, to a device, with a url.
         */
        public boolean checkValid() {
            // Also requires a non-null mode and scene; once setUsed has run, this is false for
            // good.
            return !mIsUsed && null != mDev && StrUtil.isValidStr(mUrl) && null != mMode && null != mScene;
        }

        public void setUsed() {
            mIsUsed = true;
            // Records the send time that checkTick compares with the build time; a second call
            // moves it later.
            mRuntime.mUsedTick = SystemClock.elapsedRealtime();
        }

        public boolean isTracking() {
            return DlnaProjScene.TRACKING == mScene;
        }

        public DlnaProjReqRuntime runtime() {
            // Returns the request's own runtime object, so changes made to it show in the request.
            return mRuntime;
        }

        @Override
        public String toString() {
            // The show, language, DRM, ad and user fields are left out of this text.
            return "[seq: " + mReqSeq + ", mode: " + mMode + ", scene: " + mScene + ", url: " + mUrl
                    + ", title: " + mTitle + ", vid: " + mVid + ", duration: " + mDuration
                    + ", start pos: " + mStartPos + ", definition: " + mDefinition + "]";
        }
    }

    public interface IDlnaDevsListener {
        void onDevsChanged();
    }

    /**
     * Adds per-device and search callbacks to the bare change notice.
     */
    public interface IDlnaDevsListenerEx extends IDlnaDevsListener {
        void onDevAdded(Client dev);

        void onDevRemoved(Client dev);

        void onDevSearchStart();

        void onSimulatedDevSearchStop();
    }

    /**
     * IDlnaDevs.onNFCDevNotBind, onNFCDevNotOnline and onNFCDevSelected take the same arguments as
     * these callbacks.
     */
    public interface IDlnaDevSelectedListener {
        void onDevNotBind(boolean isOwner, String deviceName);

        void onDevNotOnline(String deviceName);

        void onDevSelected(Client dev, String ssid);
    }

    public interface IDlnaProjListener {
        void onProjReqStart();

        void onProjReqResult(int errCode);

        void onProjSucc(DlnaProjSuccReason reason, DlnaProjSuccMode mode);

        void onUpdatePlayerAttr(DlnaPlayerAttr playerAttr);

        void onProjExit(DlnaProjExitReason reason);
    }

    public interface IDlnaTrackingListener {
        void onTrackingFailed(Client dev);

        void onTrackingResult(Client dev, DlnaTrackingResult result);
    }

    public interface ProjAdInfoListener {
        void onAdInfoSuccess(ProjAdInfo adInfo);

        void onADInfoError(int code, String msg);
    }

    public interface IDlnaDevs {
        void registerListener(IDlnaDevsListener listener);

        void unregisterListenerIf(IDlnaDevsListener listener);

        List<Client> devs();

        void searchNFCDev(String key);

        void setNFCListener(IDlnaDevSelectedListener listener);

        void onNFCDevNotBind(boolean isOwner, String deviceName);

        void onNFCDevNotOnline(String deviceName);

        void onNFCDevSelected(Client dev, String ssid);

        Client getDevByUuidIf(String devUuid);

        boolean isInSimulatedSearching();

        void search();

        void searchSSDP();

        /**
         * Takes a DlnaDiscoverSource, whose isEnabled reflects DLNA_DISCOVER_SOURCES.
         */
        void searchDevDesUrl(DlnaDiscoverSource discoverSource, List<String> desUrls);

        Client getCloudCastDev();

        ArrayList<Client> getCloudCastDevs();

        boolean isCloudCastDevAlived();

        Client tryGetCloudCastDev();

        boolean isCloudCastRunning();

        boolean searchCloudCastDev(String ssid);

        void prepareCloudCastDev();

        void resetCloudCastDev();

        void checkDeviceOnline();
    }

    public interface IDlnaRecentDevs {
        void clear();

        boolean isRecentDev(Client dev);

        DlnaDevUsage getRecentDevUsageIf(Client dev);

        List<Client> devs();

        Client recentDev2OnlineDev(Client dev);
    }

    public interface IDlnaProj {
        void registerListener(IDlnaProjListener listener);

        void unregisterListenerIf(IDlnaProjListener listener);

        /**
         * Takes a DlnaProjReq such as DlnaProjReqBuilder.build produces; checkValid and setUsed
         * track whether it can still be sent.
         */
        void start(DlnaProjReq req);

        void stop();

        void detach();

        DlnaProjStat stat();

        DlnaProjReq req();

        DlnaProjReq preReq();

        void play();

        void pause();

        void seek(int progress);

        void setVolume(int volume);

        void setPlaySpeed(int speed);

        void changeQuality(String quality);

        void changeLanguage(String lan);

        void setDanmakuOn(boolean on);

        void setPlayList(ArrayList<EpisodeInfo> episodeInfos);

        boolean needShowPayment();

        void setNeedShowPayment(boolean needShowPayment);

        boolean isPlayerAttrAvail(DlnaPlayerAttr attr);

        boolean isPlayerStatReady();

        boolean isPlayerProgReady();

        DlnaPlayerStat getPlayerStat();

        int getPlayerProgress();

        long getPlayerDuration();

        int getPlayerVolume();

        int getPlayerPlaySpeed();

        String getPlayerUri();

        String getPlayerMetadata();

        String getPlayerDefinition();

        String getPlayerLanguage();

        com.yunos.tvhelper.support.api.OTTVideoInfo getOTTVideoInfo();

        /**
         * Takes the same Properties type that IUt commits events with.
         */
        void addUtPropIf(java.util.Properties dlnaUtDict);
    }

    public interface IDlnaTracking {
        boolean start(Client dev, IDlnaTrackingListener listener);

        void stop();
    }

    public interface IDlnaMetadata {
        DlnaMetadataInfo parseMetadata(String metadata);
    }

    public interface IDlnaBranding {
        String getBrandingDesc(Client dev);

        boolean shouldUseMp4(Client dev);

        String getUrlDlnaopt(Client dev);

        DlnaBranding_preBiz preBiz(Client dev);

        String rchannelType(Client dev);

        boolean shouldIgnoreUt(Client dev);

        int getFastReqInterval(Client dev);
    }

    public interface IDlnaAdProj {
        boolean shouldProjAd(Client dev);

        boolean shouldYkAd(Client dev);

        /**
         * The outcome comes back through ProjAdInfoListener: ad info on success, or a code and a
         * message on error.
         */
        void requestAdInfo(DlnaAdParam param, ProjAdInfoListener listener);
    }
}
