/*
 * Answers a "video:path:id" request with a thumbnail image for a video. It parses the path and id
 * from the url the same way as ThumbUriDispatcher, and returns a cached response when the
 * request's cache client has one. On a miss it tries, in order, an existing MediaStore thumbnail
 * file, a frame decoded from the video path, and the system thumbnail for the id. The image is
 * delivered as a stream with the shared save-to-cache header, or as an error on failure.
 */
package com.alibaba.doraemon.impl.request;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.request.CacheClient;
import com.alibaba.doraemon.request.RequestInputStream;
import com.alibaba.doraemon.request.Response;
import com.alibaba.doraemon.track.StatModel;
import com.alibaba.doraemon.track.StatModelHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class VideoUriDispatcher implements Runnable {
    private final VolleyRequest<RequestInputStream> mRequest;
    private final ResponseDelivery mDelivery;
    private StatModel mStatModel;

    /**
     * Fills the optional stat model like ThumbUriDispatcher does, but with a different protocol
     * value.
     */
    public VideoUriDispatcher(VolleyRequest<RequestInputStream> request, ResponseDelivery delivery) {
        mRequest = request;
        mDelivery = delivery;
        mStatModel = StatModelHelper.getStatModelFromRequest(request);
        if (null != mStatModel) {
            mStatModel.dispatcherTimeStamp = System.currentTimeMillis();
            mStatModel.hitFrom = 4;
            mStatModel.protocol = 7;
        }
    }

    @Override
    public void run() {
        try {
            String url = mRequest.getUrl();
            Response response = null;
            final String prefix = "video:";
            //video:path:id
            int index = url.lastIndexOf(":");
            String path = null;
            long id = 0;
            if (index >= prefix.length()) {
                path = url.substring(prefix.length(), index);
                index++;
                try {
                    id = Long.parseLong(url.substring(index));
                } catch (NumberFormatException e) {
                    // id stays 0
                }
            }

            //get the response from bitmap cache
            final CacheClient cacheClient = mRequest.getCacheClient();
            // Without a cache client the request fails before any thumbnail work is done.
            if (cacheClient == null) {
                mDelivery.postError(mRequest, new VolleyError(url + " cacheClient is null"));
                return;
            }
            Map<String, String> headers = new HashMap<>();
            if (cacheClient != null) {
                response = cacheClient.onReadData(mRequest.getRequest());
            }
            if (response != null) {
                // Reuses ThumbUriDispatcher's header key so consumers read both dispatchers the
                // same way.
                headers.put(ThumbUriDispatcher.TAG_SAVE_BITMAP_TO_CACHE, Boolean.FALSE.toString());
                if (null != mStatModel) {
                    mStatModel.tag = "s";
                }
                mDelivery.postResponse(mRequest, VolleyResponse.success(200, response.getResponseBody(), response.dataLength(), headers));
            } else {
                headers.put(ThumbUriDispatcher.TAG_SAVE_BITMAP_TO_CACHE, Boolean.TRUE.toString());
                if (null != mStatModel) {
                    mStatModel.tag = "f";
                }
                long size = 0;
                // A null stream means no thumbnail was found, and it is still posted as a success
                // with size 0.
                InputStream inputStream = getThumbInputStream(path, id);
                if (inputStream != null) {
                    // available() serves as the length hint; for the in-memory PNG it is the full
                    // byte count.
                    size = inputStream.available();
                }
                mDelivery.postResponse(mRequest, VolleyResponse.success(200, inputStream, size, headers));
            }
        } catch (Throwable e) {
            // Catches Throwable rather than Exception, so errors raised while decoding or
            // compressing bitmaps are also delivered as a request error.
            mDelivery.postError(mRequest, new VolleyError("VideoUriDispatcher throwable", e));
        }
    }

    /**
     * Returns the first image source that works: a stored thumbnail file, then a MINI_KIND frame
     * from the path, then a MICRO_KIND thumbnail by id. It returns null only when all three fail.
     */
    private InputStream getThumbInputStream(String path, long id) {
        InputStream result = null;
        Cursor cursor = null;
        String[] projection = new String[]{
                MediaStore.Video.Thumbnails.DATA
        };
        String selection = MediaStore.Video.Thumbnails.VIDEO_ID + "=?";
        String[] selectionArgs = new String[]{String.valueOf(id)};
        // Unlike ThumbUriDispatcher, this query is not wrapped in a try block, so a failure here
        // propagates to run() and is delivered as an error.
        cursor = Doraemon.getContext()
                .getContentResolver()
                .query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
        if (null != cursor) {
            try {
                if (cursor.moveToFirst()) {
                    int pathIndex = cursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA);
                    String thumbPath = cursor.getString(pathIndex);
                    File file = new File(thumbPath);
                    // A row whose file has been deleted is ignored, and the bitmap fallbacks are
                    // used instead.
                    if (file.exists()) {
                        result = OutInputStream.fromLocalFile(file);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        Bitmap bitmap = null;
        if (null == result) {
            bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND); // 获取Bitmap(本地同步)的方式
        }
        if (null == result && null == bitmap) { //use system thumbAPI
            // Reached only when both the stored file and the decode from the path produced
            // nothing.
            bitmap = MediaStore.Video.Thumbnails.getThumbnail(Doraemon.getContext().getContentResolver(), id, MediaStore.Video.Thumbnails.MICRO_KIND, null);
        }
        if (null != bitmap) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 0 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, output);
            byte[] b = output.toByteArray();
            final ByteArrayInputStream stream = new ByteArrayInputStream(b);
            // Wraps the encoded bytes with their exact length.
            result = new OutInputStream(stream, stream.available());
        }
        return result;
    }
}
