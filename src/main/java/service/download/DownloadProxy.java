/*
 * Static entry points to the download manager. Each method makes sure a DownloadService exists in
 * provider, creating it by reflection from a fixed class name on first use, then forwards one
 * call. Failures in creation, the cast or the forwarded call are all caught as Throwable and
 * logged. The object-returning methods then give null and the boolean ones false, so an error
 * cannot be told apart from a real negative answer. A failed creation leaves provider null, so
 * every later call retries the reflection.
 */
package service.download;

import android.content.Context;
import android.util.Log;

import com.youku.service.download.DownloadInfoOuter;

import org.joor.Reflect;

public class DownloadProxy {
    public static DownloadService provider;

    /**
     * Passes key unchanged to getDownloadInfoOuter. Null comes back both when the provider returns
     * null and when anything fails.
     */
    public static DownloadInfoOuter getDownloadInfo(String key) {
        try {
            if (null == provider) {
                provider = (DownloadService) Reflect.on("com.youku.middlewareservice_impl.provider.videodownload.DownloadManagerProviderImpl").create().get();
            }
            return provider.getDownloadInfoOuter(key);
        } catch (Throwable e) {
            Log.e("OneService", "Create AutoProxyClass instance error, implClassName: " + "com.youku.middlewareservice_impl.provider.videodownload.DownloadManagerProviderImpl" + "  Throwable: " + e.toString());
        }
        return null;
    }
    /**
     * Passes context and key straight to getCacheDRMKey. The proxy method's name differs only in
     * letter case.
     */
    public static String getCacheDrmKey(Context context, String key) {
        try {
            if (null == provider) {
                provider = (DownloadService) Reflect.on("com.youku.middlewareservice_impl.provider.videodownload.DownloadManagerProviderImpl").create().get();
            }
            return provider.getCacheDRMKey(context, key);
        } catch (Throwable e) {
            Log.e("OneService", "Create AutoProxyClass instance error, implClassName: " + "com.youku.middlewareservice_impl.provider.videodownload.DownloadManagerProviderImpl" + "  Throwable: " + e.toString());
        }
        return null;
    }
    /**
     * Forwards key and limit unchanged to PCDNCheckCompletion. Here the null return sits inside
     * the catch block, but the result matches the methods above.
     */
    public static String checkPcdnCompletion(String key, int limit) {
        try {
            if (provider == null) {
                provider = (DownloadService)Reflect.on("com.youku.middlewareservice_impl.provider.videodownload.DownloadManagerProviderImpl").create().get();
            }
            return provider.PCDNCheckCompletion(key, limit);
        }
        catch (Throwable throwable) {
            Log.e("OneService", "Create AutoProxyClass instance error, implClassName: com.youku.middlewareservice_impl.provider.videodownload.DownloadManagerProviderImpl  Throwable: " + throwable.toString());
            return null;
        }
    }
    /**
     * Passes the info object and restrictUpdateIntervals straight to playfix. A false result
     * covers both a provider refusal and a caught failure.
     */
    public static boolean playFix(DownloadInfoOuter downloadInfoOuter, int restrictUpdateIntervals) {
        try {
            if (provider == null) {
                provider = (DownloadService) Reflect.on("com.youku.middlewareservice_impl.provider.videodownload.DownloadManagerProviderImpl").create().get();
            }
            return provider.playfix(downloadInfoOuter, restrictUpdateIntervals);
        } catch (Throwable throwable) {
            Log.e("OneService", "Create AutoProxyClass instance error, implClassName: com.youku.middlewareservice_impl.provider.videodownload.DownloadManagerProviderImpl  Throwable: " + throwable.toString());
            return false;
        }
    }

    /**
     * Returns false both when the provider reports the cache as not initialised and when it could
     * not be created. A caller that checks readiness before use therefore stays on the not-ready
     * path after an error.
     */
    public static boolean isIYKCacheInited() {
        try {
            if (provider == null) {
                provider = (DownloadService) Reflect.on("com.youku.middlewareservice_impl.provider.videodownload.DownloadManagerProviderImpl").create().get();
            }
            return provider.isIYKCacheInited();
        } catch (Throwable throwable) {
            Log.e("OneService", "Create AutoProxyClass instance error, implClassName: com.youku.middlewareservice_impl.provider.videodownload.DownloadManagerProviderImpl  Throwable: " + throwable.toString());
            return false;
        }
    }
}
