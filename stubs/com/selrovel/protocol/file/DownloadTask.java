// Stands in for the IM SDK's file transfer engine (not served): downloads one file over the long
// link. No link runs here, so each download ends at once in the listener's error path with the
// link's network-broken status.
package com.selrovel.protocol.file;

import android.content.Context;
import com.selrovel.protocol.core.Constants;
import com.selrovel.protocol.file.download.Downloader;
import com.selrovel.protocol.file.download.FileItem;
import java.util.Map;

public class DownloadTask {
    private final SegmentWriter writer;
    private Downloader.DownloadListener listener;

    public DownloadTask(Context context, SegmentWriter writer) {
        this(context, writer, null, null);
    }

    public DownloadTask(Context context, SegmentWriter writer, Downloader.Controller controller, Map<String, String> rpcContext) {
        this.writer = writer;
    }

    public void setListener(Downloader.DownloadListener listener) {
        this.listener = listener;
    }

    public void start(FileItem item) {
        if (listener != null) {
            listener.onException(Constants.Status.NETWORK_BROKEN.code() + "", Constants.Status.NETWORK_BROKEN.name());
        }
    }
}
