package com.taobao.taopai.business.music.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.taobao.taopai.utils.TPFileUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Unpacks fetched archives off the main thread; the listener hears the result on the main thread.
 */
public class UnZipManager {
    private static UnZipManager sInstance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized UnZipManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UnZipManager();
        }
        return sInstance;
    }

    /**
     * Unpacks the fetched file into targetDir; the archive is kept.
     */
    public void unZipFile(FileFetcher.FetchEvent fetchEvent, File targetDir, UnZipListener listener) {
        executor.execute(() -> {
            UnZipEvent event = new UnZipEvent(fetchEvent, targetDir);
            try {
                TPFileUtils.unZipFolder(fetchEvent.file.getAbsolutePath(), targetDir.getAbsolutePath(), false);
                main.post(() -> listener.UnZipSuccess(event));
            } catch (IOException e) {
                main.post(() -> listener.UnZipFailure(event));
            }
        });
    }

    /**
     * One unpacked archive: the fetch it came from and the directory it went to.
     */
    public static class UnZipEvent {
        public final FileFetcher.FetchEvent fetchEvent;
        public final File targetDir;

        public UnZipEvent(FileFetcher.FetchEvent fetchEvent, File targetDir) {
            this.fetchEvent = fetchEvent;
            this.targetDir = targetDir;
        }
    }

    public interface UnZipListener {
        void UnZipSuccess(UnZipEvent event);

        void UnZipFailure(UnZipEvent event);
    }
}
