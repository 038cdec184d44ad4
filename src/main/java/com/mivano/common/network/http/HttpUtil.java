/*
 * Moves files over HTTP with OkHttp in three ways: a whole-file download into a ".download" temp
 * file that is renamed on success, a ranged download written at its own offset into a local file,
 * and a ranged PUT upload of a byte slice of a local file. Each transfer method fills its static
 * client field from getOkHttpClient on first use. Ranged transfers report progress in two tiers:
 * byte deltas once at least 512 bytes have built up, and a tick every 50 KB. Each tier flushes any
 * remainder at the end. IOExceptions from ranged transfers go through mapIOException into
 * PanException subtypes.
 */
package com.mivano.common.network.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivano.common.exception.PanException;
import com.mivano.common.log.TraceUtil;
import com.mivano.common.network.HttpClientProvider;
import com.mivano.common.network.NetworkModuleDelegateKt;
import com.mivano.common.network.RefererHelper;
import com.mivano.common.network.http.exception.DiskFullException;
import com.mivano.common.network.http.exception.DownloadAbortedException;
import com.mivano.common.network.http.exception.FileStorageException;
import com.mivano.common.network.http.exception.NetworkException;
import com.mivano.common.network.http.exception.NoResponseException;
import com.mivano.common.network.http.exception.PanHttpException;
import com.mivano.common.network.http.exception.PanIOException;
import com.mivano.common.network.http.exception.TimeoutException;
import com.mivano.common.network.http.exception.UrlExpiredException;
import com.mivano.common.network.http.io.BufferRandomAccessFile;
import com.mivano.common.network.http.io.CustomRequestBody;
import com.mivano.common.network.http.io.CustomStreamListener;
import com.mivano.common.util.ClosableUtil;
import com.mivano.common.util.CommonUtils;
import com.mivano.common.util.FileUtil;
import com.mivano.common.util.network.NetworkUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.RandomAccessFile;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;

/**
 * 自定义下载上传管理
 */
public class HttpUtil {

    public static final String TAG = "HttpUtil";

    // 满512字节通知一次尺寸变化
    public static final long NOTIFY_SIZE_THRESHOLD = 512;
    // 累加通知,50K回调一次
    public static final long ADD_UP_NOTIFY_SIZE_THRESHOLD = 50 * 1024;

    public static final String CODE_UNKNOWN_HOST = "java.net.UnknownHostException";

    public static final MediaType JSON_TYPE = MediaType.parse("application/json;charset=utf-8");

    public static OkHttpClient mPostJsonHttpClient;
    /**
     * Shared by both download methods and created lazily by whichever runs first.
     */
    public static OkHttpClient sDownloadHttpClient;
    /**
     * Created lazily by the first upload call.
     */
    public static OkHttpClient sUploadHttpClient;

    public interface TransferStateChangeListener {
        void onProgressChange(int progress);

        void onFail(int code, String message);

        void onTransferComplete();
    }

    /**
     * Receives the outcome of the whole-file download, which reports every failure here rather
     * than throwing it.
     */
    public interface TransferDownloadListener {

        void onDownloadCompleted(@NonNull File file);

        void onFail(Exception e);
    }

    /**
     * 分片大小回调
     */
    public interface TransferSizeChangeListener {

        /**
         * Receives the bytes transferred since the previous call, not a running total; in the
         * ranged transfers each call carries at least 512 bytes except the final remainder.
         */
        void onSizeChanged(long sizeIncreased);

        // 累计满50K回调一次,结束时有剩余也回调一次
        void onAddUpNotify();

        /**
         * transfer开始
         */
        default void onBeginTransfer(@Nullable Call httpCall) {
        }

        /**
         * transfer结束
         */
        default void onEndTransfer() {
        }
    }

    /**
     * 分片下载进度回调
     */
    public interface TransferChunkOffsetListener {
        // 已下载到chunk的一个位置，返回是否停止了
        boolean onChunkOffsetAdded(long chunkOffsetAdded);
    }

    /**
     * Authorization carries the token from the network module delegate, and both headers are sent
     * only when addRefererAndAuthorization is true.
     */
    public static void download(String url, String localFile, boolean addRefererAndAuthorization, TransferDownloadListener listener) throws PanHttpException {
        if (sDownloadHttpClient == null) {
            sDownloadHttpClient = getOkHttpClient();
        }

        // Writing to a side file means a failed download never touches localFile; the catch below
        // deletes the partial temp file.
        String tmpFile = localFile + ".download";

        //删除已有下载文件及重来一次
        File downloadFile = new File(tmpFile);

        InputStream in = null;
        FileOutputStream fos = null;
        Response response = null;
        try {
            String accessToken = NetworkModuleDelegateKt.getNetworkModuleDelegateImpl().getAccessToken();
            Request.Builder builder = new Request.Builder();
            if (addRefererAndAuthorization) {
                builder.addHeader("Referer", RefererHelper.get());
                builder.addHeader("Authorization", accessToken);
            }
            Request request = builder.url(url).build();
            response = sDownloadHttpClient.newCall(request).execute();
            // body存在,code>300
            if (response.code() > 300 || response.code() == 202) {
                // Reached for any status above 300 or exactly 202; 300 itself and other 2xx codes
                // fall through, so for example a 206 body is saved like a 200.
                throw new PanHttpException(String.valueOf(response.code()), response.message());
            }
            ResponseBody body = response.body();

            if (body == null) {
                throw NoResponseException.INSTANCE;
            }
            in = body.byteStream();
            //文件将要下载到的临时文件路径
            if (!downloadFile.getParentFile().exists()) {
                downloadFile.getParentFile().mkdirs();
            }
            if (!downloadFile.exists()) {
                downloadFile.createNewFile();
            }
            // Opened without append, so a leftover temp file from an earlier attempt is truncated
            // rather than extended.
            fos = new FileOutputStream(downloadFile);
            int len = 0;
            byte[] b = new byte[1024];
            while ((len = in.read(b)) != -1) {
                fos.write(b, 0, len);
            }
            fos.flush();

            //下载成功,删除老文件
            File destinationFile = new File(localFile);
            // The old file is removed first because File.renameTo may fail when the target exists,
            // depending on the platform.
            if (destinationFile.exists()) {
                destinationFile.delete();
            }
            //把下载文件改名为下载成功的名字
            boolean result = downloadFile.renameTo(destinationFile);
            if (result) {
                listener.onDownloadCompleted(destinationFile);
            } else {
                // The temp file is left in place here, since the catch block that deletes it is
                // not entered.
                listener.onFail(new IOException("rename downloadFile failed"));
            }
        } catch (Exception e) {
            // Any exception, including the status and null-body ones thrown above, ends here and
            // goes to the listener instead of propagating.
            downloadFile.delete();
            listener.onFail(e);
        } finally {
            ClosableUtil.close(fos);
            ClosableUtil.close(in);
            ClosableUtil.close(response);
        }
    }

    public static void download(String url, long start, long end, String localPath, TransferSizeChangeListener sizeChangeListener)
            throws PanException {
        download(url, start, end, localPath, sizeChangeListener, null);
    }

    /**
     * Writes the response into localPath starting at byte offset start, so separate ranges can
     * fill different parts of one file; only Referer is sent, with no Authorization.
     */
    public static void download(String url, long start, long end, String localPath, TransferSizeChangeListener sizeChangeListener,
                                @Nullable TransferChunkOffsetListener chunkOffsetListener) throws PanException {
        if (sDownloadHttpClient == null) {
            sDownloadHttpClient = getOkHttpClient();
        }

        // An end below zero leaves the range open: start 1000, end -1 gives "bytes=1000-", while
        // end 1999 gives "bytes=1000-1999", an inclusive 1000 bytes.
        String range = "bytes=" + start + "-" + (end < 0 ? "" : end);
        Request request = new Request.Builder()
                .addHeader("Range", range)
                .addHeader("Referer", RefererHelper.get())
                .url(url)
                .build();

        BufferRandomAccessFile raf = null;
        InputStream in = null;
        Response response = null;
        try {
            Call httpCall = sDownloadHttpClient.newCall(request);
            response = httpCall.execute();

            // Called only after execute returns, handing over the Call; onEndTransfer in finally
            // still runs if execute throws, so it can fire without onBeginTransfer.
            if (sizeChangeListener != null) {
                sizeChangeListener.onBeginTransfer(httpCall);
            }

            // Unlike the whole-file download, 202 is accepted here; only codes above 300 fail.
            if (response.code() > 300) {
                throw new PanHttpException(String.valueOf(response.code()), response.message());
            }
            if (response.body() == null) {
                throw NoResponseException.INSTANCE;
            }
            in = response.body().byteStream();

            File file = FileUtil.getOrCreateFile(localPath);
            raf = new BufferRandomAccessFile(file);
            // Counts bytes toward the 512-byte onSizeChanged tier, while notifySize counts toward
            // the 50 KB tier.
            long addupNotifySize = 0;
            // 累加通知尺寸,同时用于分片断点位置回调
            long notifySize = 0;
            int len = 0;
            byte[] b = new byte[1024];
            // Positions the write at the range start so the bytes land at their offsets in the
            // file.
            raf.seek(start);
            while ((len = in.read(b)) != -1) {
                // 写入数据
                raf.write(b, 0, len);

                addupNotifySize += len;
                // With full 1024-byte reads every read triggers onSizeChanged(1024); two short
                // reads of 300 bytes report 600 together on the second.
                if (sizeChangeListener != null && addupNotifySize >= NOTIFY_SIZE_THRESHOLD) {
                    sizeChangeListener.onSizeChanged(addupNotifySize);
                    addupNotifySize = 0;
                }
                notifySize += len;
                // Fifty full reads make 51200 bytes, exactly 50 KB. The listener gets the bytes
                // since its last checkpoint, not an absolute offset. If it returns true the loop
                // stops with notifySize zeroed, so the trailing onAddUpNotify is skipped, but the
                // pending size delta is still flushed and the file still synced.
                if (notifySize >= ADD_UP_NOTIFY_SIZE_THRESHOLD) {
                    if (sizeChangeListener != null) {
                        sizeChangeListener.onAddUpNotify();
                    }
                    if (chunkOffsetListener != null) {
                        if (chunkOffsetListener.onChunkOffsetAdded(notifySize)) {
                            // 有可能该分片被停止了
                            notifySize = 0;
                            break;
                        }
                    }
                    notifySize = 0;
                }
            }

            // Flushes what is left below the thresholds so listener totals match the bytes
            // written.
            if (addupNotifySize > 0 && sizeChangeListener != null) {
                sizeChangeListener.onSizeChanged(addupNotifySize);
            }
            if (notifySize > 0 && sizeChangeListener != null) {
                sizeChangeListener.onAddUpNotify();
            }

            // 刷新并同步到磁盘
            raf.flushAndSync();
        } catch (IOException e) {
            // Only IOExceptions are logged and translated; flushAndSync is skipped on this path.
            TraceUtil.trace("HttpUtil download failed:", CommonUtils.getStackMsg(e));
            throw mapIOException(e);
        } finally {
            BufferRandomAccessFile.close(raf);
            ClosableUtil.close(in);
            ClosableUtil.close(response);

            if (sizeChangeListener != null) {
                sizeChangeListener.onEndTransfer();
            }
        }
    }

    /**
     * Checks run in order and the first match wins. Because network unavailability is tested
     * first, any IOException while offline becomes NetworkException, even a disk error.
     * SocketTimeoutException is an InterruptedIOException, so both map to TimeoutException. A null
     * message skips the disk-full and aborted checks and falls through to PanIOException.
     */
    public static PanException mapIOException(IOException e) {
        if (e instanceof UnknownHostException || e instanceof ConnectException ||
                !NetworkUtil.isNetworkAvailable()) {
            return new NetworkException(e.getMessage());
        } else if (e instanceof SocketTimeoutException || e instanceof InterruptedIOException) {
            return new TimeoutException(e);
        } else if (e instanceof SSLException) {
            // Fully qualified so it is not taken for java.lang.SecurityException, which the simple
            // name would resolve to.
            return new com.mivano.common.network.http.exception.SecurityException(e);
        } else if (e instanceof FileNotFoundException) {
            return new FileStorageException(e);
        } else if (e.getMessage() != null && e.getMessage().contains("No space left on device")) {
            return new DiskFullException(e);
        } else if (e.getMessage() != null && (e.getMessage().contains("unexpected end of stream") ||
                e.getMessage().contains("Connection reset"))) {
            return new DownloadAbortedException(e);
        }
        // 重新封装其他"open failed: EACCES (Permission denied)"一些错误类型
        return new PanIOException(e);
    }

    /**
     * PUTs the inclusive byte range start..end of file; start 0 and end 1023 send 1024 bytes.
     */
    public static void upload(@NonNull String url, final File file, final long start, final long end, final TransferSizeChangeListener listener)
            throws PanException {
        if (sUploadHttpClient == null) {
            sUploadHttpClient = getOkHttpClient();
        }

        // 包含post数据的body
        RequestBody requestBody = new RequestBody() {

            // 每次只截取1024byte
            public static final int BUFFER_SIZE = 1024;

            @Override
            public MediaType contentType() {
                // A null type means the body adds no Content-Type header.
                return null;
            }

            @Override
            public void writeTo(@NonNull BufferedSink sink) throws IOException {
                byte[] bytes = new byte[BUFFER_SIZE];
                int len;
                RandomAccessFile fockStream = null;
                try {
                    // 随机读文件,从起始位置读取
                    fockStream = new RandomAccessFile(file, "r");
                    // Reading starts at the range start so the body is exactly the requested
                    // slice.
                    fockStream.seek(start);

                    // 1.写入上传数据:循环读入，找到缓冲大小  如果超出总数，取最小的值
                    long writeCount = 0;
                    // The last buffer is cut to the bytes remaining: for 2500 bytes the reads ask
                    // for 1024, 1024, then a new 452-byte buffer. A short read just loops again,
                    // since writeCount grows by the real len.
                    while (writeCount < contentLength()) {
                        if (writeCount + BUFFER_SIZE > contentLength()) {
                            bytes = new byte[(int) (contentLength() - writeCount)];
                        }
                        len = fockStream.read(bytes);
                        // 3.写数据(每次读取到的长度都写入):实际上是在写post的数据，截取自原文件
                        sink.write(bytes, 0, len);
                        // 2.写入的实际总长度截取到上传内容范围以内
                        writeCount += len;
                    }
                } finally {
                    // Closed in finally so the file handle is released even when writing to the
                    // sink fails.
                    ClosableUtil.close(fockStream);
                }
            }

            @Override
            public long contentLength() {
                return end - start + 1;
            }
        };

        // Wraps the raw body so the bytes it writes reach this listener, which buckets them into
        // the same two tiers as the ranged download.
        CustomRequestBody body = new CustomRequestBody(requestBody, new CustomStreamListener() {

            // Per-body counters: mNotifySize builds toward the 512-byte tier and mAddUpNotifySize
            // toward the 50 KB tier.
            private int mNotifySize = 0;
            private int mAddUpNotifySize = 0;

            @Override
            public void onSizeChanged(int len) {
                //如果该次小于通知尺寸,则把该次相加,如果大于通知尺寸则回调结果
                mNotifySize += len;
                if (mNotifySize >= NOTIFY_SIZE_THRESHOLD) {
                    if (listener != null) {
                        listener.onSizeChanged(mNotifySize);
                    }
                    mNotifySize = 0;
                }

                mAddUpNotifySize += len;
                if (mAddUpNotifySize >= ADD_UP_NOTIFY_SIZE_THRESHOLD) {
                    if (listener != null) {
                        listener.onAddUpNotify();
                    }
                    mAddUpNotifySize = 0;
                }
            }

            @Override
            public void onClose() {
                // Reports the remainders left under each threshold when the stream closes.
                if (mNotifySize > 0 && listener != null) {
                    listener.onSizeChanged(mNotifySize);
                }
                if (mAddUpNotifySize > 0 && listener != null) {
                    listener.onAddUpNotify();
                }
            }
        });
        Request request = new Request.Builder()
                .addHeader("Referer", RefererHelper.get())
                .url(url)
                .put(body)
                .build();

        Response response = null;
        try {
            response = sUploadHttpClient.newCall(request).execute();
            // 200 与 409 视为成功, 403 表示上传链接已过期
            if (response.code() != HttpURLConnection.HTTP_OK &&
                    response.code() != HttpURLConnection.HTTP_CONFLICT) {
                // A forbidden status means the upload URL has expired, so the caller gets the
                // dedicated UrlExpiredException instead of a generic status error.
                if (response.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                    throw UrlExpiredException.INSTANCE;
                }
                // The body is read only for the trace log, before finally closes the response.
                if (response.body() != null) {
                    TraceUtil.trace(response.body().string());
                }
                throw new PanHttpException(String.valueOf(response.code()),
                        response.message());
            }
        } catch (IOException e) {
            TraceUtil.trace("HttpUtil upload failed:", CommonUtils.getStackMsg(e));
            throw mapIOException(e);
        } finally {
            ClosableUtil.close(response);
        }
    }

    @NonNull
    public static OkHttpClient getOkHttpClient() {
        // All three static client fields are filled from this single provider call.
        return HttpClientProvider.getTransferOkHttpClient();
    }
}
