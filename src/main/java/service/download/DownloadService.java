/*
 * DownloadProxy forwards only five of these calls. The rest set options such as network use,
 * notification, log, api, cookie and the storage path; query downloading and downloaded entries by
 * id; report play state; pause all tasks; and start local playback or playlist recovery.
 */
package service.download;

import android.content.Context;
import android.os.Bundle;

import com.youku.service.download.DownloadInfo;
import com.youku.service.download.DownloadInfoOuter;
import com.youku.service.download.IDownload;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The download manager's calls. The proxy's lookups take a string key except playfix, which takes the info object
 * itself.
 */
public interface DownloadService {

    DownloadInfoOuter getDownloadInfoOuter(String key);
    String getCacheDRMKey(Context context, String key);
    String PCDNCheckCompletion(String key, int limit);
    boolean playfix(DownloadInfoOuter downloadInfoOuter, int restrictUpdateIntervals);
    boolean isIYKCacheInited();
    boolean hasDownloadManager();
    IDownload getDownloadManager();
    void setTimeStamp(long timeStamp);
    /**
     * Sets one int flag and two booleans, pcdn and full, in a single call.
     */
    void setP2p_switch(int flag, boolean pcdn, boolean full);
    void playStateReport(String module, String state, HashMap<String, String> map);
    void startPlayListRecoveryTask(DownloadInfo info, Bundle bundle);
    void setCanUse3GDownload(boolean download);
    boolean canUse3GDownload();
    String getCurrentDownloadSDCardPath();
    void setLog(String log);
    void setApi(String api);
    void setCurrentDownloadSDCardPath(String curSDCardPath);
    void setCookie(String cookie);
    int getDownloadingDataSize();
    int getDownloadedListSize();
    /**
     * Downloading entries come back as a map keyed by String, while downloaded entries come back
     * as a list.
     */
    HashMap<String, DownloadInfo> getDownloadingData();
    ArrayList<DownloadInfo> getDownloadInfoListById(String id);
    ArrayList<DownloadInfo> getDownloadedList();
    boolean existsDownloadInfo(String videoId);
    DownloadInfo getNextDownloadInfo(String currentVid);
    /**
     * Overload of the single-argument getDownloadInfo that also takes parMode.
     */
    DownloadInfo getDownloadInfo(String vid, int parMode);
    boolean isDownloadFinished(String videoId);
    boolean hasLivingTask();
    void setOnChangeListener(Object onChangeListener);
    void pauseAllTask();
    int getVipModeWorkerCount();
    int getDownloadFormat();
    DownloadInfo getDownloadInfo(String vid);
    int getDownloadLanguage();
    DownloadInfo getDownloadedInfo(String videoId);
    void setDownloadNotify(boolean downloadNotify);
    boolean canDownloadNotify();
    /**
     * Starts local playback from an entry, taking the extras Bundle and Context plus play type,
     * sid, title and language.
     */
    void goLocalPlayerWithInfo(DownloadInfo info, Bundle bundle, Context context, String playType, String sid, String title, int language);
}
