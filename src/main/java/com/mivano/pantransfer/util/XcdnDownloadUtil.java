/*
 * Starts one download through the XCDN engine and turns the engine's event callbacks into calls on
 * a transfer-state listener. The per-task config passes the content hash as both sha1 and
 * source_id, plus a referer taken from the preview host. After the task is created,
 * setupGlobalConfigs applies the concurrency limit from the task config delegate. The engine's
 * handle is returned so the caller can refer to the task.
 */
package com.mivano.pantransfer.util;

import com.mivano.common.develop.DevEnvManager;
import com.mivano.common.log.TraceUtil;
import com.mivano.common.network.http.HttpUtil;
import com.mivano.pantransfer.TaskDelegateManager;
import com.youku.phone.xcdnengine.XcdnEngine;

import java.util.HashMap;

public class XcdnDownloadUtil {

    public static final String TAG = "XcdnDownloadUtil";

    public static long xcdnDownload(String url,
                                    String path,
                                    String contentHash,
                                    XcdnEngine mDownloader,
                                    HttpUtil.TransferStateChangeListener transferStateChangeListener) {
        HashMap<String, String> config = new HashMap<>();
        config.put("support_http", "1");
        config.put("biz_id", "1");
        config.put("sha1", contentHash);
        config.put("source_id", contentHash);
        config.put("http_header_refer", DevEnvManager.getInstance().getPreviewHost());
        final long startTime = System.currentTimeMillis();
        // Reports progress 0 before the engine starts, so the listener sees a starting state even
        // if no progress event arrives.
        transferStateChangeListener.onProgressChange(0);
        // The callback reports the elapsed time against startTime, which is captured before this
        // call.
        long handler = mDownloader.xcdnDownload(url, path, config, (handle, type, code, extra) -> {
            TraceUtil.trace("on event " + handle + " type:" + type + " code:" + code + " extra:" + extra);
            // type 8：任务结束，type 9：进度更新
            if (type == 8) {
                // Only code 32 is treated as success; every other finish code goes to onFail
                // together with its extra value.
                if (code == 32) { // 任务下载成功
                    TraceUtil.trace("download by xcdn use time " + (System.currentTimeMillis() - startTime));
                    transferStateChangeListener.onTransferComplete();
                } else {    // 任务下载失败
                    TraceUtil.trace("download error with code: " + code);
                    transferStateChangeListener.onFail(code, extra);
                }
            } else if (type == 9) {
                // For progress events, the code field carries the progress value and is passed on
                // unchanged.
                transferStateChangeListener.onProgressChange(code);
            }
        });
        // Runs after every download is started, so the concurrency limit is re-read from the
        // current config each time.
        setupGlobalConfigs(mDownloader);
        return handler;
    }

    public static void setupGlobalConfigs(XcdnEngine mDownloader) {
        final HashMap<String, String> globalConfigs = new HashMap<>();
        // The engine's global config takes strings, so the concurrent download count is converted
        // with String.valueOf.
        globalConfigs.put("max_concurrent_download_task",
                String.valueOf(TaskDelegateManager.getTaskConfigDelegate().getDownloadConcurrentNum()));
        mDownloader.setGlobalConfigs(globalConfigs);
    }
}
