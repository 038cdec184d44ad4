/*
 * Wraps OkHttp for the transfer plugin: one shared instance sends authorized JSON POSTs, streams a
 * byte range of a local file with PUT, and continues a download by writing a ranged response into
 * the target file at the requested offset. Upload and download report each written chunk through
 * OnProgressChanageListener and poll OnNeedStopListener between chunks, so a caller can stop a
 * transfer mid-stream. The JSON and download clients are built once in the constructor. Each
 * upload builds its own client, which the request body uses to cancel the call and drop pooled
 * connections. isConnected checks the active network through the plugin's application context.
 */
package com.mivano.databox.transfer.plugin.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mivano.databox.transfer.plugin.SdTransferPlugin;
import com.mivano.databox.transfer.plugin.TransferConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.RandomAccessFile;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;

public class HTTPUtils {
    static final String TAG = "HTTPUtils";
    static final MediaType JSON_TYPE = MediaType.parse("application/json;charset=utf-8");
    OkHttpClient jsonHttpClient;
    /**
     * Replaced with a fresh client on every uploadData call; the same client is handed to the
     * request body so a stop can cancel its call and evict its connections.
     */
    OkHttpClient uploadHttpClient;
    OkHttpClient downloadHttpClient;


    /**
     * Private so that only the holder class creates an instance; the upload client stays null
     * until the first upload.
     */
    private HTTPUtils() {
        jsonHttpClient = new OkHttpClient.Builder().build();
        downloadHttpClient = new OkHttpClient.Builder().build();
    }

    /**
     * Lazy holder idiom: the instance is built when SingletonHolder is first loaded, on the first
     * call here, and class initialization guarantees that happens once.
     */
    public static final HTTPUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * Serializes the map with fastjson and POSTs it with the stored bearer token. A null or empty
     * host falls back to a fixed default base, and url is appended as given with no separator
     * added.
     */
    public Response postJsonData(String host, String url, Map<String, Object> body) throws IOException {
        String bodyString = JSON.toJSONString(body);
        String urlString = (TextUtils.isEmpty(host) ? "http://staging-api.example" : host) + url;

        RequestBody requestBody = RequestBody.create(JSON_TYPE, bodyString);
        Request request = new Request.Builder().url(urlString).addHeader("Authorization", "Bearer " + TransferConfig.getInstance().getAuthToken()).addHeader("Content-Type", "application/json").addHeader("Accept", "application/json").post(requestBody).build();

        Response response = null;
        // Only InterruptedIOException, which includes socket timeouts, is rethrown; any other I/O
        // failure is printed and the method returns null, so callers must check for null as well
        // as the status code.
        try {
            response = jsonHttpClient.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
            if (e instanceof InterruptedIOException) {
                throw e;
            }
        }
        return response;
    }


    /**
     * PUTs fragmentLength bytes of file from startPosition, with no Content-Type because the body
     * reports none. Returns null on any I/O failure; on success the body and response are closed
     * in the finally block before returning, so callers can read the status and headers but not
     * the body.
     */
    public Response uploadData(String url, File file, String contentType, long fragmentLength, long startPosition, OnProgressChanageListener listener, OnNeedStopListener stopListener) {
        Response response = null;
        // Each upload gets its own pool; evictAll after the call closes its idle connections once
        // the response is back.
        uploadHttpClient = new OkHttpClient.Builder().connectionPool(new ConnectionPool(5, 1, TimeUnit.MINUTES)).build();
        FileUploadProgressRequestBody requestBody = new FileUploadProgressRequestBody(file, contentType, fragmentLength, startPosition, listener, stopListener);
        requestBody.setHttpClient(uploadHttpClient);
        Request request = new Request.Builder().url(url).put(requestBody).build();
        try {
            Call call = uploadHttpClient.newCall(request);
            // The body needs the call before execute, because writeTo runs inside execute and
            // cancels this call when a stop is requested.
            requestBody.setRequestCall(call);
            response = call.execute();
            uploadHttpClient.connectionPool().evictAll();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (null != response) {
                    response.body().close();
                    response.close();
                }
            } catch (Exception e) {
            }
        }
        return response;
    }

    /**
     * Asks for the range from startPosition to the end and writes it at the same file offset, so a
     * partial file is continued in place. Any code above 300 other than 416 closes the response
     * and raises, with the code as the message. A 416 (nothing past startPosition) writes nothing.
     */
    public void downloadData(String url, long startPosition, long fragmentLength, String filePath, OnProgressChanageListener listener, OnNeedStopListener stopListener) throws Exception {
        Response response = null;

        Request request = new Request.Builder().addHeader("Range", "bytes=" + startPosition + "-").url(url).build();
        response = downloadHttpClient.newCall(request).execute();
        if (null == response) {
            throw new IOException("response null");
        }
        // A 300 passes as success, as do 2xx codes; the 403 branch and the default both carry only
        // the numeric code as the message text.
        if (response.code() > 300 && response.code() != 416) {
            response.close();
            switch (response.code()) {
                case 403:
                    throw new Exception("403");
            }
            throw new Exception(String.valueOf(response.code()));
        }
        InputStream inputStream = null;
        RandomAccessFile randomAccessFile = null;
        try {
            File targetFile = new File(filePath);
            File parentFile = targetFile.getParentFile();

            // Creates missing parent directories; RandomAccessFile in rw mode creates the target
            // file itself if it is absent.
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            inputStream = response.body().byteStream();
            randomAccessFile = new RandomAccessFile(targetFile, "rw");
            // Seeking past the current end is allowed and the file grows on write, so a partial
            // file is continued at its saved length.
            randomAccessFile.seek(startPosition);

            // A 409,600-byte buffer; a read may return fewer bytes, and only count bytes are
            // written and reported.
            int bufferLength = 1024 * 400;
            byte[] buffer = new byte[bufferLength];
            int count = 0;
            // stopListener is called with no null check, so it must be non-null; it is polled
            // before each read, so a stop takes effect after at most one buffer. A 416 skips the
            // loop and leaves the file untouched.
            while (!stopListener.onNeedStop() && response.code() != 416 && (count = inputStream.read(buffer)) != -1) {

                randomAccessFile.write(buffer, 0, count);
                if (null != listener) {
                    listener.onChange(count);
                }
            }
        } finally {
            // Errors while closing are swallowed so they cannot replace an exception thrown from
            // the loop.
            try {
                if (null != randomAccessFile) {
                    randomAccessFile.close();
                }
                if (null != inputStream) {
                    inputStream.close();
                }
                if (null != response) {
                    response.close();
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Needs SdTransferPlugin.appContext to be set; true only when an active network exists and
     * reports itself connected.
     */
    public boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) SdTransferPlugin.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        boolean ret = networkInfo != null && networkInfo.isConnected();
        return ret;
    }

    /**
     * Streams one fragment of a file as the request body and reports progress as chunks are
     * written to the sink. setRequestCall and setHttpClient must both run before execution, since
     * a stop inside writeTo uses both.
     */
    private static class FileUploadProgressRequestBody extends RequestBody {
        static final int BUFFER_SIZE = 100 * 1024;
        File file;
        String contentType;
        long offset;
        long fragmentSize;
        OnProgressChanageListener listener;
        OnNeedStopListener stopListener;
        Call call;
        OkHttpClient httpClient;

        public FileUploadProgressRequestBody(File file, String contentType, long fragmentSize, long offset, OnProgressChanageListener listener, OnNeedStopListener stopListener) {
            this.listener = listener;
            this.contentType = contentType;
            this.file = file;
            this.offset = offset;
            this.fragmentSize = fragmentSize;
            this.stopListener = stopListener;
        }

        void setRequestCall(Call call) {
            this.call = call;
        }

        void setHttpClient(OkHttpClient client) {
            this.httpClient = client;
        }

        @Override
        public MediaType contentType() {
            return null;
        }

        @Override
        public long contentLength() {
            // The declared length matches what writeTo sends: exactly fragmentSize bytes unless a
            // stop ends it early.
            return fragmentSize;
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            byte[] buffer = new byte[BUFFER_SIZE];
            RandomAccessFile randomAccessFile = null;
            try {
                randomAccessFile = new RandomAccessFile(file, "r");

                // Each writeTo call reopens the file and seeks again, so the body can be written
                // more than once.
                randomAccessFile.seek(offset);


                long count = 0;
                // Example: with fragmentSize 256,000 the loop writes 102,400, then 102,400; count
                // is then 204,800 and 102,400 + 204,800 exceeds 256,000, so the buffer shrinks to
                // 51,200 and count ends at exactly 256,000.
                while (count < fragmentSize) {
                    // A stop cancels the call and evicts the upload client's connections before
                    // leaving the loop; the cancelled execute then throws, and uploadData returns
                    // null.
                    if (stopListener != null && stopListener.onNeedStop()) {
                        call.cancel();
                        httpClient.connectionPool().evictAll();
                        break;
                    }
                    // Shrink the buffer for the last, partial chunk of the fragment
                    if (BUFFER_SIZE + count > fragmentSize) {
                        int length = (int) (fragmentSize - count);
                        buffer = new byte[length];
                    }
                    randomAccessFile.read(buffer);
                    sink.write(buffer);
                    // Flushing each chunk pushes it out before progress is reported, so listener
                    // totals follow the bytes actually written.
                    sink.flush();
                    count += buffer.length;
                    if (listener != null) {
                        listener.onChange(buffer.length);
                    }
                }
            } finally {
                try {
                    if (randomAccessFile != null) {
                        randomAccessFile.close();
                    }
                    if (sink != null) {
                        sink.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }


        }

    }

    /**
     * Receives the size of each chunk, not a running total.
     */
    public interface OnProgressChanageListener {
        void onChange(long increase);
    }

    /**
     * Polled between chunks; returning true ends the current upload or download.
     */
    public interface OnNeedStopListener {
        boolean onNeedStop();
    }

    private static class SingletonHolder {
        private static final HTTPUtils INSTANCE = new HTTPUtils();
    }


}
