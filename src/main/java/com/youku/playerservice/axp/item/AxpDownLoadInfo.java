/*
 * Gives one read interface over two download records. A flag computed once from the context at
 * construction decides whether each getter reads the DownloadInfoOuter or the DownloadInfo.
 * Callers must store the matching record through its setter before reading. Most getters
 * dereference that record with no null check, while isFinished returns false when it is missing. A
 * few getters return fixed values, or build one, when the DownloadInfo branch is taken.
 */
package com.youku.playerservice.axp.item;

import android.content.Context;

import com.youku.android.downloader.base.model.DownloadInfo;
import com.youku.playerservice.axp.utils.Utils;
import com.youku.service.download.DownloadInfoOuter;

import org.json.JSONArray;
import org.json.JSONObject;

public class AxpDownLoadInfo {
    public Context mContext;
    /**
     * Set once in the constructor and never changed by the setters, so storing only the record the
     * flag did not select leaves the getters reading null.
     */
    public boolean isYoukuOrHuaweiBaipai;
    public DownloadInfoOuter mDownloadInfoOuter;
    public DownloadInfo mDownloadInfo;

    public AxpDownLoadInfo(Context context) {
        mContext = context;
        isYoukuOrHuaweiBaipai = Utils.isYoukuOrHuaweiBaipai(context);
    }

    /**
     * Only the outer record is read for this flag; on the other branch the result is always false
     * and mDownloadInfo is not touched.
     */
    public boolean exclusive() {
        return isYoukuOrHuaweiBaipai ? mDownloadInfoOuter.exclusive : false;
    }
    public JSONObject getAd() {
        return isYoukuOrHuaweiBaipai ? mDownloadInfoOuter.ad : mDownloadInfo.ad;
    }
    public long getCreateTime() {
        return isYoukuOrHuaweiBaipai ? mDownloadInfoOuter.getCreateTime() : mDownloadInfo.createTime;
    }
    public DownloadInfo getDownloadInfo() {
        return mDownloadInfo;
    }

    public DownloadInfoOuter getDownloadInfoOuter() {
        return mDownloadInfoOuter;
    }

    /**
     * That branch always reports 0 without reading mDownloadInfo.
     */
    public int getDownloadType() {
        return isYoukuOrHuaweiBaipai ? mDownloadInfoOuter.getDownloadType(): 0;
    }

    /**
     * On the DownloadInfo branch the numeric versionCode becomes the name, e.g. versionCode 3
     * gives "3".
     */
    public String getDownloadVersionName() {
        return isYoukuOrHuaweiBaipai ? mDownloadInfoOuter.getDownloadVersionName() : String.valueOf(mDownloadInfo.versionCode);
    }

    public double getDownloadedMillsecondsNow() {
        return isYoukuOrHuaweiBaipai ? mDownloadInfoOuter.getDownloadedMillsecondsNow() : mDownloadInfo.getDownloadedDuration();
    }

    public String getDrmType() {
        return isYoukuOrHuaweiBaipai ? mDownloadInfoOuter.drm_type : mDownloadInfo.drm_type;
    }
    public String getFile_format() {
        return isYoukuOrHuaweiBaipai ? mDownloadInfoOuter.getFile_format() : mDownloadInfo.file_format;
    }
    public int getFormat() {
        return isYoukuOrHuaweiBaipai ? mDownloadInfoOuter.getFormat() : mDownloadInfo.getFormat();
    }
    public String getLanguage() {
        return isYoukuOrHuaweiBaipai ? mDownloadInfoOuter.getLanguage() : mDownloadInfo.getLanguage();
    }
    /**
     * The DownloadInfo branch builds the playlist path from the save folder, e.g. savePath
     * "/data/v1" gives "/data/v1/youku.m3u8"; a null savePath yields "null/youku.m3u8" through
     * string concatenation.
     */
    public String getM3u8Uri() {
        return isYoukuOrHuaweiBaipai ? mDownloadInfoOuter.getM3u8Uri() : mDownloadInfo.savePath + "/youku.m3u8";
    }
    public JSONArray getPoints() {
        return isYoukuOrHuaweiBaipai ? mDownloadInfoOuter.points : mDownloadInfo.points;
    }

    public String getSavePath() {
        return isYoukuOrHuaweiBaipai ? mDownloadInfoOuter.getSavePath() : mDownloadInfo.savePath;
    }

    public int getSeconds() {
        return isYoukuOrHuaweiBaipai ? mDownloadInfoOuter.seconds : mDownloadInfo.seconds;
    }

    public Object getSegInfos() {
        return isYoukuOrHuaweiBaipai ? mDownloadInfoOuter.getSegInfos() : mDownloadInfo.segInfos;
    }

    public String getShowId() {
        return isYoukuOrHuaweiBaipai ? mDownloadInfoOuter.showid : mDownloadInfo.showid;
    }

    public int getShowvideoseq() {
        return isYoukuOrHuaweiBaipai ? mDownloadInfoOuter.show_videoseq : mDownloadInfo.show_videoseq;
    }

    public String getStreamType() {
        return isYoukuOrHuaweiBaipai ? mDownloadInfoOuter.getStreamType() : mDownloadInfo.stream_type;
    }

    public Object getSubtitlesList() {
        return isYoukuOrHuaweiBaipai ? mDownloadInfoOuter.subtitlesList : mDownloadInfo.subtitlesList;
    }

    public String getTitle() {
        return isYoukuOrHuaweiBaipai ? mDownloadInfoOuter.title : mDownloadInfo.title;
    }

    /**
     * Only the outer record supplies a snapshot; the other branch returns null, so callers must
     * handle null.
     */
    public String getUpsSnapshot() {
        return isYoukuOrHuaweiBaipai ? mDownloadInfoOuter.getUpsSnapshot() : null;
    }

    public boolean isCanPlay() {
        return isYoukuOrHuaweiBaipai ? mDownloadInfoOuter.isCanPlay() : mDownloadInfo.canPlay;
    }

    /**
     * Unlike the other getters, this one tolerates a missing record and reports false; otherwise
     * it is true only when the selected record's state equals 1.
     */
    public boolean isFinished() {
        if (isYoukuOrHuaweiBaipai) {
            if (mDownloadInfoOuter == null) return false;
            return mDownloadInfoOuter.getState() == 1;
        } else {
            if (mDownloadInfo == null) return false;
            return mDownloadInfo.getState() == 1;
        }
    }

    public boolean isH265() {
        return isYoukuOrHuaweiBaipai ? mDownloadInfoOuter.isH265() : mDownloadInfo.isH265();
    }

    public boolean isPanorama() {
        return isYoukuOrHuaweiBaipai ? mDownloadInfoOuter.isPanorama() : mDownloadInfo.isPanorama();
    }

    public boolean isShowSubtitle() {
        return isYoukuOrHuaweiBaipai ? mDownloadInfoOuter.isShowSubtitle() : mDownloadInfo.isShowSubtitle();
    }

    /**
     * The two setters are independent and just replace the reference; the getters read only the
     * record the flag selected.
     */
    public void setDownloadInfo(DownloadInfo downloadInfo) {
        mDownloadInfo = downloadInfo;
    }

    public void setDownloadInfoOuter(DownloadInfoOuter downloadInfoOuter) {
        mDownloadInfoOuter = downloadInfoOuter;
    }
}
