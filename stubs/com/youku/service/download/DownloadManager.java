// Stands in for the Youku download SDK's manager, not served. The downloader (its P2P/PCDN engine, native cache and
// download server) is not here: a plain stand-in that keeps the settings it is given and holds no download.
package com.youku.service.download;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * getInstance hands every caller one eagerly built instance. Of the stored settings, only the 3G
 * flag, the SD card path and the notify flag are read back. Each lookup gives a fresh empty
 * collection, null, false, zero or, for the download format, -1. Pausing all tasks and opening the
 * local player do nothing.
 */
public class DownloadManager implements IDownload {
    private static final DownloadManager INSTANCE = new DownloadManager();

    private long timeStamp;
    private int p2pSwitch;
    private boolean pcdn;
    private boolean full;
    private boolean canUse3GDownload;
    private String currentDownloadSDCardPath;
    private String log;
    private String api;
    private String cookie;
    private OnChangeListener onChangeListener;
    private boolean downloadNotify;

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setP2p_switch(int flag, boolean pcdn, boolean full) {
        this.p2pSwitch = flag;
        this.pcdn = pcdn;
        this.full = full;
    }

    public void setCanUse3GDownload(boolean download) {
        this.canUse3GDownload = download;
    }

    public boolean canUse3GDownload() {
        return canUse3GDownload;
    }

    public String getCurrentDownloadSDCardPath() {
        return currentDownloadSDCardPath;
    }

    public void setCurrentDownloadSDCardPath(String path) {
        this.currentDownloadSDCardPath = path;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public HashMap<String, DownloadInfo> getDownloadingData() {
        return new HashMap<>();
    }

    public ArrayList<DownloadInfo> getDownloadInfoListById(String id) {
        return new ArrayList<>();
    }

    public ArrayList<DownloadInfo> getDownloadedList() {
        return new ArrayList<>();
    }

    public boolean existsDownloadInfo(String videoId) {
        return false;
    }

    public DownloadInfoOuter getDownloadInfoOuter(String videoId) {
        return null;
    }

    public DownloadInfo getNextDownloadInfo(String currentVid) {
        return null;
    }

    public DownloadInfo getDownloadInfo(String vid, int parMode) {
        return null;
    }

    public DownloadInfo getDownloadInfo(String vid) {
        return null;
    }

    public DownloadInfo getDownloadedInfo(String videoId) {
        return null;
    }

    public boolean isDownloadFinished(String videoId) {
        return false;
    }

    public boolean hasLivingTask() {
        return false;
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.onChangeListener = listener;
    }

    public void pauseAllTask() {
    }

    public int getVipModeWorkerCount() {
        return 0;
    }

    public int getDownloadFormat() {
        return -1;
    }

    public int getDownloadLanguage() {
        return 0;
    }

    public void setDownloadNotify(boolean downloadNotify) {
        this.downloadNotify = downloadNotify;
    }

    public boolean canDownloadNotify() {
        return downloadNotify;
    }

    public void goLocalPlayerWithInfo(DownloadInfo info, Bundle bundle, Context context, String playType, String sid,
                                      String title, int language) {
    }
}
