package com.taobao.taopai.business.music.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.taobao.downloader.Downloader;
import com.taobao.downloader.request.DownloadListener;
import com.taobao.downloader.request.DownloadRequest;
import com.taobao.downloader.request.Item;
import com.taobao.downloader.request.Param;
import com.taobao.taopai.business.session.SessionClient;

import java.io.File;

/**
 * Fetches a file of one type (its fetch type names it in tracking) for a session, or downloads
 * files of one kind into its own directory.
 */
public class FileFetcher {
    private static FileFetcher sTemplateInstance;

    private final SessionClient sessionClient;
    private final String fetchType;
    private File storeDir;

    /**
     * Downloads templates into the app's cache, under "template".
     */
    public static synchronized FileFetcher getTemplateInstace(Context context) {
        if (sTemplateInstance == null) {
            sTemplateInstance = new FileFetcher(null, "template");
            sTemplateInstance.storeDir = new File(context.getApplicationContext().getCacheDir(), "template");
        }
        return sTemplateInstance;
    }

    /**
     * Downloads url into the fetcher's directory, named by the url's hash and the suffix. With
     * useCache, a file already downloaded is reported at once. The listener hears the result on
     * the main thread, with argument in the event.
     */
    public void fetchFileByUrl(String url, FetchListener listener, boolean useCache, String suffix, Object argument) {
        final Handler main = new Handler(Looper.getMainLooper());
        final File file = new File(storeDir, Integer.toHexString(url.hashCode()) + suffix);
        if (useCache && file.isFile()) {
            main.post(() -> listener.onFetchSuccess(new FetchEvent(url, file, argument)));
            return;
        }
        DownloadRequest request = new DownloadRequest();
        Param param = request.downloadParam;
        param.bizId = fetchType;
        param.fileStorePath = storeDir.getAbsolutePath();
        Item item = new Item();
        item.url = url;
        item.name = file.getName();
        request.downloadList.add(item);
        listener.onDownloadStart();
        Downloader.getInstance().download(request, new DownloadListener() {
            @Override
            public void onDownloadError(String identity, int code, String message) {
                main.post(() -> listener.onFetchFailure(new FetchEvent(url, null, argument)));
            }

            @Override
            public void onDownloadFinish(String identity, String filePath) {
                main.post(() -> listener.onFetchSuccess(new FetchEvent(url, new File(filePath), argument)));
            }

            @Override
            public void onDownloadProgress(int progress) {
                main.post(() -> listener.onFetchProgress(progress));
            }

            @Override
            public void onDownloadStateChange(String identity, boolean started) {
            }

            @Override
            public void onFinish(boolean allSucceed) {
            }

            @Override
            public void onNetworkLimit(int key, Param param, NetworkLimitCallback callback) {
            }
        });
    }

    /**
     * One finished fetch: the url, the file (null when it failed) and the caller's argument.
     */
    public static class FetchEvent {
        public final String url;
        public final File file;
        public final Object argument;

        public FetchEvent(String url, File file, Object argument) {
            this.url = url;
            this.file = file;
            this.argument = argument;
        }
    }

    public interface FetchListener {
        void onDownloadStart();

        void onFetchProgress(int percent);

        void onFetchSuccess(FetchEvent event);

        void onFetchFailure(FetchEvent event);
    }

    public FileFetcher(SessionClient sessionClient, String fetchType) {
        this.sessionClient = sessionClient;
        this.fetchType = fetchType;
    }

    public SessionClient getSessionClient() {
        return sessionClient;
    }

    public String getFetchType() {
        return fetchType;
    }
}
