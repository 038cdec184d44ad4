/*
 * Serves a MediaStore-style image table from a static in-memory list, registered under the "media"
 * authority by install(). take() writes a 64×48 JPEG of one colour and appends a row with the
 * columns the app reads. query returns those rows, filtered by bucket when asked, and delete
 * removes a matching row together with its file, then notifies observers. install() clears the
 * list, so it must run before the app's first media query and before any take().
 */
package com.mivano.databox.photos;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The device's photo library (MediaStore's images), holding the pictures a test takes. */
public final class DevicePhotos extends ContentProvider {
    /**
     * Static, so all provider instances and the static helpers share the same rows; each row is
     * keyed by MediaStore column names.
     */
    private static final List<Map<String, Object>> IMAGES = new ArrayList<>();

    /** An empty photo library for this test's device. */
    public static void install() {
        IMAGES.clear();
        // "media" is MediaStore's authority, so resolver calls on MediaStore URIs reach this
        // provider.
        Robolectric.setupContentProvider(DevicePhotos.class, "media");
    }

    /** A picture taken into folder: a small JPEG of one colour. */
    public static File take(File folder, String name, int color) throws IOException {
        folder.mkdirs();
        File file = new File(folder, name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG quality 90; the file's length is read after the stream closes, so SIZE matches
            // what is on disk.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        long now = System.currentTimeMillis();
        Map<String, Object> row = new HashMap<>();
        // IDs follow the order of take() calls: the first picture gets 1, the next 2.
        row.put(MediaStore.MediaColumns._ID, (long) IMAGES.size() + 1);
        row.put(MediaStore.MediaColumns.DATA, file.getPath());
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        row.put(MediaStore.MediaColumns.SIZE, file.length());
        row.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        // Following MediaStore, DATE_MODIFIED and DATE_ADDED are in seconds and DATE_TAKEN in
        // milliseconds, so a time of 5250 ms is stored as 5 and 5250.
        row.put(MediaStore.MediaColumns.DATE_MODIFIED, now / 1000);
        row.put(MediaStore.MediaColumns.DATE_ADDED, now / 1000);
        row.put(MediaStore.MediaColumns.DATE_TAKEN, now);
        // The bucket id is the folder path's hashCode as a string, so every picture in one folder
        // shares it; query's bucket filter compares its argument with this string.
        row.put(MediaStore.MediaColumns.BUCKET_ID, String.valueOf(folder.getPath().hashCode()));
        row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, folder.getName());
        row.put(MediaStore.MediaColumns.WIDTH, 64);
        row.put(MediaStore.MediaColumns.HEIGHT, 48);
        IMAGES.add(row);
        return file;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Any URI whose path contains neither "video" nor "audio" counts as images; video and
        // audio queries get the same columns but no rows.
        boolean images = !uri.getPath().contains("video") && !uri.getPath().contains("audio");
        // The columns are the projection if one is given; otherwise only _ID when the list is
        // empty, or else the keys of the first row, in HashMap order.
        String[] columns = projection != null ? projection : IMAGES.isEmpty()
                ? new String[] {MediaStore.MediaColumns._ID} : IMAGES.get(0).keySet().toArray(new String[0]);
        // As SQLite does, a number read from a text column is 0.
        MatrixCursor cursor = new MatrixCursor(columns) {
            // For example, getInt on the DISPLAY_NAME column "a.jpg" returns 0 instead of
            // throwing.
            @Override
            public int getInt(int column) {
                try {
                    return super.getInt(column);
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
        };
        for (Map<String, Object> row : images ? IMAGES : new ArrayList<Map<String, Object>>()) {
            // Rows are filtered only when there is exactly one argument and the selection mentions
            // bucket_id; any other selection, and the sort order, is ignored and all rows are
            // returned.
            if (selectionArgs != null && selectionArgs.length == 1 && selection != null && selection.contains("bucket_id")
                    && !selectionArgs[0].equals(row.get(MediaStore.MediaColumns.BUCKET_ID))) {
                continue;
            }
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // A requested column that a row lacks is returned as null.
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // As MediaStore does for "_data=?": the picture's row goes, and its file with it.
        int before = IMAGES.size();
        // Because of &&, the file is only deleted for a row whose DATA matches the argument, and
        // the row goes only if that delete succeeds; with null arguments nothing is removed.
        IMAGES.removeIf(row -> selectionArgs != null && selectionArgs[0].equals(row.get(MediaStore.MediaColumns.DATA))
                && new File(selectionArgs[0]).delete());
        // Observers of the URI are told to reload, even when no row was removed.
        getContext().getContentResolver().notifyChange(uri, null);
        // The result is the number of rows removed, found by comparing the list's size before and
        // after.
        return before - IMAGES.size();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
