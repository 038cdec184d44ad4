// Stand-in for the downloader SDK, which Maven Central doesn't serve: fetches each item of a
// request over HTTP into the request's directory on a background thread, and reports each file and
// the end to the listener. A cancelled task reports nothing more.
package com.taobao.downloader;

import com.taobao.downloader.request.DownloadListener;
import com.taobao.downloader.request.DownloadRequest;
import com.taobao.downloader.request.Item;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

public class Downloader {

    private static final Downloader INSTANCE = new Downloader();

    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final AtomicInteger nextTask = new AtomicInteger(1);
    private final Map<Integer, Future<?>> tasks = new ConcurrentHashMap<>();

    public static Downloader getInstance() {
        return INSTANCE;
    }

    public int download(DownloadRequest request, DownloadListener listener) {
        final int task = nextTask.getAndIncrement();
        tasks.put(task, executor.submit(() -> {
            boolean allSucceed = true;
            for (Item item : request.downloadList) {
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
                listener.onDownloadStateChange(item.url, true);
                File file = new File(request.downloadParam.fileStorePath, item.name);
                try {
                    fetch(item.url, file);
                    listener.onDownloadFinish(item.url, file.getAbsolutePath());
                } catch (Exception e) {
                    allSucceed = false;
                    listener.onDownloadError(item.url, -1, String.valueOf(e.getMessage()));
                }
            }
            tasks.remove(task);
            listener.onFinish(allSucceed);
        }));
        return task;
    }

    public void cancel(int task) {
        Future<?> future = tasks.remove(task);
        if (future != null) {
            future.cancel(true);
        }
    }

    private static void fetch(String url, File file) throws Exception {
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                throw new Exception("HTTP " + status);
            }
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        } finally {
            connection.disconnect();
        }
    }
}
