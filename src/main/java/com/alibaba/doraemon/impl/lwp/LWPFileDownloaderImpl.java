/*
 * Adapts a protocol-level Downloader to the LWP download interfaces. Each download call forwards
 * to the Downloader with a listener that relays progress, finish and exception callbacks to the
 * caller's listener, wrapping each non-null FileSegment in an LwpFileSegmentImpl. Wrappers come
 * from a synchronized pool of up to 50 and are reused only after the caller hands them back
 * through release; otherwise a fresh wrapper is made for each callback. The ranged download builds
 * a FileItem from the range, auth and extra parameters, and the simpler overloads route through it
 * or through the URL-only Downloader call.
 */
package com.alibaba.doraemon.impl.lwp;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Pools;

import com.alibaba.doraemon.lwp.LWPFileDownloadListener;
import com.alibaba.doraemon.lwp.LWPFileDownloaderExtend;
import com.alibaba.doraemon.lwp.LWPFileSegment;
import com.alibaba.doraemon.lwp.LWPFileSegmentExtend;
import com.selrovel.protocol.android.LWP;
import com.selrovel.protocol.file.download.DownloadController;
import com.selrovel.protocol.file.download.Downloader;
import com.selrovel.protocol.file.download.FileItem;
import com.selrovel.protocol.file.download.FileSegment;

import java.util.HashMap;
import java.util.Map;

public class LWPFileDownloaderImpl implements LWPFileDownloaderExtend<Downloader.Controller> {
    private Downloader mDownloader;
    /**
     * Holds at most 50 idle wrappers. When the pool is empty, acquire falls back to allocation,
     * and wrappers released beyond capacity are not kept.
     */
    private Pools.SynchronizedPool<LwpFileSegmentImpl> mSegmentPools = new Pools.SynchronizedPool<>(50);
    public LWPFileDownloaderImpl(Context context) {
        // Only the application context is handed on to the Downloader, never the given context
        // itself.
        mDownloader = new Downloader(context.getApplicationContext());
    }

    @Override
    public void download(String url, final LWPFileDownloadListener listener) {
        // A null listener is tolerated because every callback checks it, so the download still
        // runs and its results are discarded.
        mDownloader.download(url, new Downloader.DownloadListener() {
            @Override
            public void onProgress(FileSegment fileSegment, int progress) {
                if (listener != null) {
                    // Each callback yields a new or pooled wrapper, and the listener should pass
                    // it to release when done so it can be reused.
                    listener.onProgress(transferFileSegment(fileSegment), progress);
                }
            }

            @Override
            public void onFinish(FileSegment fileSegment) {
                if (listener != null) {
                    listener.onFinish(transferFileSegment(fileSegment));
                }
            }

            @Override
            public void onException(String errCode, String errInfo) {
                if (listener != null) {
                    listener.onException(errCode, errInfo);
                }
            }
        });
    }

    @Override
    public String getSessionId(){
        return LWP.getSessionId();
    }

    @Override
    public void download(String url, long start, long end, boolean hotData, Map<String, String> authInfo, final LWPFileDownloadListener listener, Downloader.Controller customController, Map<String, String> extParams) {
        FileItem fileItem = new FileItem(url);
        fileItem.setStart(start);
        fileItem.setEnd(end);
        fileItem.setLarge(hotData);
        fileItem.setAuthInfo(authInfo);
        fileItem.setBizType(authInfo.get("bizType"));

        // Only a non-empty actionType reaches the FileItem's extra params, while the full
        // extParams map is still passed to the Downloader as its last argument.
        Map<String, String> map = getExtParamsMap(extParams);
        if(map != null){
            fileItem.setExtParams(map);
        }

        mDownloader.download(fileItem, new Downloader.DownloadListener() {
            @Override
            public void onProgress(FileSegment fileSegment, int progress) {
                if (listener != null) {
                    listener.onProgress(transferFileSegment(fileSegment), progress);
                }
            }

            @Override
            public void onFinish(FileSegment fileSegment) {
                if (listener != null) {
                    listener.onFinish(transferFileSegment(fileSegment));
                }
            }

            @Override
            public void onException(String errCode, String errInfo) {
                if (listener != null) {
                    listener.onException(errCode, errInfo);
                }
            }
        }, customController, extParams);
    }

    /**
     * Builds a one-entry copy holding actionType. It returns null when extParams is null, lacks
     * the key, or maps it to an empty or null value. For example, {actionType=a, x=y} yields
     * {actionType=a}, and {actionType=} yields null.
     */
    private Map<String, String> getExtParamsMap(Map<String, String> extParams) {
        if(extParams != null && extParams.containsKey("actionType")) {
            String actionType = extParams.get("actionType");
            if(!TextUtils.isEmpty(actionType)) {
                Map<String, String> map = new HashMap<>();
                map.put("actionType", actionType);
                return map;
            }
        }

        return null;
    }

    /**
     * A null segment maps to null, so listeners see null rather than an empty wrapper.
     */
    private LWPFileSegment transferFileSegment(FileSegment fileSegment) {
        if (fileSegment == null) {
            return null;
        }
        return acquire(fileSegment);
    }

    @Override
    public void download(String url, long start, long end, boolean hotData, Map<String, String> authInfo, final LWPFileDownloadListener listener) {
        // Delegates with no custom controller and no extra params, so the FileItem gets no extra
        // params map.
        download(url, start, end, hotData, authInfo, listener, null, null);
    }

    /**
     * Reuses an idle wrapper when the pool has one. Either way, init binds the wrapper to the
     * given segment, replacing any segment a reused wrapper still held.
     */
    private LWPFileSegment acquire(FileSegment fileSegment) {
        LwpFileSegmentImpl lwpFileSegment = mSegmentPools.acquire();
        if (lwpFileSegment != null) {
            lwpFileSegment.init(fileSegment);
            return lwpFileSegment;
        }
        lwpFileSegment = new LwpFileSegmentImpl();
        lwpFileSegment.init(fileSegment);
        return lwpFileSegment;
    }

    @Override
    public void release(LWPFileSegment lwpFileSegment) {
        // Only wrappers made by this class are pooled; null and other LWPFileSegment
        // implementations are ignored.
        if (!(lwpFileSegment instanceof LwpFileSegmentImpl)) {
            return;
        }
        mSegmentPools.release((LwpFileSegmentImpl) lwpFileSegment);
    }

    /**
     * A thin view over a FileSegment whose getters return 0 or null until init binds a segment.
     * The same instance can be rebound many times through the pool.
     */
    public class LwpFileSegmentImpl implements LWPFileSegmentExtend {
        private FileSegment fileSegment;

        public void init(FileSegment fileSegment){
            this.fileSegment = fileSegment;
        }

        @Override
        public long getStart() {
            return fileSegment != null ? fileSegment.getStart() : 0;
        }

        @Override
        public byte[] getData() {
            return fileSegment != null ? fileSegment.getData() : null;
        }

        @Override
        public long getTotalLength() {
            return fileSegment != null ? fileSegment.getTotalLength() : 0;
        }

        @Override
        public long getEnd() {
            return fileSegment != null ? fileSegment.getEnd() : 0;
        }

        @Override
        public void cancel() {
            // Cancelling goes through the segment's DownloadController, so it does nothing when no
            // segment is bound or the segment carries no controller.
            if (fileSegment != null) {
                DownloadController downloadController = fileSegment.getController();
                if (downloadController != null) {
                    downloadController.cancel();
                }
            }
        }

        @Override
        public long getCrc64() {
            return fileSegment != null ? fileSegment.getCrc64() : 0;
        }
    }
}
