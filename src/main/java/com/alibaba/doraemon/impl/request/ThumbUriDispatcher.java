/*
 * Answers a "thumb:path:id" request with image bytes. It splits the url into a file path and a
 * numeric id, then asks the request's cache client for a stored response. On a miss it streams the
 * local file instead: first the MediaStore thumbnail for the id, found through ThumbUrlCache,
 * otherwise the file at the path itself. The result or error goes back through the
 * ResponseDelivery, with a header saying whether the body came from the cache.
 */
package com.alibaba.doraemon.impl.request;

import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.request.CacheClient;
import com.alibaba.doraemon.request.RequestInputStream;
import com.alibaba.doraemon.request.Response;
import com.alibaba.doraemon.track.StatModel;
import com.alibaba.doraemon.track.StatModelHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ThumbUriDispatcher implements Runnable {

    private final VolleyRequest<RequestInputStream> mRequest;
    private final ResponseDelivery mDelivery;
    /**
     * May be null when the request carries no stat model, so every write to it is guarded.
     */
    private StatModel mStatModel;
    public static final String TAG_SAVE_BITMAP_TO_CACHE = "save-bitmap-to-cache";

    /**
     * When a stat model is present, stamps the dispatch time and sets fixed hitFrom and protocol
     * values on it before run() executes.
     */
    public ThumbUriDispatcher(VolleyRequest<RequestInputStream> request, ResponseDelivery delivery) {
        mRequest = request;
        mDelivery = delivery;
        mStatModel = StatModelHelper.getStatModelFromRequest(request);
        if (null != mStatModel) {
            mStatModel.dispatcherTimeStamp = System.currentTimeMillis();
            mStatModel.hitFrom = 4;
            mStatModel.protocol = 6;
        }
    }

    @Override
    public void run() {
        try {
            String url = mRequest.getUrl();
            final String prefix = "thumb:";
            //thumb:path:id
            int index = url.lastIndexOf(":");
            String path = null;
            long id = 0;
            if (index >= prefix.length()) {
                path = url.substring(prefix.length(), index);
                index++;
                try {
                    // A non-numeric tail leaves id at 0, which then matches no MediaStore row.
                    id = Long.parseLong(url.substring(index));
                } catch (NumberFormatException e) {
                    // id stays 0
                }
            }
            //get the response from bitmap cache
            final CacheClient cacheClient = mRequest.getCacheClient();
            // Without a cache client the request fails at once and neither disk nor MediaStore is
            // touched.
            if (cacheClient == null) {
                mDelivery.postError(mRequest, new VolleyError(url + " cacheClient is null"));
                return;
            }
            Map<String, String> headers = new HashMap<>();
            Response response = null;
            if (cacheClient != null) {
                response = cacheClient.onReadData(mRequest.getRequest());
            }
            if (response != null) {
                // "false" marks a body that already came from the cache; a miss below sets "true"
                // instead.
                headers.put(TAG_SAVE_BITMAP_TO_CACHE, Boolean.FALSE.toString());
                if (null != mStatModel) {
                    mStatModel.tag = "s";
                }
                mDelivery.postResponse(mRequest, VolleyResponse.success(200, response.getResponseBody(), response.dataLength(), headers));
            } else {
                headers.put(TAG_SAVE_BITMAP_TO_CACHE, Boolean.TRUE.toString());
                if (null != mStatModel) {
                    mStatModel.tag = "f";
                }
                // getThumbUrl returns null or "" when no thumbnail is known, and isEmpty treats
                // both the same.
                String thumbPath = getThumbUrl(id);
                File file = TextUtils.isEmpty(thumbPath) ? null : new File(thumbPath);
                if (file == null || !file.exists()) {
                    // Falls back to the file named in the url when the thumbnail path is missing
                    // or its file no longer exists.
                    file = new File(path);
                }
                // The file size is passed as the length hint for the streamed body.
                mDelivery.postResponse(mRequest, VolleyResponse.success(200, OutInputStream.fromLocalFile(file), file.length(), headers));
            }
        } catch (Exception e) {
            // Any failure while parsing, reading the cache or opening the file becomes an error
            // delivery rather than escaping the runnable.
            mDelivery.postError(mRequest, new VolleyError("ThumbUriDispatcher exception", e));
        }
    }

    /**
     * Resolves an image id to its MediaStore thumbnail path, consulting ThumbUrlCache first and
     * querying the content resolver only on a cache miss.
     */
    private String getThumbUrl(long id) {
        String path = ThumbUrlCache.getInstance().get(id);
        if (path == null) {
            Cursor cursor = null;
            try {
                String[] projection = new String[]{
                        MediaStore.Images.Thumbnails.DATA
                };
                String selection = MediaStore.Images.Thumbnails.IMAGE_ID + "=?";
                String[] selectionArgs = new String[]{String.valueOf(id)};
                cursor = Doraemon.getContext()
                        .getContentResolver()
                        .query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
            } catch (Exception e) {
                // A failed query leaves cursor null, which is cached below as "not found".
                e.printStackTrace();
            }
            if (null != cursor) {
                try {
                    if (cursor.moveToFirst()) {
                        path = cursor.getString(0);
                    }
                } finally {
                    // Stores "" when no row was found, so later calls for the same id get "" from
                    // the cache and skip the query; this runs before the cursor is closed.
                    ThumbUrlCache.getInstance().put(id, null != path ? path : "");
                    cursor.close();
                }
            } else {
                ThumbUrlCache.getInstance().put(id, null != path ? path : "");
            }
        }
        return path;
    }
}
