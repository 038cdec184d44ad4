package service.download;

import android.content.Context;

import com.youku.service.download.DownloadInfoOuter;

/**
 * Every operation takes a string key except playfix, which takes the info object itself.
 */
public interface DownloadService {

    DownloadInfoOuter getDownloadInfoOuter(String key);
    String getCacheDRMKey(Context context, String key);
    String PCDNCheckCompletion(String key, int limit);
    boolean playfix(DownloadInfoOuter downloadInfoOuter, int restrictUpdateIntervals);
    boolean isIYKCacheInited();
}
