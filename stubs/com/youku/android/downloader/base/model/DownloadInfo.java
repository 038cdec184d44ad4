// Stands in for the Youku downloader's download record (com.youku.android.downloader.base.model), not served: the
// fields and getters its readers take.
package com.youku.android.downloader.base.model;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The private fields have no setters here, so each getter gives its default: zero, null or false.
 */
public class DownloadInfo {
    public JSONObject ad;
    public long createTime;
    public int versionCode;
    public String drm_type;
    public String file_format;
    public String savePath;
    public JSONArray points;
    public int seconds;
    public Object segInfos;
    public String showid;
    public int show_videoseq;
    public String stream_type;
    public Object subtitlesList;
    public String title;
    public boolean canPlay;

    private double downloadedDuration;
    private int format;
    private String language;
    private int state;
    private boolean h265;
    private boolean panorama;
    private boolean showSubtitle;

    public double getDownloadedDuration() {
        return downloadedDuration;
    }

    public int getFormat() {
        return format;
    }

    public String getLanguage() {
        return language;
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
