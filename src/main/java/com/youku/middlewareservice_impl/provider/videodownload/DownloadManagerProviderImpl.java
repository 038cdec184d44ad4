/*
 * Implements the download service by delegating to the DownloadManager singleton and to static
 * helpers for play fixing, playlist recovery, DRM keys and the cache library. Nearly every manager
 * call fetches DownloadManager.getInstance() again and checks it for null, so a missing manager
 * yields a quiet default instead of an exception. The defaults are false for flags, null for
 * single lookups, an empty map or list for the bulk queries, and -1 or 0 for numeric values, while
 * setters do nothing. The two size helpers build on the bulk queries rather than asking the
 * manager directly.
 */
package com.youku.middlewareservice_impl.provider.videodownload;

import android.content.Context;
import android.os.Bundle;

import service.download.DownloadService;

import com.youku.flash.downloader.jni.IYKCache;
import com.youku.service.download.DownloadInfo;
import com.youku.service.download.DownloadInfoOuter;
import com.youku.service.download.DownloadManager;
import com.youku.service.download.IDownload;
import com.youku.service.download.OnChangeListener;
import com.youku.service.download.util.DownloadDrmUtils;
import com.youku.service.download.v2.DownloadPlayFixer;
import com.youku.service.download.v2.PlayListRecoveryTask;

import java.util.ArrayList;
import java.util.HashMap;

public class DownloadManagerProviderImpl implements DownloadService {
    /**
     * Reports true unconditionally, even though the other methods still guard against a null
     * DownloadManager instance.
     */
    @Override
    public boolean hasDownloadManager() {
        return true;
    }

    /**
     * Returns the singleton as is, without the null fallback the other methods use, so callers
     * receive null if getInstance() yields none.
     */
    @Override
    public IDownload getDownloadManager() {
        return DownloadManager.getInstance();
    }

    @Override
    public void setTimeStamp(long timeStamp) {
        // The instance is fetched on every call rather than cached in a field, so each call sees
        // whatever singleton exists at that moment.
        DownloadManager instance = DownloadManager.getInstance();
        if (instance != null) {
            instance.setTimeStamp(timeStamp);
        }
    }

    @Override
    public void setP2p_switch(int flag, boolean pcdn, boolean full) {
        DownloadManager instance = DownloadManager.getInstance();
        if (instance != null) {
            instance.setP2p_switch(flag, pcdn, full);
        }
    }

    /**
     * Play-state reporting, PCDN completion checks, play fixes and DRM keys go straight to static
     * helpers and do not depend on the DownloadManager instance.
     */
    @Override
    public void playStateReport(String module, String state, HashMap<String, String> map) {
        DownloadPlayFixer.playStateReport(module, state, map);
    }

    @Override
    public String PCDNCheckCompletion(String vid, int captionLanguage) {
        return DownloadPlayFixer.PCDNCheckCompletion(vid, captionLanguage);
    }

    @Override
    public void startPlayListRecoveryTask(DownloadInfo info, Bundle bundle) {
        // Each call constructs and starts a fresh PlayListRecoveryTask and keeps no reference to
        // it, so repeated calls start separate tasks.
        new PlayListRecoveryTask(info, bundle).start();
    }

    @Override
    public boolean playfix(DownloadInfoOuter info, int language) {
        return DownloadPlayFixer.playfix(info, language);
    }

    @Override
    public String getCacheDRMKey(Context context, String mediaId) {
        return DownloadDrmUtils.getCacheDRMKey(context, mediaId);
    }

    @Override
    public void setCanUse3GDownload(boolean download) {
        DownloadManager instance = DownloadManager.getInstance();
        if (instance != null) {
            instance.setCanUse3GDownload(download);
        }
    }

    @Override
    public boolean canUse3GDownload() {
        DownloadManager instance = DownloadManager.getInstance();
        if (instance != null) {
            return instance.canUse3GDownload();
        }
        return false;
    }

    @Override
    public String getCurrentDownloadSDCardPath() {
        // Returns null when there is no manager, so callers must null-check before using the path.
        DownloadManager instance = DownloadManager.getInstance();
        if (instance != null) {
            return instance.getCurrentDownloadSDCardPath();
        }
        return null;
    }

    @Override
    public void setLog(String log) {
        DownloadManager instance = DownloadManager.getInstance();
        if (instance != null) {
            instance.setLog(log);
        }
    }

    @Override
    public void setApi(String api) {
        DownloadManager instance = DownloadManager.getInstance();
        if (instance != null) {
            instance.setApi(api);
        }
    }

    @Override
    public void setCurrentDownloadSDCardPath(String curSDCardPath) {
        DownloadManager instance = DownloadManager.getInstance();
        if (instance != null) {
            instance.setCurrentDownloadSDCardPath(curSDCardPath);
        }
    }

    @Override
    public void setCookie(String cookie) {
        DownloadManager instance = DownloadManager.getInstance();
        if (instance != null) {
            instance.setCookie(cookie);
        }
    }

    @Override
    public int getDownloadingDataSize() {
        // The -1 branch is reached only when the manager itself returns a null map: with no
        // manager, getDownloadingData supplies an empty map, so the size is 0. For example, no
        // manager gives 0, and a manager holding three entries gives 3.
        HashMap<String, DownloadInfo> downloadingData = getDownloadingData();
        if (downloadingData != null) {
            return downloadingData.size();
        }
        return -1;
    }

    @Override
    public int getDownloadedListSize() {
        // Same rule as the downloading size: no manager gives an empty list and thus 0, while -1
        // means the manager returned null.
        ArrayList<DownloadInfo> downloadedList = getDownloadedList();
        if (downloadedList != null) {
            return downloadedList.size();
        }
        return -1;
    }

    @Override
    public HashMap<String, DownloadInfo> getDownloadingData() {
        DownloadManager instance = DownloadManager.getInstance();
        if (instance != null) {
            return instance.getDownloadingData();
        }
        // A new empty map is returned on each call without a manager, so callers can iterate the
        // result without a null check in that case.
        return new HashMap<String, DownloadInfo>();
    }

    @Override
    public ArrayList<DownloadInfo> getDownloadInfoListById(String id) {
        DownloadManager instance = DownloadManager.getInstance();
        if (instance != null) {
            return instance.getDownloadInfoListById(id);
        }
        // Unlike getDownloadedList, this lookup falls back to null rather than an empty list, so
        // callers must null-check it.
        return null;
    }

    @Override
    public ArrayList<DownloadInfo> getDownloadedList() {
        DownloadManager instance = DownloadManager.getInstance();
        if (instance != null) {
            return instance.getDownloadedList();
        }
        return new ArrayList<DownloadInfo>();
    }

    @Override
    public boolean existsDownloadInfo(String videoId) {
        DownloadManager instance = DownloadManager.getInstance();
        if (instance != null) {
            return instance.existsDownloadInfo(videoId);
        }
        return false;
    }

    @Override
    public DownloadInfoOuter getDownloadInfoOuter(String videoId) {
        DownloadManager instance = DownloadManager.getInstance();
        if (instance != null) {
            return instance.getDownloadInfoOuter(videoId);
        }
        return null;
    }

    @Override
    public DownloadInfo getNextDownloadInfo(String currentVid) {
        DownloadManager instance = DownloadManager.getInstance();
        if (instance != null) {
            return instance.getNextDownloadInfo(currentVid);
        }
        return null;
    }

    @Override
    public DownloadInfo getDownloadInfo(String vid, int parMode) {
        DownloadManager instance = DownloadManager.getInstance();
        if (instance != null) {
            return instance.getDownloadInfo(vid, parMode);
        }
        return null;
    }

    @Override
    public boolean isDownloadFinished(String videoId) {
        DownloadManager instance = DownloadManager.getInstance();
        if (instance != null) {
            return instance.isDownloadFinished(videoId);
        }
        return false;
    }

    @Override
    public boolean hasLivingTask() {
        DownloadManager instance = DownloadManager.getInstance();
        if (instance != null) {
            return instance.hasLivingTask();
        }
        return false;
    }

    @Override
    public void setOnChangeListener(Object onChangeListener) {
        DownloadManager instance = DownloadManager.getInstance();
        // The parameter is typed Object, so anything that is not an OnChangeListener is dropped
        // silently rather than failing with a cast error. A null listener is also ignored, so this
        // path cannot clear a listener that is already registered.
        if (instance != null && onChangeListener instanceof OnChangeListener) {
            instance.setOnChangeListener((OnChangeListener) onChangeListener);
        }
    }

    @Override
    public void pauseAllTask() {
        DownloadManager instance = DownloadManager.getInstance();
        if (instance != null) {
            instance.pauseAllTask();
        }
    }

    @Override
    public int getVipModeWorkerCount() {
        DownloadManager instance = DownloadManager.getInstance();
        if (instance != null) {
            return instance.getVipModeWorkerCount();
        }
        return 0;
    }

    @Override
    public int getDownloadFormat() {
        DownloadManager instance = DownloadManager.getInstance();
        if (instance != null) {
            return instance.getDownloadFormat();
        }
        // The format falls back to -1, while the worker count and language fall back to 0, so
        // callers testing for a missing manager need the matching sentinel for each method.
        return -1;
    }

    @Override
    public DownloadInfo getDownloadInfo(String vid) {
        DownloadManager instance = DownloadManager.getInstance();
        if (instance != null) {
            return instance.getDownloadInfo(vid);
        }
        return null;
    }

    @Override
    public int getDownloadLanguage() {
        DownloadManager instance = DownloadManager.getInstance();
        if (instance != null) {
            return instance.getDownloadLanguage();
        }
        return 0;
    }

    @Override
    public DownloadInfo getDownloadedInfo(String videoId) {
        DownloadManager instance = DownloadManager.getInstance();
        if (instance != null) {
            return instance.getDownloadedInfo(videoId);
        }
        return null;
    }

    @Override
    public void setDownloadNotify(boolean downloadNotify) {
        DownloadManager instance = DownloadManager.getInstance();
        if (instance != null) {
            instance.setDownloadNotify(downloadNotify);
        }
    }

    @Override
    public boolean canDownloadNotify() {
        DownloadManager instance = DownloadManager.getInstance();
        if (instance != null) {
            return instance.canDownloadNotify();
        }
        return false;
    }

    @Override
    public boolean isIYKCacheInited() {
        // Reads the cache library's init flag directly, independent of whether a DownloadManager
        // exists.
        return IYKCache.isInited();
    }

    @Override
    public void goLocalPlayerWithInfo(DownloadInfo info, Bundle bundle, Context context, String playType, String sid, String title, int language) {
        // With no manager the call does nothing, so no player is launched and the caller gets no
        // signal of that.
        DownloadManager instance = DownloadManager.getInstance();
        if (instance != null) {
            instance.goLocalPlayerWithInfo(info, bundle, context, playType, sid, title, language);
        }
    }
}
