// Stands in for the Youku download SDK's download record, not served: the fields and getters its readers take.
package com.youku.service.download;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds a cached video's download record as public fields and getters. Nothing in this stub
 * assigns the private fields, so each getter returns Java's default of 0, 0.0, false or null.
 */
public class DownloadInfoOuter {
    public boolean exclusive;
    public JSONObject ad;
    public String drm_type;
    public JSONArray points;
    public int seconds;
    public String showid;
    public int show_videoseq;
    public Object subtitlesList;
    public String title;

    private long createTime;
    private int downloadType;
    private String downloadVersionName;
    private double downloadedMillsecondsNow;
    private String file_format;
    private int format;
    private String language;
    private String m3u8Uri;
    private String savePath;
    private Object segInfos;
    private String streamType;
    private String upsSnapshot;
    private boolean canPlay;
    private int state;
    private boolean h265;
    private boolean panorama;
    private boolean showSubtitle;

    public long getCreateTime() {
        return createTime;
    }

    public int getDownloadType() {
        return downloadType;
    }

    public String getDownloadVersionName() {
        return downloadVersionName;
    }

    public double getDownloadedMillsecondsNow() {
        return downloadedMillsecondsNow;
    }

    public String getFile_format() {
        return file_format;
    }

    public int getFormat() {
        return format;
    }

    public String getLanguage() {
        return language;
    }

    public String getM3u8Uri() {
        return m3u8Uri;
    }

    public String getSavePath() {
        return savePath;
    }

    public Object getSegInfos() {
        return segInfos;
    }

    public String getStreamType() {
        return streamType;
    }

    public String getUpsSnapshot() {
        return upsSnapshot;
    }

    public boolean isCanPlay() {
        return canPlay;
    }

    public int getState() {
        return state;
    }

    public boolean isH265() {
        return h265;
    }

    public boolean isPanorama() {
        return panorama;
    }

    public boolean isShowSubtitle() {
        return showSubtitle;
    }
}
