/*
 * Serves thumbnail bytes to the image loader for URIs of the custom scheme. The static builders
 * put the media type in path segment 0, the media id in segment 1 and the thumbnail kind in a
 * query parameter, and handleScheme decodes them through readThumbnail. Before Android Q it first
 * streams an existing MediaStore thumbnail row. Otherwise, or when that row is missing or cannot
 * be opened, it asks MediaStore to generate a bitmap, and then either streams the newly stored row
 * or JPEG-encodes the bitmap itself. Every failure reaches the caller as an IOException.
 */
package com.taobao.taopai.embed.phenix;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.taobao.phenix.entity.ResponseData;
import com.taobao.phenix.loader.LocalSchemeHandler;
import com.taobao.taopai.android.os.BuildCompat;
import com.taobao.taopai.business.util.IOUtil;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import unnamed.StringUtils;

public class ThumbnailHandler implements LocalSchemeHandler {
    private static final String QUERY_PARAM_KIND = "kind";
    public static final String SCHEME = "taopai-thumb";

    private static final int MEDIA_TYPE_VIDEO = 1;
    private static final int MEDIA_TYPE_IMAGE = 2;
    /**
     * Sentinel that findThumbnail returns when no row matches, and that readThumbnail uses to mean
     * "no stored thumbnail yet".
     */
    private static final long NO_ID = Long.MIN_VALUE;
    private final Context context;

    private static final String[] PROJECTION= {MediaStore.MediaColumns._ID};

    /**
     * Returns the _ID of the first thumbnail row whose refColumn equals dataId, or NO_ID when
     * there is none; the cursor is closed in the finally block on every path.
     */
    private static long findThumbnail(ContentResolver contentResolver, Uri contentUri, String refColumn, long dataId) {
        String selection = StringUtils.concat(refColumn , " = ?");
        // The id is bound as a selection argument rather than written into the SQL, so dataId 42
        // gives the selection "refColumn = ?" with the argument "42".
        Cursor cursor = contentResolver.query(contentUri, PROJECTION, selection, new String[] { StringUtils.concatLong("", dataId) }, null);
        try {
            int idColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID);

            if(!cursor.moveToNext()) {
                return NO_ID;
            }

            return cursor.getLong(idColumn);
        } finally {
            cursor.close();
        }
    }

    /**
     * For id 42 and kind 1 the URI has the path segments "2" and "42" and the query kind=1, which
     * is the layout readThumbnail parses.
     */
    public static Uri getImageThumbnailUri(long id, int thumbKind) {
        return new Uri.Builder().scheme(SCHEME)
                                .appendPath("" + MEDIA_TYPE_IMAGE)
                                .appendPath("" + id)
                                .appendQueryParameter(QUERY_PARAM_KIND, "" + thumbKind)
                                .build();
    }

    /**
     * Same layout as the image URI, but with the video media type in the first segment.
     */
    public static Uri getVideoThumbnailUri(long id, int thumbKind) {
        return new Uri.Builder().scheme(SCHEME)
                                .appendPath("" + MEDIA_TYPE_VIDEO)
                                .appendPath("" + id)
                                .appendQueryParameter(QUERY_PARAM_KIND, "" + thumbKind)
                                .build();
    }

    public ThumbnailHandler(Context context) {
        this.context = context;
    }

    /**
     * A short path throws IndexOutOfBoundsException, a non-numeric segment throws
     * NumberFormatException and an unknown type throws IllegalArgumentException; handleScheme
     * wraps all of these.
     */
    private byte[] readThumbnail(String uriString) throws Exception {
        Uri uri = Uri.parse(uriString);

        List<String> pathSegments = uri.getPathSegments();
        long dataId = Long.parseLong(pathSegments.get(1));
        int mediaType = Integer.parseInt(pathSegments.get(0));

        final Uri contentUri;
        final String refColumn;
        switch (mediaType) {
            case MEDIA_TYPE_VIDEO:
                contentUri = MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI;
                refColumn = MediaStore.Video.Thumbnails.VIDEO_ID;
                break;
            case MEDIA_TYPE_IMAGE:
                contentUri = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI;
                refColumn = MediaStore.Images.Thumbnails.IMAGE_ID;
                break;
            default:
                throw new IllegalArgumentException(StringUtils.concatInt("invalid media type: ", mediaType));
        }

        String kindParam = uri.getQueryParameter(QUERY_PARAM_KIND);
        // When kind is absent, the video MINI_KIND constant is the default for both media types.
        int thumbKind = kindParam != null ? Integer.parseInt(kindParam) : MediaStore.Video.Thumbnails.MINI_KIND;

        ContentResolver cr = context.getContentResolver();

        /* query current thumbnail */
        long thumbId = NO_ID;
        // On Q and later the lookup is skipped, so thumbId stays NO_ID and the code goes straight
        // to generating a thumbnail.
        if (!BuildCompat.isAtLeastQ()) {
            thumbId = findThumbnail(cr, contentUri, refColumn, dataId);
        }

        if (NO_ID != thumbId) {
            // An IOException while opening the stored row resets thumbId, so the generation path
            // below runs instead of failing.
            try (InputStream input = cr.openInputStream(ContentUris.withAppendedId(contentUri, thumbId))) {
                return IOUtil.toByteArray(input);
            } catch(IOException e) {
                // fall back to requesting a new thumbnail
                thumbId = NO_ID;
            }
        }

        Bitmap bitmap = null;

        if (NO_ID == thumbId) {
            // The result may be null; the table is queried again only when a bitmap was produced
            // and only before Q.
            bitmap = requestThumbnail(cr, mediaType, thumbKind, dataId);
            if (null != bitmap
                    && !BuildCompat.isAtLeastQ()) {
                /* now query again to retrieve the newly created thumbnail */
                thumbId = findThumbnail(cr, contentUri, refColumn, dataId);
            }
        }

        /* load thumbnail */
        if (NO_ID != thumbId) {
            /* recycle in advance */
            if(bitmap != null) {
                // The stored row is returned instead of the bitmap, so the bitmap is freed first;
                // an IOException at this point propagates with no further fallback.
                bitmap.recycle();
            }

            try (InputStream input = cr.openInputStream(ContentUris.withAppendedId(contentUri, thumbId))) {
                return IOUtil.toByteArray(input);
            }
        }

        // Neither a stored row nor a generated bitmap is available.
        if (null == bitmap) {
            throw new FileNotFoundException();
        }

        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Encodes as JPEG at quality 100; the finally block recycles the bitmap even if
            // compress throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            return stream.toByteArray();
        } finally {
            bitmap.recycle();
        }
    }

    /**
     * The default branch cannot be reached from readThumbnail, which has already rejected unknown
     * types.
     */
    private static Bitmap requestThumbnail(ContentResolver cr, int mediaType, int thumbKind, long dataId) {
        switch (mediaType) {
            case MEDIA_TYPE_VIDEO:
                return MediaStore.Video.Thumbnails.getThumbnail(cr, dataId, thumbKind, null);
            case MEDIA_TYPE_IMAGE:
                return MediaStore.Images.Thumbnails.getThumbnail(cr, dataId, thumbKind, null);
            default:
                return null;
        }
    }

    @Override
    public ResponseData handleScheme(String uriString) throws IOException {
        final byte[] bytes;

        // An IOException is rethrown unchanged and anything else is wrapped, so the interface's
        // IOException-only signature holds.
        try{
            bytes = readThumbnail(uriString);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }

        ResponseData rst = new ResponseData(bytes, 0, bytes.length);
        return rst;
    }

    /**
     * Returns false when parsing throws; the scheme must equal SCHEME exactly, so a null scheme
     * does not match.
     */
    public boolean isSupported(String uriString) {
        String scheme;
        try {
            scheme = Uri.parse(uriString).getScheme();
        }catch(Exception e) {
            return false;
        }

        return SCHEME.equals(scheme);
    }
}
