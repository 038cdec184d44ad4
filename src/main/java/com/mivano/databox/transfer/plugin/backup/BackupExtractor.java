/*
 * Reads the device MediaStore image and video tables and turns rows into File objects or
 * BackupTask records. Each row is kept or dropped according to whether its parent directory is in
 * a caller-given list. One shared instance holding the application context serves all calls. It
 * also wires a PhotoAlbumContentObserver to a content resolver, so that each reported image or
 * video change re-queries the table, takes the most recently added row and hands a new BackupTask
 * to the supplied listener. retrieveParentPath supplies the directory string used both for
 * filtering and as each task's bucketName.
 */
package com.mivano.databox.transfer.plugin.backup;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.mivano.databox.transfer.plugin.TransferConfig;
import com.aliyun.databox.utils.SDLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BackupExtractor {
    private static final String TAG = "BackupExtractor";
    /**
     * Volatile so the double-checked locking in getSingleton publishes a fully constructed
     * instance to other threads.
     */
    private static volatile BackupExtractor sBackupExtractor;
    private static final Uri IMAGE_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    /**
     * Column order does not matter to the readers below, which look columns up by name with
     * getColumnIndexOrThrow. A name missing from this array would make that call throw.
     */
    private static final String[] IMAGE_PROJECTION =
            new String[]{
                    MediaStore.Images.ImageColumns._ID,
                    MediaStore.Images.ImageColumns.DATA,
                    MediaStore.Images.ImageColumns.DISPLAY_NAME,
                    MediaStore.Images.ImageColumns.DATE_ADDED,
                    MediaStore.Images.ImageColumns.BUCKET_ID,
                    MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.ImageColumns.DATE_TAKEN
            };

    private static final Uri VIDEO_URI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    private static final String[] VIDEO_PROJECTION =
            new String[]{
                    MediaStore.Video.VideoColumns._ID,
                    MediaStore.Video.VideoColumns.DATA,
                    MediaStore.Video.VideoColumns.DISPLAY_NAME,
                    MediaStore.Video.VideoColumns.DATE_ADDED,
                    MediaStore.Video.VideoColumns.BUCKET_ID,
                    MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME,
                    MediaStore.Video.VideoColumns.DATE_TAKEN
            };
    /**
     * Holds the application context passed in by getSingleton, which outlives any single Activity.
     */
    private Context mContext;


    /**
     * The context argument is used only on the first call. Later calls return the existing
     * instance whatever context they pass.
     */
    public static BackupExtractor getSingleton(Context context) {
        if (sBackupExtractor == null) {
            synchronized (BackupExtractor.class) {
                if (sBackupExtractor == null) {
                    sBackupExtractor = new BackupExtractor(context.getApplicationContext());
                }
            }
        }
        return sBackupExtractor;
    }

    private BackupExtractor(Context context) {
        mContext = context;
    }

    /**
     * Scans every image row, newest first by DATE_ADDED, and returns a File for each row that
     * passes the filter. The File is built from the DATA path without checking that it exists. A
     * null cursor gives an empty list.
     */
    public List<File> extractPictureAsFiles(boolean include, String... bucketPaths) {
        List<File> list = new ArrayList<>();
        Cursor cursor =
                mContext.getContentResolver()
                        .query(
                                IMAGE_URI,
                                IMAGE_PROJECTION,
                                null,
                                null,
                                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null varargs array is treated as an empty list, so include=false then keeps every row
        // and include=true keeps none.
        List<String> bucketPathList = (bucketPaths == null) ? new ArrayList<>() : Arrays.asList(bucketPaths);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String filePath =
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
                    String bucketName =
                            cursor.getString(
                                    cursor.getColumnIndexOrThrow(
                                            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME));
                    String parentPath = retrieveParentPath(filePath);
                    // include=true keeps rows whose parent directory is listed, and include=false
                    // keeps the others. Example: with bucketPaths {"/sdcard/DCIM"}, the file
                    // /sdcard/DCIM/a.jpg has parent /sdcard/DCIM, so it is kept only when include
                    // is true. Matching is an exact string comparison, so a listed path with a
                    // trailing separator will not match.
                    boolean shouldBackup = (include == bucketPathList.contains(parentPath));
                    if (shouldBackup) {
                        File addFile = new File(filePath);
                        list.add(addFile);
                    }
                }
            } catch (Exception ex) {
                // Any exception, including one from retrieveParentPath, stops the scan. The rows
                // collected so far are still returned.
                ex.printStackTrace();
            } finally {
                // Closed in finally so the cursor is released on both normal and exceptional exit.
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Same scan and filter as extractPictureAsFiles, but each kept row becomes a BackupTask tagged
     * "picture", with the MediaStore row id as fileId.
     */
    public List<BackupTask> extractPictureAsBackupTasks(boolean include, String... bucketPaths) {
        List<BackupTask> list = new ArrayList<>();
        Cursor cursor =
                mContext.getContentResolver()
                        .query(
                                IMAGE_URI,
                                IMAGE_PROJECTION,
                                null,
                                null,
                                MediaStore.Images.Media.DATE_ADDED + " DESC");
        List<String> bucketPathList = (bucketPaths == null) ? new ArrayList<>() : Arrays.asList(bucketPaths);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String filePath =
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
                    String fileId =
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID));
                    Integer bucketId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_ID));
                    String bucketName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME));
                    String parentPath = retrieveParentPath(filePath);
                    boolean shouldBackup = (include == bucketPathList.contains(parentPath));
                    if (shouldBackup) {
                        BackupTask addFile = new BackupTask();
                        // The user id is fetched from TransferConfig for each row rather than once
                        // per scan.
                        addFile.userId = TransferConfig.getInstance().getUserId();
                        addFile.filePath = filePath;
                        addFile.fileId = fileId;
                        addFile.bucketId = bucketId;
                        // bucketName receives the parent directory path computed above, not the
                        // BUCKET_DISPLAY_NAME column read on the previous line.
                        addFile.bucketName = parentPath;
                        addFile.contentType = "picture";

                        list.add(addFile);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Video counterpart of extractPictureAsFiles, reading VIDEO_URI with VIDEO_PROJECTION. It uses
     * the same newest-first order, filter and exception handling.
     */
    public List<File> extractVideoAsFiles(boolean include, String... bucketPaths) {
        List<File> list = new ArrayList<>();
        Cursor cursor =
                mContext.getContentResolver()
                        .query(
                                VIDEO_URI,
                                VIDEO_PROJECTION,
                                null,
                                null,
                                MediaStore.Video.Media.DATE_ADDED + " DESC");
        List<String> bucketPathList = (bucketPaths == null) ? new ArrayList<>() : Arrays.asList(bucketPaths);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String filePath =
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA));
                    String bucketName =
                            cursor.getString(
                                    cursor.getColumnIndexOrThrow(
                                            MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME));
                    String parentPath = retrieveParentPath(filePath);
                    boolean shouldBackup = (include == bucketPathList.contains(parentPath));
                    if (shouldBackup) {
                        File addFile = new File(filePath);

                        list.add(addFile);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Video counterpart of extractPictureAsBackupTasks. Tasks are tagged "video" and carry the
     * video row id as fileId and the parent directory as bucketName.
     */
    public List<BackupTask> extractVideoAsBackupTasks(boolean include, String... bucketPaths) {
        List<BackupTask> list = new ArrayList<>();
        Cursor cursor =
                mContext.getContentResolver()
                        .query(
                                VIDEO_URI,
                                VIDEO_PROJECTION,
                                null,
                                null,
                                MediaStore.Video.Media.DATE_ADDED + " DESC");

        List<String> bucketPathList = (bucketPaths == null) ? new ArrayList<>() : Arrays.asList(bucketPaths);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String filePath =
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA));
                    String fileId =
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns._ID));
                    Integer bucketId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.BUCKET_ID));
                    String bucketName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME));
                    String parentPath = retrieveParentPath(filePath);

                    boolean shouldBackup = (include == bucketPathList.contains(parentPath));
                    if (shouldBackup) {
                        BackupTask addFile = new BackupTask();
                        addFile.userId = TransferConfig.getInstance().getUserId();
                        addFile.filePath = filePath;
                        addFile.fileId = fileId;
                        addFile.bucketId = bucketId;
                        addFile.bucketName = parentPath;
                        addFile.contentType = "video";

                        list.add(addFile);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Returns the text before the last separator, ignoring one trailing separator.
     * "/sdcard/DCIM/a.jpg" gives "/sdcard/DCIM". "/sdcard/DCIM/" starts the search at index 11 and
     * gives "/sdcard". Null or empty input gives "".
     */
    private static String retrieveParentPath(String currentPath) {
        if (TextUtils.isEmpty(currentPath)) {
            return "";
        }
        boolean ends = currentPath.endsWith(File.separator);
        // A path with no separator makes index -1, and substring(0, -1) then throws
        // StringIndexOutOfBoundsException, which the calling methods catch.
        int index = currentPath.lastIndexOf(File.separatorChar, ends ? currentPath.length() - 2 : currentPath.length() - 1);
        return currentPath.substring(0, index);
    }


    //监听图库变化
    public void registerImgContentObserver(PhotoAlbumContentObserver photoAlbumContentObserver, ContentResolver mContentResolver, DataChangeListener dataChangeListener) {
        // Registers the observer on the image table and installs a change handler that reports the
        // newest image as a BackupTask through the dataChangeListener argument. Nothing happens
        // when the observer or the resolver is null.
        if (photoAlbumContentObserver == null || mContentResolver == null) {
            return;
        }
        // notifyForDescendants is true, so changes to individual item URIs under the table reach
        // the observer. Those URIs carry the row id and can pass its digit check.
        mContentResolver.registerContentObserver(IMAGE_URI, true, photoAlbumContentObserver);
        SDLog.d(TAG, "registerContentObserver");
        // setOnChangeListener replaces any earlier handler, so registering both images and videos
        // on one observer instance leaves only the last handler. Each register call needs its own
        // observer. The handler runs wherever the observer's onChange is dispatched, which is the
        // Handler's thread when one was given.
        photoAlbumContentObserver.setOnChangeListener(arg -> {
            // Query of the whole table ordered by DATE_ADDED ascending; the last row is taken as
            // the changed image. fileId is not set on the task built from it.
            Cursor cursor = mContentResolver.query(IMAGE_URI, IMAGE_PROJECTION, null, null, MediaStore.Images.Media.DATE_ADDED + " ASC");
            // The query above is issued for every notification, even ones whose type is not
            // CHANGEIMAGE.
            SDLog.d(TAG, "Observer start " + arg);
            try {
                if (arg.equals(PhotoAlbumContentObserver.CHANGEIMAGE)) {
                    if (cursor != null) {
                        // On an empty table moveToLast returns false and the following getString
                        // throws. The catch block only logs the message.
                        cursor.moveToLast();
                        String filePath =
                                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
                        Integer bucketId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_ID));
                        String bucketName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME));
                        String parentPath = retrieveParentPath(filePath);
                        SDLog.d(TAG, "photo data" + filePath);
                        BackupTask addFile = new BackupTask();
                        addFile.userId = TransferConfig.getInstance().getUserId();
                        addFile.filePath = filePath;
                        addFile.bucketId = bucketId;
                        addFile.bucketName = parentPath;
                        addFile.contentType = "picture";
                        // Closed before the callback so the cursor is not held while the listener
                        // runs. The finally block calls close again as well.
                        cursor.close();
                        // A null dataChangeListener throws here, and the catch below swallows it,
                        // so no task is delivered.
                        dataChangeListener.onDataChange(addFile);
                    }

                }
            } catch (Exception ex) {
                // Exceptions are logged by message only, without a stack trace.
                SDLog.d(TAG, ex.getMessage());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

        });

    }

    /**
     * Video counterpart of registerImgContentObserver. It observes VIDEO_URI, reacts only to
     * CHANGEVIDEO, and takes the last row by DATE_ADDED ascending as the new video. It passes a
     * "video" BackupTask without fileId to the listener.
     */
    public void registerVideoContentObserver(PhotoAlbumContentObserver photoAlbumContentObserver, ContentResolver mContentResolver, DataChangeListener dataChangeListener) {
        if (photoAlbumContentObserver == null || mContentResolver == null) {
            return;
        }
        mContentResolver.registerContentObserver(VIDEO_URI, true, photoAlbumContentObserver);
        SDLog.d(TAG, "video registerContentObserver");
        photoAlbumContentObserver.setOnChangeListener(arg -> {
            Cursor cursor = mContentResolver.query(VIDEO_URI, VIDEO_PROJECTION, null, null, MediaStore.Video.Media.DATE_ADDED + " ASC");
            SDLog.d(TAG, "Observer start " + arg);
            try {
                if (arg.equals(PhotoAlbumContentObserver.CHANGEVIDEO)) {
                    if (cursor != null) {
                        // Same empty-table behaviour as the image handler: an empty result makes
                        // the column reads throw, and only a log line follows.
                        cursor.moveToLast();
                        String filePath =
                                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        Integer bucketId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_ID));
                        String bucketName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                        SDLog.d(TAG, "video data" + filePath);
                        String parentPath = retrieveParentPath(filePath);
                        BackupTask addFile = new BackupTask();
                        addFile.userId = TransferConfig.getInstance().getUserId();
                        addFile.filePath = filePath;
                        addFile.bucketId = bucketId;
                        addFile.bucketName = parentPath;
                        addFile.contentType = "video";
                        cursor.close();
                        dataChangeListener.onDataChange(addFile);
                    }
                }
            } catch (Exception ex) {
                SDLog.d(TAG, ex.getMessage());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        });

    }

    /**
     * Stored by setDataChangeListener. The observer handlers above use the listener passed to each
     * register method instead of this field.
     */
    private DataChangeListener dataChangeListener;

    public void setDataChangeListener(DataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    /**
     * Receives one BackupTask per detected image or video change. The parameter is a whole task
     * rather than a path string.
     */
    public interface DataChangeListener {
        void onDataChange(BackupTask filePath);
    }
}
