// Stands in for the IM SDK's file transfer engine (not served): one file to upload over the long
// link, with its connections and listeners.
package com.selrovel.protocol.android;

import com.selrovel.protocol.connection.LWPConnection;
import com.selrovel.protocol.upload.OnUploadListener;
import com.selrovel.protocol.upload.UploaderExtra;
import java.io.File;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class UpFileItem {
    private final String filePath;
    private final String traceId = UUID.randomUUID().toString();
    private final List<LWPConnection> connections = new CopyOnWriteArrayList<>();
    private volatile boolean canceled;
    private String mediaId;
    private UploaderExtra extra;
    private OnUploadListener listener;
    private OnUploadListener streamListener;
    public boolean streaming;

    public UpFileItem(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getLogKey() {
        return filePath;
    }

    public String getFileKey() {
        return mediaId;
    }

    public long getFileSize() {
        return new File(filePath).length();
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setExtra(UploaderExtra extra) {
        this.extra = extra;
    }

    public boolean isLarge() {
        return extra != null && extra.isLarge();
    }

    public void addConnection(LWPConnection connection) {
        connections.add(connection);
    }

    public void setConnection(LWPConnection connection) {
        connections.clear();
        connections.add(connection);
    }

    public void prepare() {
        for (LWPConnection connection : connections) {
            connection.connect();
        }
    }

    public void setListener(OnUploadListener listener) {
        this.listener = listener;
    }

    public OnUploadListener getListener() {
        return listener;
    }

    public void setStreamListener(OnUploadListener streamListener) {
        this.streamListener = streamListener;
    }

    public OnUploadListener getStreamListener() {
        return streamListener;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void cancelUpload() {
        canceled = true;
    }

    /** Releases the item's connections. */
    public void finish() {
        for (LWPConnection connection : connections) {
            connection.release();
        }
        connections.clear();
    }
}
