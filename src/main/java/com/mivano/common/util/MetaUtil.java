/*
 * Collects metadata about local files for upload. Images are read through EXIF, videos through
 * MediaMetadataRetriever and file times through NIO attributes, and getUserMeta builds a JSON
 * string with size and SHA1. The image and video readers first require the file to exist and its
 * extension-based MIME type from FileMimeTypeUtil to start with image or video, and return null
 * otherwise. time2Millis turns parsed dates into epoch milliseconds as strings. Failures during
 * extraction are logged through TraceUtil and leave null values in the returned map rather than
 * throwing.
 */
package com.mivano.common.util;

import android.annotation.SuppressLint;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.text.TextUtils;

import androidx.exifinterface.media.ExifInterface;

import com.alibaba.fastjson.JSON;
import com.mivano.common.log.TraceUtil;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class MetaUtil {

    public static final String META_KEY_SIZE = "size";
    public static final String META_KEY_TIME = "time";
    public static final String META_KEY_WIDTH = "width";
    public static final String META_KEY_HEIGHT = "height";
    public static final String META_KEY_DEVICE_META = "device_meta";
    public static final String DEVICE_META_KEY_UTD_ID = "utd_id";
    public static final String DEVICE_META_KEY_PLATFORM = "platform";
    public static final String DEVICE_META_KEY_PLATFORM_VALUE = "android";
    public static final String DEVICE_META_KEY_IDENTIFIER = "identifier";
    public static final String META_KEY_HASH = "hash";
    /**
     * getUserMeta stores the local path under this key and the session id under
     * META_KEY_IDENTIFY_ID.
     */
    public static final String META_KEY_LOCAL_FILE_PATH = "android_local_file_path";
    public static final String META_KEY_IDENTIFY_ID = "android_identify_id";
    public static final String LOCAL_CREATE_TIME = "local_create_time";
    public static final String LOCAL_MODIFY_TIME = "local_modify_time";
    public static final String META_KEY_DURATION = "duration";
    public static final String MIME_TYPE_VIDEO = "video";
    public static final String MIME_TYPE_IMAGE = "image";

    // 文件上传渠道类型
    public static final String META_FILE_UPLOAD_CHANNEL = "channel";
    public static final String CHANNEL_FILE_UPLOAD = "file_upload";

    /**
     * Values for the channel key declared above.
     */
    public static final String CHANNEL_ALBUM_AUTO_BACKUP = "album_autobackup";
    public static final String CHANNEL_ALBUM_MANUAL_BACKUP = "album_manualbackup";
    public static final String CHANNEL_ALBUM_SLEEP_BACKUP = "album_sleepbackup";
    public static final String CHANNEL_DINGTALK_SCHOOL = "dingtalk_school_autobackup";
    public static final String CHANNEL_WEIXIN_BACKUP = "wechat_autobackup";
    public static final String CHANNEL_QQ_BACKUP = "qq_autobackup";

    /**
     * Pattern for EXIF DateTime strings, parsed in the default time zone.
     */
    public static final String IMAGE_TIME_FORMAT = "yyyy:MM:dd HH:mm:ss";
    /**
     * Tried first for video dates and parsed in UTC; VIDEO_TIME_FORMAT_2 in the default zone is
     * the fallback.
     */
    public static final String VIDEO_TIME_FORMAT_1 = "yyyyMMdd'T'HHmmss.SSS'Z'";
    public static final String VIDEO_TIME_FORMAT_2 = "yyyy'-'MM'-'dd'T'HH':'mm':'ss";
    public static final String VIDEO_TIME_FORMAT_3 = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /**
     * Returns time, width and height as BigIntegers. Time is the EXIF DateTime in millis, or the
     * file's lastModified when EXIF has none. A dimension is kept only if it is all digits and
     * positive, so "0" becomes null. Any exception or OutOfMemoryError still returns the map, with
     * all three keys mapped to null.
     */
    @SuppressLint("SimpleDateFormat")
    public static Map<String, BigInteger> getImageMetaData(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }

        String mimeType = FileMimeTypeUtil.getMimeType(filePath);
        if (TextUtils.isEmpty(mimeType)) {
            return null;
        }

        if (!mimeType.startsWith(MIME_TYPE_IMAGE)) {
            return null;
        }
        Map<String, BigInteger> meta = new HashMap<>();
        try {
            ExifInterface exif = new ExifInterface(filePath);
            String time = exif.getAttribute(ExifInterface.TAG_DATETIME);
            String height = exif.getAttribute(ExifInterface.TAG_IMAGE_LENGTH);
            String width = exif.getAttribute(ExifInterface.TAG_IMAGE_WIDTH);
            if (!TextUtils.isEmpty(time)) {
                time = time2Millis(time, MetaUtil.IMAGE_TIME_FORMAT, TimeZone.getDefault());
            } else {
                // exif中的数据为空 选择文件的修改时间
                time = String.valueOf(file.lastModified());
            }
            // An EXIF time that time2Millis cannot parse leaves null, so the time key maps to null
            // instead of falling back to lastModified.
            meta.put(META_KEY_TIME, (TextUtils.isEmpty(time) || !NumberUtil.isDigits(time) ? null : new BigInteger(time)));
            meta.put(META_KEY_HEIGHT, (!NumberUtil.isDigits(height) || Long.parseLong(height) <= 0 ? null : new BigInteger(height)));
            meta.put(META_KEY_WIDTH, (!NumberUtil.isDigits(width) || Long.parseLong(width) <= 0 ? null : new BigInteger(width)));

        } catch (final Exception | OutOfMemoryError error) {
            TraceUtil.trace("[MetaUtil] getImageMetaData, error:", error.getMessage());
            meta.put(META_KEY_TIME, null);
            meta.put(META_KEY_HEIGHT, null);
            meta.put(META_KEY_WIDTH, null);
        }

        return meta;
    }

    /**
     * Returns time and dimensions as BigInteger or null, and duration as a String in seconds. Null
     * comes back for a bad path or a non-video type, and also when neither a date nor a duration
     * could be read.
     */
    @SuppressLint("SimpleDateFormat")
    public static Map<String, Object> getVideoMetaData(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }
        String mimeType = FileMimeTypeUtil.getMimeType(filePath);
        if (TextUtils.isEmpty(mimeType)) {
            return null;
        }
        if (!mimeType.startsWith(MIME_TYPE_VIDEO)) {
            return null;
        }
        Map<String, Object> meta = new HashMap<>();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String date = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);

            // A null result from this first, UTC-based parse triggers the second format in the
            // default zone.
            String time = time2Millis(date, MetaUtil.VIDEO_TIME_FORMAT_1, TimeZone.getTimeZone("UTC"));

            if (TextUtils.isEmpty(time)) { // 初始时间为 "yyyy'-'MM'-'dd'T'HH':'mm':'ss"
                time = time2Millis(date, MetaUtil.VIDEO_TIME_FORMAT_2, TimeZone.getDefault());
            } else if (!NumberUtil.isDigits(time)) {
                time = String.valueOf(file.lastModified());
            }
            if (time == null && duration == null) {
                return null;
            }

            meta.put(META_KEY_TIME, TextUtils.isEmpty(time) || !NumberUtil.isDigits(time) ? null : new BigInteger(time));

            // Duration arrives in milliseconds and becomes a seconds string: "12500" gives "12.5".
            // A missing duration makes parseFloat throw, which lands in the catch and sets every
            // key to null.
            float duration2Float = Float.parseFloat(duration);
            meta.put(META_KEY_DURATION, String.valueOf(duration2Float / 1000));

            int rotation2Int = NumberUtil.isDigits(rotation) ? Integer.parseInt(rotation) : 0;
            // A rotation of 90 or 270 swaps the axes so width and height describe the displayed
            // frame. For example, a 1920x1080 stream with rotation 90 reports width 1080 and
            // height 1920.
            if (rotation2Int == 90 || rotation2Int == 270) {
                meta.put(META_KEY_WIDTH, NumberUtil.isDigits(height) && Long.parseLong(height) > 0 ? new BigInteger(height) : null);
                meta.put(META_KEY_HEIGHT, NumberUtil.isDigits(width) && Long.parseLong(width) > 0 ? new BigInteger(width) : null);
            } else {
                meta.put(META_KEY_WIDTH, NumberUtil.isDigits(width) && Long.parseLong(width) > 0 ? new BigInteger(width) : null);
                meta.put(META_KEY_HEIGHT, NumberUtil.isDigits(height) && Long.parseLong(height) > 0 ? new BigInteger(height) : null);
            }
        } catch (Exception error) {
            TraceUtil.trace("[MetaUtil] getVideoMetaData, error:", error.getMessage());
            meta.put(META_KEY_TIME, null);
            meta.put(META_KEY_DURATION, null);
            meta.put(META_KEY_WIDTH, null);
            meta.put(META_KEY_HEIGHT, null);
        } finally {
            // The retriever is released on every path, and a failure during release is only
            // logged.
            try {
                retriever.release();
            } catch (Exception e) {
                TraceUtil.trace("[MetaUtil] getVideoMetaData, release error:", e.getMessage());
            }
        }

        return meta;
    }

    /**
     * Builds the JSON from size, hash, the optional time, the local path and the session id. The
     * size cutoff is inclusive: a 20480-byte file gets the full SHA1, while a 20481-byte file gets
     * SHAUtil's partial one.
     */
    public static String getUserMeta(String path, BigInteger time, String sessionId) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }

        long fileSize = file.length();
        // 小文件计算完整SHA1，大文件计算部分SHA1
        String fileHash = (fileSize <= 20480L ? SHAUtil.genSHA1(path) : SHAUtil.genPartSHA1(path));
        Map<String, Object> meta = new HashMap<>();
        meta.put(META_KEY_SIZE, fileSize);
        meta.put(META_KEY_HASH, fileHash);
        if (time != null) {
            meta.put(META_KEY_TIME, time);
        }
        meta.put(META_KEY_LOCAL_FILE_PATH, path);
        meta.put(META_KEY_IDENTIFY_ID, sessionId);
        return JSON.toJSONString(meta);
    }

    /**
     * Returns local create and modify times as UTC strings from timeFormat. On API 26 and above
     * the creation time comes from NIO BasicFileAttributes; below that only the modify time is
     * present. An IOException is logged and the map is returned as filled so far, possibly empty.
     */
    public static Map<String, String> getFileInfo(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }

        Map<String, String> fileInfo = new HashMap<>();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                BasicFileAttributes attrs = Files.readAttributes(Paths.get(path), BasicFileAttributes.class);
                String createTime = timeFormat(attrs.creationTime().toMillis());
                String modifyTime = timeFormat(file.lastModified());
                fileInfo.put(LOCAL_CREATE_TIME, createTime);
                fileInfo.put(LOCAL_MODIFY_TIME, modifyTime);
            } else {
                fileInfo.put(LOCAL_MODIFY_TIME, timeFormat(file.lastModified()));
            }
        } catch (IOException e) {
            TraceUtil.trace("[MetaUtil] getFileInfo, error:", e.getMessage());
        }

        return fileInfo;
    }

    /**
     * Parses time with the given pattern and zone and returns epoch milliseconds as a decimal
     * string. It returns null when the input is empty or does not parse. A new SimpleDateFormat is
     * built on each call, so no formatter state is shared between threads.
     */
    @SuppressLint("SimpleDateFormat")
    public static String time2Millis(String time, String format, TimeZone timeZone) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            DateFormat simpleDateFormat = new SimpleDateFormat(format);
            simpleDateFormat.setTimeZone(timeZone);
            Date date = simpleDateFormat.parse(time);
            if (date != null) {
                return String.valueOf(date.getTime());
            }
        } catch (ParseException e) {
            TraceUtil.trace("[MetaUtil] time2Millis, error:", e.getMessage());
        }
        return null;
    }

    /**
     * Formats epoch millis in UTC with millisecond precision and a literal Z suffix, the same
     * layout as VIDEO_TIME_FORMAT_3.
     */
    @SuppressLint("SimpleDateFormat")
    public static String timeFormat(long creationTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return simpleDateFormat.format(new Date(creationTime));
    }
}
