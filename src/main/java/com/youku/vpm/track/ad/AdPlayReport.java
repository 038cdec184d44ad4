/*
 * Reports one ad playback as a begin event and a matching end event, each sent by commit as a flat
 * string map of dimensions. Callers fill the URL, index, position, duration and play code through
 * the setters, then call adPlayBegin and later adPlayEnd. The flags allow each event to be sent at
 * most once, and they hold back the end event until the begin event has completed. The elapsed
 * time in each event counts from the moment this report object was created.
 */
package com.youku.vpm.track.ad;

import com.alibaba.fastjson.JSONObject;
import com.youku.vpm.data.ExtraMap;
import com.youku.vpm.data.UrlData;
import com.youku.vpm.framework.monitor.AdPlay;
import com.youku.vpm.proxy.VpmProxy;
import com.youku.vpm.track.Track;
import com.youku.vpm.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告事件信息打点
 */
public class AdPlayReport {

    public static final String TAG = "AdPlay";

    public interface PlayType {
        String BEGIN = "begin";
        String END = "end";
    }
    public interface PlayCode {
        String END = "end";
        String ERROR = "error";
        String STOP = "stop";
        String SEEK = "seek";
    }

    public Track mTrack;

    public int mAdType;
    public String mAdUrl;
    public UrlData mUrlData;
    public double mDuration;
    public int mIndex;
    public double mPosition;
    public boolean mIsBeginSend;
    public boolean mIsEndSend;
    /**
     * Set only after the begin commit returns. If that commit throws, this stays false and
     * adPlayEnd sends nothing, while mIsBeginSend stays true so begin is not tried again.
     */
    public boolean mIsBeginFinish;
    /**
     * Defaults to END, so an end event reports END unless setPlayCode changed it first.
     */
    public String mPlayCode = PlayCode.END;
    /**
     * Taken when the report is constructed; commit reports the milliseconds since then as
     * playTime.
     */
    public long mStartTimeMillis = System.currentTimeMillis();

    public AdPlayReport(Track track) {
        mTrack = track;
    }

    public synchronized void adPlayBegin(int type) {
        if (mIsBeginSend) {
            return;
        }
        // The flag is raised before committing, so any repeat call returns early even when the
        // first commit failed.
        mIsBeginSend = true;
        mAdType = type;
        commit(type, PlayType.BEGIN);
        mIsBeginFinish = true;
    }

    public synchronized void adPlayEnd() {
        // Uses the type stored by adPlayBegin; before any begin it is 0, but the begin-finish
        // check then returns first.
        adPlayEnd(mAdType);
    }

    public synchronized void adPlayEnd(int adType) {
        if (mIsEndSend) {
            return;
        }

        // An end without a completed begin is dropped, not queued, so no unpaired end event is
        // ever sent.
        if (!mIsBeginFinish) {
            return;
        }

        mIsEndSend = true;
        commit(adType, PlayType.END);
    }

    /**
     * Not synchronized itself; the begin and end paths call it under the lock, but the fields it
     * reads are written by unsynchronized setters.
     */
    public void commit(int type, String playType) {
        Map<String, String> dimensions = new AdPlay().getDimensions();
        final String adVid = mUrlData != null ? mUrlData.getVid() : null;
        final String streamType = mUrlData != null ? mUrlData.getStreamType() : null;

        dimensions.put("adType", String.valueOf(type));
        dimensions.put("vvId", mTrack.getVVId());
        dimensions.put("playerSource", mTrack.getPlayerSource());
        dimensions.put("playerCore", "axp");
        dimensions.put("mediaType", mTrack.getMediaType());
        dimensions.put("playType", playType);
        dimensions.put("playWay", mTrack.getPlayWay());
        dimensions.put("adUrl", mAdUrl);
        dimensions.put("adVid", adVid);
        dimensions.put("psid", mUrlData != null ? mUrlData.getPsId() : null);
        // Numbers use Java's default string forms, e.g. a duration of 15 gives "15.0" and index 0
        // gives "0".
        dimensions.put("duration", "" + mDuration);
        dimensions.put("index", "" + mIndex);
        dimensions.put("position", "" + mPosition);
        dimensions.put("streamType", streamType);

        ExtraMap extraMap = new ExtraMap("adPlay");
        // The ad vid from the URL, possibly null, keys this lookup, and the three extras are added
        // only when an item is found.
        JSONObject adInfo = mTrack.getAdTrack().getInventoryAdInfoItem(adVid);
        if (adInfo != null) {
            extraMap.put("source", adInfo.getString("source"));
            extraMap.put("adRequestId", adInfo.getString("ad_request_id"));
            extraMap.put("sceneId", adInfo.getString("scene_id"));
        }
        extraMap.put("speedX", mTrack.getValueFromPlayer("speedX", "1"));
        extraMap.put("clientTimeMillis", ""+System.currentTimeMillis());
        extraMap.put("playTime", String.valueOf(System.currentTimeMillis()-mStartTimeMillis));
        dimensions.put("extras", extraMap.toString());
        dimensions.put("playCode", mPlayCode);
        dimensions.put("videoVid", (String)mTrack.getValueFromInfo("vid", null));
        dimensions.put("videoUrl", (String)mTrack.getValueFromInfo("videoUrl", null));

        HashMap<String, String> uploadVideoStat = new HashMap<>();
        // For external tracks the map is still built but is neither uploaded nor logged.
        if (!mTrack.isExternal()) {
            VpmProxy.commitAdPlayStatistics(dimensions, uploadVideoStat);
            LogUtil.printLog(TAG + "-" + playType, dimensions, uploadVideoStat);

        }
    }

    public int getAdType() {
        return mAdType;
    }

    public void setUrl(String adUrl) {
        mAdUrl = adUrl;
        mUrlData = UrlData.create(adUrl);
    }

    public void setDuration(double duration) {
        this.mDuration = duration;
    }

    public void setIndex(int index) {
        this.mIndex = index;
    }

    public void setPlayCode(String playCode) {
        this.mPlayCode = playCode;
    }

    public void setPosition(double position) {
        this.mPosition = position;
    }
}
