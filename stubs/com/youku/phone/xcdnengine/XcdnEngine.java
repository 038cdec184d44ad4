// Stands in for the Youku XCDN download engine (com.youku.phone.xcdnengine), not served: no native
// engine runs here, so each download is a plain HTTP GET into the target file on a worker thread,
// reported through the engine's events (type 9 progress in percent, type 8 end: code 32 done,
// 37 local IO error, -1 no connection, else the HTTP status).
package com.youku.phone.xcdnengine;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class XcdnEngine {

    public interface OnEventListener {
        void onEvent(long handle, int type, int code, String extra);
    }

    private final AtomicLong mNextHandle = new AtomicLong(1);
    private final Map<Long, Thread> mTasks = new ConcurrentHashMap<>();

    public XcdnEngine(Context context) {
    }

    public void setGlobalConfigs(Map<String, String> configs) {
    }

    public long xcdnDownload(String url, String path, Map<String, String> config, OnEventListener listener) {
        final long handle = mNextHandle.getAndIncrement();
        Thread thread = new Thread(() -> {
            int code = 32;
            String extra = "";
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                String referer = config == null ? null : config.get("http_header_refer");
                if (referer != null) {
                    connection.setRequestProperty("Referer", referer);
                }
                int status = connection.getResponseCode();
                if (status / 100 != 2) {
                    code = status;
                    extra = connection.getResponseMessage();
                } else {
                    long total = connection.getContentLengthLong();
                    File file = new File(path);
                    try (InputStream in = connection.getInputStream();
                         OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[64 * 1024];
                        long done = 0;
                        int lastPercent = -1;
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            if (Thread.currentThread().isInterrupted()) {
                                return;
                            }
                            out.write(buffer, 0, read);
                            done += read;
                            int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                listener.onEvent(handle, 9, percent, "");
                            }
                        }
                    } catch (IOException e) {
                        code = 37;
                        extra = String.valueOf(e.getMessage());
                    }
                }
            } catch (IOException e) {
                code = -1;
                extra = String.valueOf(e.getMessage());
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                mTasks.remove(handle);
            }
            if (!Thread.currentThread().isInterrupted()) {
                listener.onEvent(handle, 8, code, extra);
            }
        }, "xcdn-" + handle);
        mTasks.put(handle, thread);
        thread.start();
        return handle;
    }

    public void cancelDownload(long handle) {
        Thread thread = mTasks.remove(handle);
        if (thread != null) {
            thread.interrupt();
        }
    }
}
