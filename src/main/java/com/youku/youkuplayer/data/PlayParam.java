/*
 * Carries the settings for one playback request: source URL, local path, vid, show id, live URL,
 * start time and local and HDR flags, plus two string maps. Downloader headers are added or
 * removed one at a time and joined into one string by getDownloadHeader. Extra config entries are
 * stored only when both key and value are non-empty, and are read back one by one or copied into a
 * map the caller passes in.
 */
package com.youku.youkuplayer.data;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PlayParam {
    public String mUrl;
    public String mPath;
    public String mVid;
    public boolean mIsLocalPlay;
    public boolean mIsHDRVideo;
    public long mStartTime;
    public String mShowId;
    public String mLiveUrl;

    /**
     * 优酷下载使用的参数
     */
    public Map<String, String> mHeaderMap;
    public Map<String, String> mExtConfigMap;

    /**
     * Both maps are created here, so the add, remove and put methods can use them without null
     * checks.
     */
    public PlayParam() {
        mHeaderMap = new HashMap<>();
        mExtConfigMap = new HashMap<>();
    }

    public String getVid() {
        return mVid;
    }

    public void setVid(String vid) {
        mVid = vid;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        this.mPath = path;
    }

    public boolean isLocalPlay() {
        return mIsLocalPlay;
    }

    public void setLocalPlay(boolean isLocalPlay) {
        this.mIsLocalPlay = isLocalPlay;
    }

    public String getShowId() {
        return mShowId;
    }

    public void setShowId(String showId) {
        this.mShowId = showId;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long starTime) {
        this.mStartTime = starTime;
    }
    
    public boolean isHDRVideo() {
        return mIsHDRVideo;
    }

    public void setHDRVideo(boolean isHDR) {
        this.mIsHDRVideo = isHDR;
    }

    public void addDownloaderHeader(String key, String value) {
        mHeaderMap.put(key, value);
    }

    public void removeDownloaderHeader(String key) {
        mHeaderMap.remove(key);
    }

    public String getDownloadHeader() {
        // With no headers the result is an empty string, never null.
        if ((mHeaderMap == null) || (mHeaderMap.isEmpty())) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        Iterator<String> it = mHeaderMap.keySet().iterator();
        int index = 0;
        int size = mHeaderMap.size();
        while (it.hasNext()) {
            String key = it.next();
            String value = mHeaderMap.get(key);
            // index is below size on every pass, so "&" goes before each pair except the first;
            // for {a=1, b=2} the result is "a:1&b:2", in the map's iteration order.
            if (index != 0 && index != size) {
                sb.append("&");
            }
            sb.append(key).append(":").append(value);
            index++;
        }
        return sb.toString();
    }

    public void setExtConfig(String key, String value) {
        // A null or empty key or value is dropped without notice, so an existing entry cannot be
        // cleared through this method.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        mExtConfigMap.put(key, value);
    }

    public boolean extConfigContains(String key) {
        return !TextUtils.isEmpty(key) && mExtConfigMap.containsKey(key);
    }

    public String getExtConfig(String key) {
        if (!TextUtils.isEmpty(key) && mExtConfigMap.containsKey(key)) {
            return mExtConfigMap.get(key);
        }
        return null;
    }

    /**
     * Copies every entry into configMap, replacing equal keys, and returns that same map; with no
     * entries it returns null and leaves configMap unchanged.
     */
    public Map<String, String> getExtConfigMap(Map<String, String> configMap) {
        if ((mExtConfigMap == null) || (mExtConfigMap.isEmpty())) {
            return null;
        }
        Iterator<String> it = mExtConfigMap.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            configMap.put(key, mExtConfigMap.get(key));
        }
        return configMap;
    }

    public String getLiveUrl() {
        return mLiveUrl;
    }

    public void setLiveUrl(String mLiveUrl) {
        this.mLiveUrl = mLiveUrl;
    }
}
