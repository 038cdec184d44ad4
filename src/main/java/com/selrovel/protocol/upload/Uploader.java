/*
 * Starts file uploads through the shared UploadManager and returns an Uploader handle around the
 * queued UpFileItem, which the caller can cancel or, for streaming uploads, commit. The static
 * uploadFile entry points validate the UploaderExtra and choose a path: uploadFileNg when the
 * extra is marked Ng or CSpace, uploadFileV2 otherwise. Either path builds an UpFileItem with its
 * connections, attaches a wrapping listener and submits the item. Each wrapper times the upload
 * from its start and logs the outcome. It forwards callbacks to the caller only while the item is
 * not canceled, then finishes the item or releases its connection. The deprecated members adapt
 * the older map-based OnFileUploadListener onto OnUploadListener.
 */
package com.selrovel.protocol.upload;

import android.os.SystemClock;
import android.text.TextUtils;

import com.selrovel.protocol.Config;
import com.selrovel.protocol.android.UpFileItem;
import com.selrovel.protocol.android.UploadManager;
import com.selrovel.protocol.android.UploadResults;
import com.selrovel.protocol.android.log.PerfLogger;
import com.selrovel.protocol.android.log.TraceLogger;
import com.selrovel.protocol.connection.ConnectionFactory;
import com.selrovel.protocol.connection.LWPConnection;
import com.selrovel.protocol.util.StringUtils;

import java.io.File;
import java.util.Map;

public class Uploader {

    /**
     * The item this handle controls; cancel, isCanceled and both commitStreaming overloads
     * dereference it directly, so each handle needs a non-null item.
     */
    private UpFileItem upFileItem;

    @Deprecated
    public static synchronized Uploader uploadFile(boolean isStream, UploaderExtra extra, final OnFileUploadListener listener) {
        return uploadFile(null, 0, isStream, extra, listener);
    }

    @Deprecated
    public static synchronized Uploader uploadFile(final String sign, long uip, boolean isStream, final UploaderExtra extra, final OnFileUploadListener listener) {
        // Adapts the legacy listener: results become a string map via UploadResults.toMap, and the
        // long sizes are cast to int, so sizes above Integer.MAX_VALUE change value in the cast.
        OnUploadListener uploadListener = new OnUploadListener() {
            @Override
            public void onSuccess(UploadResult result) {
                if (listener != null) listener.onSuccess(UploadResults.toMap(result));
            }

            @Override
            public void onProgress(long totalSize, long currentSize, UploaderExtra extra) {
                if (listener != null) listener.onUploadProcess(extra, (int) totalSize, (int) currentSize);
            }

            @Override
            public void onFailed(ErrorMsg.EStatus status) {
                if (listener != null) listener.onFailed(extra, status);
            }

        };

        // Ng or CSpace targets take the Ng path, which never receives isStream; every other extra
        // takes the V2 path, using the caller's isStream argument rather than extra.isStreaming().
        if (extra.isNg() || extra.isCSpace()) {
            return uploadFileNg(extra, uploadListener);
        } else {
            return uploadFileV2(isStream, extra, uploadListener);
        }
    }

    @Deprecated
    public void commitStreaming(long timeout, OnFileUploadListener listener) {
        commitStreaming(listener);
    }

    @Deprecated
    public void commitStreaming(final OnFileUploadListener listener) {
        // A canceled item is not committed, and the listener receives no callback at all.
        if (upFileItem.isCanceled()) {
            TraceLogger.i("[upload] upload is already canceled %s" + upFileItem.getFilePath());
            return;
        }

        commitStreamingV2(new OnUploadListener() {
            @Override
            public void onSuccess(UploadResult result) {
                if (listener != null) listener.onSuccess(UploadResults.toMap(result));
            }

            @Override
            public void onProgress(long totalSize, long currentSize, UploaderExtra extra) {
                if (listener != null) listener.onUploadProcess(extra, (int) totalSize, (int) currentSize);
            }

            @Override
            public void onFailed(ErrorMsg.EStatus status) {
                // The failure callback receives a new, empty UploaderExtra because no extra is
                // available on this path.
                if (listener != null) listener.onFailed(new UploaderExtra(), status);
            }

        });
    }

    /**
     * Commits the item held by this handle; as in the deprecated overload, an already canceled
     * item is skipped without any callback.
     */
    public void commitStreaming(OnUploadListener listener) {
        if (upFileItem.isCanceled()) {
            TraceLogger.i("[upload] upload is already canceled %s" + upFileItem.getFilePath());
            return;
        }
        commitStreamingV2(listener);
    }

    /**
     * Installs a separate stream listener on the item before asking the manager to commit it, so
     * that listener is already attached when commit runs. Timing starts here, so the elapse values
     * logged below cover only the commit phase.
     */
    private synchronized void commitStreamingV2(final OnUploadListener listener) {
        final long startTime = SystemClock.elapsedRealtime();
        TraceLogger.i("[upload] %s, commitStreaming %s", upFileItem.getTraceId(), upFileItem.getFilePath());

        UploadManager manager = UploadManager.getInstance();
        upFileItem.setStreamListener(new OnUploadListener() {
            @Override
            public void onSuccess(UploadResult result) {
                long cost = SystemClock.elapsedRealtime() - startTime;
                final long fileSize = upFileItem.getFileSize();

                TraceLogger.i("[upload] %s, commit stream success, file %s, size %d, elapse %d",
                        upFileItem.getTraceId(), upFileItem.getFilePath(), fileSize, cost);

                // After a cancel, success is still written to the trace log, but it is not
                // perf-logged, not forwarded, and finish is not called from here.
                if (!upFileItem.isCanceled()) {
                    // log
                    PerfLogger.logUploader(upFileItem.getLogKey(), fileSize, cost, true, null);
                    // done
                    if (listener != null) listener.onSuccess(result);
                    upFileItem.finish();
                }
            }

            @Override
            public void onProgress(long totalSize, long currentSize, UploaderExtra extra) {
                if (!upFileItem.isCanceled()) {
                    // An exception thrown by the caller's progress handler is caught and logged
                    // here, so it does not propagate into the code that reports progress.
                    try {
                        if (listener != null) listener.onProgress(totalSize, currentSize, extra);
                    } catch (Exception ex) {
                        TraceLogger.e("[upload] stream onProcess err, file " + upFileItem.getFilePath(), ex);
                    }
                }
            }

            @Override
            public void onFailed(ErrorMsg.EStatus status) {
                long cost = SystemClock.elapsedRealtime() - startTime;
                final long fileSize = upFileItem.getFileSize();
                TraceLogger.e("[upload] commit stream failed, file " + upFileItem.getFilePath() + ", size " +
                        fileSize + ", elapse " + cost + " " + status.toString() + ","  + status.reason());

                if (!upFileItem.isCanceled()) {
                    // log
                    PerfLogger.logUploader(upFileItem.getLogKey(), fileSize, cost, false, "" + status.code());
                    // fail
                    if (listener != null) listener.onFailed(status);
                    upFileItem.finish();
                }
            }
        });

        manager.commit(upFileItem);
    }

    /**
     * Preferred entry point: routing depends on extra alone, and the V2 path takes its streaming
     * mode from extra.isStreaming(). On a validation failure it reports to the listener and
     * returns null.
     */
    public static synchronized Uploader uploadFile(UploaderExtra extra, OnUploadListener listener) {
        if (extra.isNg() || extra.isCSpace()) {
            return uploadFileNg(extra, listener);
        } else {
            boolean streaming = extra.isStreaming();
            return uploadFileV2(streaming, extra, listener);
        }
    }

    /**
     * Uploads a thumbnail and then the main file, both on the Ng path, and reports them to the
     * listener as one upload. A null or non-Ng main file, or a non-Ng thumb, fails with
     * UPLOAD_PARAMETER_EMPTY and returns null. Without a thumb this is a plain Ng upload of the
     * main file. Otherwise the returned handle controls only the thumbnail upload, because the
     * main upload starts later, from the thumb's success callback.
     */
    public static synchronized Uploader uploadFile(final UploaderExtra mainFile, final UploaderExtra thumbFile, final OnUploadListener listener) {
        if (mainFile == null || !mainFile.isNg()) {
            if (listener != null) listener.onFailed(ErrorMsg.UPLOAD_PARAMETER_EMPTY);
            return null;
        }

        if (thumbFile != null && !thumbFile.isNg()) {
            if (listener != null) listener.onFailed(ErrorMsg.UPLOAD_PARAMETER_EMPTY);
            return null;
        }

        // One start time shared by both uploads, so the final success and failure logs cover the
        // thumb and the main file together.
        final long startTime = SystemClock.elapsedRealtime();
        if (thumbFile == null || !thumbFile.isNg()) {
            return uploadFileNg(mainFile, listener);
        } else {
            final String thumbFilePath = thumbFile.getFilePath();
            final String mainFilePath = mainFile.getFilePath();
            // Rejected when either path is empty.
            if (TextUtils.isEmpty(thumbFilePath) || TextUtils.isEmpty(mainFilePath)) {
                if (listener != null) listener.onFailed(ErrorMsg.UPLOAD_PARAMETER_EMPTY);
                return null;
            }

            // File.length() returns 0 for a path that does not exist; existence is checked later,
            // inside uploadFileNg.
            final long thumbFileLen = new File(thumbFilePath).length();
            // The combined length is the total in every progress callback; for example, a 20 KB
            // thumb and a 980 KB main file give a total of 1000 KB.
            final long fileTotalLen = thumbFileLen + new File(mainFilePath).length();

            TraceLogger.i("[uploadNg-huge] upload thumb %s", thumbFilePath);
            return uploadFileNg(thumbFile, new OnUploadListener() {
                @Override
                public void onSuccess(UploadResult result) {
                    // The main upload needs an id from the thumb result; if the result has neither
                    // id, the thumb upload is treated as failed.
                    if (result != null && (!TextUtils.isEmpty(result.getMediaId()) || !TextUtils.isEmpty(result.getAuthMediaId()))) {

                        String authMediaId = result.getAuthMediaId();
                        // The auth media id is used when present, otherwise the plain media id;
                        // uploadFileNg sets it on the main file's item.
                        final String mediaId = TextUtils.isEmpty(authMediaId) ? result.getMediaId() : authMediaId;

                        TraceLogger.i("[uploadNg-huge] upload main %s", mainFilePath);
                        uploadFileNg(mainFile, mediaId, new OnUploadListener() {
                            @Override
                            public void onSuccess(UploadResult result) {
                                long cost = SystemClock.elapsedRealtime() - startTime;
                                TraceLogger.i("[uploadNg-huge] success size %d, elapse %d", fileTotalLen, cost);

                                if (listener != null) listener.onSuccess(result);
                            }

                            @Override
                            public void onProgress(long totalSize, long currentSize, UploaderExtra extra) {
                                // Offsets main-file progress by the thumb length so the count
                                // carries on from the thumb: with a 20 KB thumb, 490 KB of the
                                // main file is reported as 510 KB of 1000 KB.
                                currentSize += thumbFileLen; // thumb is already uploaded
                                if (listener != null) listener.onProgress(fileTotalLen, currentSize, extra);
                            }

                            @Override
                            public void onFailed(ErrorMsg.EStatus status) {
                                long cost = SystemClock.elapsedRealtime() - startTime;

                                String errMsg = "0";
                                if (status != null) {
                                    errMsg = status.toString();
                                }

                                TraceLogger.e("[uploadNg-huge] upload main fail " + errMsg + ", elapse " + cost);
                                if (listener != null) listener.onFailed(status);
                            }
                        });
                    } else {
                        // Calls this listener's own onFailed, so both the thumb failure log and
                        // the caller's onFailed run.
                        onFailed(ErrorMsg.UNKNOWN_ERROR);
                    }
                }

                @Override
                public void onProgress(long totalSize, long currentSize, UploaderExtra extra) {
                    // During the thumb phase currentSize is the thumb's own progress, reported
                    // against the combined total, so it rises no higher than the thumb length.
                    if (listener != null) listener.onProgress(fileTotalLen, currentSize, extra);
                }

                @Override
                public void onFailed(ErrorMsg.EStatus status) {
                    String errMsg = "0";
                    if (status != null) {
                        errMsg = status.toString();
                    }

                    TraceLogger.e("[uploadNg-huge] upload thumb fail: " + errMsg);

                    if (listener != null) listener.onFailed(status);
                }
            });
        }
    }

    private static Uploader uploadFileNg(UploaderExtra extra, OnUploadListener listener) {
        return uploadFileNg(extra, null, listener);
    }
    /**
     * Builds and submits an Ng upload item. It returns null after reporting UPLOAD_PARAMETER_EMPTY
     * for a null extra or empty path, or FILE_NOT_FOUND for a path that does not exist. A
     * non-empty authMediaId is set on the item before submission.
     */
    private static Uploader uploadFileNg(UploaderExtra extra, String authMediaId, final OnUploadListener listener) {
        final long startTime = SystemClock.elapsedRealtime();
        if (extra == null || TextUtils.isEmpty(extra.getFilePath())) {
            if (listener != null) listener.onFailed(ErrorMsg.UPLOAD_PARAMETER_EMPTY);
            TraceLogger.e("[uploadNg] Upload file params empty");
            return null;
        }

        final File file = new File(extra.getFilePath());
        if (!file.exists()) {
            if (listener != null) listener.onFailed(ErrorMsg.FILE_NOT_FOUND);
            TraceLogger.e("[uploadNg] Upload file not exist: " + extra.getFilePath());
            return null;
        }

        final String filePath = extra.getFilePath();
        final UploadManager manager = UploadManager.getInstance();
        final UpFileItem upFileItem = new UpFileItem(filePath);
        if (!TextUtils.isEmpty(authMediaId)) {
            upFileItem.setMediaId(authMediaId);
        }
        upFileItem.setExtra(extra);

        // choose large or small connection type
        LWPConnection.ConnectionType cnnType = upFileItem.isLarge() ? LWPConnection.ConnectionType.UP_LARGE : LWPConnection.ConnectionType.UP_SMALL;
        // Large items get one UP_LARGE connection, plus a second when Config.multiConnection is
        // on; small items get a single UP_SMALL connection.
        upFileItem.addConnection(ConnectionFactory.getInstance().create(cnnType));
        if (upFileItem.isLarge()) {
            if (Config.multiConnection) {
                upFileItem.addConnection(ConnectionFactory.getInstance().create(cnnType));
            }
        }

        // prepare runs after the connections are attached, and before the listener is set and the
        // item submitted.
        upFileItem.prepare();
        upFileItem.setListener(new OnUploadListener() {
            @Override
            public void onSuccess(UploadResult result) {
                long cost = SystemClock.elapsedRealtime() - startTime;
                // The size is read from the file when the callback fires, not at submission.
                final long fileSize = file.length();

                TraceLogger.i("[uploadNg] %s success, file %s %s, size %d, elapse %d",
                        upFileItem.getTraceId(), upFileItem.getFileKey(), file.getName(), fileSize, cost);

                if (!upFileItem.isCanceled()) {
                    // log
                    PerfLogger.logUploader(upFileItem.getLogKey(), fileSize, cost, true, null);
                    // done
                    if (listener != null) listener.onSuccess(result);
                    // On the Ng path cleanup goes through finish on the item; when the item is
                    // canceled, finish is not called from here.
                    upFileItem.finish();
                }
            }

            @Override
            public void onProgress(long totalSize, long currentSize, UploaderExtra extra) {
                if (!upFileItem.isCanceled()) {
                    try {
                        if (listener != null) listener.onProgress(totalSize, currentSize, extra);
                    } catch (Exception ex) {
                        TraceLogger.e("[uploadNg] onProcess err, file " + upFileItem.getFilePath(), ex);
                    }
                }
            }

            @Override
            public void onFailed(ErrorMsg.EStatus status) {
                long cost = SystemClock.elapsedRealtime() - startTime;
                final long fileSize = file.length();
                TraceLogger.e(StringUtils.getAppendString(
                        "[uploadNg] failed, file ", upFileItem.getFileKey(), " ", file.getName(),
                        " size ", fileSize, ", elapse ", cost, " ", status.toString(), ",", status.reason()));

                if (!upFileItem.isCanceled()) {
                    // log
                    PerfLogger.logUploader(upFileItem.getLogKey(), fileSize, cost, false, "" + status.code());
                    // fail
                    if (listener != null) listener.onFailed(status);
                    upFileItem.finish();
                }
            }
        });

        // Returns a handle to the submitted item for cancel and commit.
        manager.submit(upFileItem);

        TraceLogger.i("[uploadNg] uploadFile %s", filePath);
        return new Uploader(upFileItem);
    }

    /**
     * Single-connection upload path with the same validation as uploadFileNg. The item gets
     * exactly one connection through setConnection, and that connection is opened here before
     * submission. The callbacks release the connection directly instead of calling finish.
     */
    private static Uploader uploadFileV2(final boolean isStreaming, UploaderExtra extra, final OnUploadListener listener) {
        final long startTime = SystemClock.elapsedRealtime();
        if (extra == null || TextUtils.isEmpty(extra.getFilePath())) {
            if (listener != null) listener.onFailed(ErrorMsg.UPLOAD_PARAMETER_EMPTY);
            TraceLogger.e("[upload] Upload file params empty");
            return null;
        }

        final File file = new File(extra.getFilePath());
        if (!file.exists()) {
            if (listener != null) listener.onFailed(ErrorMsg.FILE_NOT_FOUND);
            TraceLogger.e("[upload] Upload file not exist: " + extra.getFilePath());
            return null;
        }

        final String filePath = extra.getFilePath();
        final UploadManager manager = UploadManager.getInstance();
        final UpFileItem upFileItem = new UpFileItem(filePath);
        upFileItem.setExtra(extra);
        // The streaming flag is set directly on the item; the callbacks below check the same flag
        // to skip perf logging.
        upFileItem.streaming = isStreaming;

        // set connection
        LWPConnection.ConnectionType cnnType = upFileItem.isLarge() ? LWPConnection.ConnectionType.UP_LARGE : LWPConnection.ConnectionType.UP_SMALL;
        final LWPConnection conn = ConnectionFactory.getInstance().create(cnnType);
        upFileItem.setConnection(conn);

        // Connects before the listener is set and the item is submitted.
        conn.connect();
        upFileItem.setListener(new OnUploadListener() {
            @Override
            public void onSuccess(UploadResult result) {
                long cost = SystemClock.elapsedRealtime() - startTime;
                final long fileSize = file.length();
                TraceLogger.i("[upload] %s success, file %s %s, size %d, elapse %d",
                        upFileItem.getTraceId(), upFileItem.getFileKey(), file.getName(), fileSize, cost);

                if (!upFileItem.isCanceled()) {
                    // Streaming items are not perf-logged here; the listener installed by
                    // commitStreamingV2 logs them when the commit completes.
                    if (!isStreaming) {
                        // log
                        PerfLogger.logUploader(upFileItem.getLogKey(), fileSize, cost, true, null);
                    }
                    // done
                    if (listener != null) listener.onSuccess(result);
                    conn.release();
                }
            }

            @Override
            public void onProgress(long totalSize, long currentSize, UploaderExtra extra) {
                if (!upFileItem.isCanceled()) {
                    try {
                        if (listener != null) listener.onProgress(totalSize, currentSize, extra);
                    } catch (Exception ex) {
                        TraceLogger.e("[upload] onProcess err, file " + upFileItem.getFilePath(), ex);
                    }
                }
            }

            @Override
            public void onFailed(ErrorMsg.EStatus status) {
                long cost = SystemClock.elapsedRealtime() - startTime;
                final long fileSize = file.length();
                TraceLogger.e(StringUtils.getAppendString(
                        "[upload] failed, file ", upFileItem.getFileKey(), " ", file.getName(),
                        ", size ", fileSize, ", elapse ", cost, " ", status.toString(), ",", status.reason()));

                if (!upFileItem.isCanceled()) {
                    if (!isStreaming) {
                        // log
                        PerfLogger.logUploader(upFileItem.getLogKey(), fileSize, cost, false, "" + status.code());
                    }
                    // fail
                    if (listener != null) listener.onFailed(status);
                    conn.release();
                }
            }
        });

        manager.submit(upFileItem);
        TraceLogger.i("[upload] uploadFile %s", filePath);
        return new Uploader(upFileItem);
    }

    /**
     * Legacy callback shape used by the deprecated overloads: int sizes, and results as a string
     * map.
     */
    public interface OnFileUploadListener {
        void onSuccess(Map<String, String> result);

        void onUploadProcess(UploaderExtra extra, int totalSize, int uploadSize);

        void onFailed(UploaderExtra extra, ErrorMsg.EStatus status);
    }

    /**
     * UploaderExtra carries its own private flag through setPrivate.
     */
    @Deprecated
    public void setPrivate(boolean isPrivate) {
        // should not do anything
    }

    /**
     * Only the first call acts. It marks the item canceled before notifying the manager, so every
     * wrapper that checks isCanceled stops forwarding callbacks from then on.
     */
    public synchronized void cancel() {
        if (!upFileItem.isCanceled()) {
            TraceLogger.i("[upload] upload cancel %s", upFileItem.getFilePath());
            upFileItem.cancelUpload();
            UploadManager manager = UploadManager.getInstance();
            manager.cancel(upFileItem);
        }
    }

    public synchronized boolean isCanceled() {
        return upFileItem.isCanceled();
    }

    /**
     * The static upload methods also build handles through this constructor, around the item they
     * submitted.
     */
    public Uploader(UpFileItem upFileItem) {
        this.upFileItem = upFileItem;
    }

}
