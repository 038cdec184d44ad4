package com.taobao.taopai.business.image.util.disk;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.disklrucache.DiskLruCache;
import com.taobao.taopai.logging.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * Keeps the recorder's photos in a disk cache in the app's cache folder and hands back the file
 * that holds each one; when the cache grows past its size, the photos used longest ago go. The
 * writes run on the caller's thread. A photo that can't be stored gives null.
 */
public class DiskLruCacheHelper {

    private static final String TAG = "DiskLruCacheHelper";

    private static final String DIRECTORY = "taopai_image";

    private static final long MAX_SIZE = 100L * 1024 * 1024;

    private static DiskLruCache sCache;

    private interface Writer {
        void write(OutputStream out) throws IOException;
    }

    /** Stores the bitmap as a JPEG. */
    public static String syncStoreBitmap(Context context, Bitmap bitmap, String key) {
        if (bitmap == null) {
            return null;
        }
        return store(context, key, out -> bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out));
    }

    /** Stores the encoded bytes from the buffer's position to its limit, as they are. */
    public static String syncStoreByteBuffer(Context context, ByteBuffer byteBuffer, String key) {
        if (byteBuffer == null) {
            return null;
        }
        return store(context, key, out -> {
            byte[] bytes = new byte[byteBuffer.remaining()];
            byteBuffer.duplicate().get(bytes);
            out.write(bytes);
        });
    }

    private static synchronized DiskLruCache getCache(Context context) throws IOException {
        if (sCache == null || sCache.isClosed()) {
            sCache = DiskLruCache.open(new File(context.getCacheDir(), DIRECTORY), 1, 1, MAX_SIZE);
        }
        return sCache;
    }

    private static String store(Context context, String key, Writer writer) {
        DiskLruCache.Editor editor = null;
        try {
            DiskLruCache cache = getCache(context);
            editor = cache.edit(key);
            if (editor == null) {
                // Another write of the same key is under way.
                return null;
            }
            try (OutputStream out = new FileOutputStream(editor.getFile(0))) {
                writer.write(out);
            }
            editor.commit();
            DiskLruCache.Value value = cache.get(key);
            return value != null ? value.getFile(0).getAbsolutePath() : null;
        } catch (IOException e) {
            Log.e(TAG, "store " + key, e);
            return null;
        } finally {
            if (editor != null) {
                editor.abortUnlessCommitted();
            }
        }
    }
}
