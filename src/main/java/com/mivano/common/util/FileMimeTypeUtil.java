/*
 * Maps file names to MIME types and sorts files into images or videos. getMimeType takes the
 * extension and asks the platform MimeTypeMap first. If that has no entry, it tries the
 * sMimeTypeMap table built in the static block, and otherwise falls back to
 * application/octet-stream, so it never returns null or empty. The image and video checks test the
 * extension against the arrays below and, failing that, compare the main part of that MIME type.
 * Every comparison goes through matches(String,String), which trims both sides and ignores case,
 * and allowUploadToSharedAlbum applies the same comparison to whole MIME types.
 */
package com.mivano.common.util;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.util.HashMap;
import java.util.Locale;

public class FileMimeTypeUtil {

    public static final String MIME_TYPE_OCTET_STREAM = "application/octet-stream";

    /**
     * Extensions accepted by isImageFile; that method checks the extension only and has no MIME
     * fallback.
     */
    public static final String[] SYSTEM_IMAGE_FILE_EXTENSION = new String[]{
            "bmp", "png", "jpg", "jpeg", "gif", "webp", "ico", "tiff", "tif",
            "tga", "svg", "heic", "livp"
    };

    /**
     * Checked first by isPdsImageFile; an extension missing here can still pass if getMimeType
     * resolves it to a type starting with image.
     */
    public static final String[] PDS_IMAGE_EXTENSION = new String[]{
            "png", "jpeg", "jpg", "gif", "bmp", "cur", "svg", "svgz", "tif", "tiff", "ico", "jpe",
            "webp", "heic", "heif", "livp", "cr2", "cr3", "nef", "crw", "arw", "raf"
    };

    private static final String MIME_TYPE_IMAGE = "image";

    /**
     * Checked first by isPdsVideoFile; an unlisted extension can still pass if its resolved MIME
     * type starts with video.
     */
    public static final String[] PDS_VIDEO_EXTENSION = new String[]{
            "flv", "mpeg4", "3gp", "rm", "mov", "rmvb", "mkv", "wmv", "avi", "f4v", "mp4", "asf",
            "mpeg", "ts", "m4v", "webm", "swf", "dat", "wm", "mpg", "mpga", "mts", "vob"
    };

    private static final String MIME_TYPE_VIDEO = "video";

    /**
     * Fallback table filled once in the static block and read by getMimeType only when MimeTypeMap
     * has nothing for the extension; all keys are lowercase, so a hit depends on the case of the
     * extension as FileUtil returns it.
     */
    public static final HashMap<String, String> sMimeTypeMap;

    /**
     * 分享相册白名单文件类型
     */
    public static final String[] SHARED_ALBUM_FILE_ALLOWED_EXTENSION = new String[]{
            "image/jpeg", "image/png", "image/heic", "image/gif", "image/webp", "image/bmp",
            "video/mp4", "video/quicktime", "video/x-flv", "video/x-matroska", "video/x-ms-asf", "video/x-msvideo"
    };

    /**
     * Resolution has three outcomes. An empty extension gives octet-stream, a platform hit is
     * lowercased with the default locale, and a table hit is returned exactly as stored. Example:
     * "deck.keynote" returns application/vnd.apple.keynote only if MimeTypeMap has no entry for
     * keynote.
     */
    public static String getMimeType(String path) {
        String suffix = FileUtil.getExtension(path);
        if (TextUtils.isEmpty(suffix)) {
            return MIME_TYPE_OCTET_STREAM;
        }
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix);
        if (!TextUtils.isEmpty(mimeType)) {
            return mimeType.toLowerCase(Locale.getDefault());
        }
        mimeType = sMimeTypeMap.get(suffix);
        if (!TextUtils.isEmpty(mimeType)) {
            return mimeType;
        }
        return MIME_TYPE_OCTET_STREAM;
    }

    /**
     * Unlike the two checks below, this one handles a null name itself and never consults the MIME
     * type.
     */
    public static boolean isImageFile(String fileName) {
        if (fileName == null) {
            return false;
        }
        String suffix = FileUtil.getExtension(fileName);
        return matches(suffix, SYSTEM_IMAGE_FILE_EXTENSION);
    }

    /**
     * "x.cr2" passes on the list alone. For an unlisted extension the result is true only when the
     * part of the resolved type before the slash is image: image/x-foo gives true, while an
     * unknown extension resolves to application/octet-stream and gives false.
     */
    public static boolean isPdsImageFile(String fileName) {
        // 先比较后缀
        String suffix = FileUtil.getExtension(fileName);
        if (matches(suffix, PDS_IMAGE_EXTENSION)) {
            return true;
        }

        // 再比较mimeType
        String mimeType = getMimeType(fileName);
        // getMimeType never returns null, so the split cannot fail; a type without a slash is
        // compared whole.
        String mainMimeType = mimeType.split("/")[0];
        return matches(mainMimeType, MIME_TYPE_IMAGE);
    }

    /**
     * Same two-step test as isPdsImageFile, using the video list and the video main type.
     */
    public static boolean isPdsVideoFile(String fileName) {
        // 先比较后缀
        String suffix = FileUtil.getExtension(fileName);
        if (matches(suffix, PDS_VIDEO_EXTENSION)) {
            return true;
        }
        // 再比较mimeType
        String mimeType = getMimeType(fileName);
        String mainMimeType = mimeType.split("/")[0];
        return matches(mainMimeType, MIME_TYPE_VIDEO);
    }

    /**
     * Returns true on the first candidate that matches; a null or empty array gives false.
     */
    public static boolean matches(String fileExtension, String[] supportedFileFormatExtensions) {
        if (supportedFileFormatExtensions != null && supportedFileFormatExtensions.length > 0) {
            for (String image : supportedFileFormatExtensions) {
                if (matches(fileExtension, image)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shared Album: Determine if the file type is allowed to upload
     *
     * @param sourceMimeType file Mimetype
     * @return true if type is allowed to upload，false otherwise
     */
    public static boolean allowUploadToSharedAlbum(String sourceMimeType) {
        if (sourceMimeType == null) {
            return false;
        }
        // Compares whole MIME types, trimmed and ignoring case, so " IMAGE/PNG " is allowed while
        // image/tiff is not.
        return matches(sourceMimeType, SHARED_ALBUM_FILE_ALLOWED_EXTENSION);
    }

    /**
     * A null or empty value on either side yields false. Otherwise both sides are trimmed and
     * compared ignoring case, so " JPG" matches "jpg".
     */
    public static boolean matches(String fileExtension, String candidate) {
        return !TextUtils.isEmpty(fileExtension) && !TextUtils.isEmpty(candidate) && fileExtension.toLowerCase().trim().equalsIgnoreCase(candidate.trim());
    }

    static {
        //Excluded from MimeTypeMap.
        sMimeTypeMap = new HashMap();

        // Entries here only reach callers when the platform map returns nothing for the same
        // extension.
        sMimeTypeMap.put("eml", "message/rfc822");

        sMimeTypeMap.put("doc", "application/msword");
        sMimeTypeMap.put("dot", "application/msword");
        sMimeTypeMap.put("docx", "application/msword");

        sMimeTypeMap.put("dotx", "application/vnd.openxmlformats-officedocument.wordprocessingml.template");
        sMimeTypeMap.put("docm", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");

        sMimeTypeMap.put("xls", "application/vnd.ms-excel");
        sMimeTypeMap.put("xlt", "application/vnd.ms-excel");
        sMimeTypeMap.put("xla", "application/vnd.ms-excel");
        sMimeTypeMap.put("xlw", "application/vnd.ms-excel");
        sMimeTypeMap.put("xlc", "application/vnd.ms-excel");
        sMimeTypeMap.put("xlm", "application/vnd.ms-excel");
        sMimeTypeMap.put("xlsx", "application/vnd.ms-excel");

        sMimeTypeMap.put("xltx", "application/vnd.openxmlformats-officedocument.spreadsheetml.template");

        sMimeTypeMap.put("xlsm", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");

        sMimeTypeMap.put("xltm", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        sMimeTypeMap.put("xlam", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        sMimeTypeMap.put("xlsb", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");

        sMimeTypeMap.put("pot", "application/vnd.ms-powerpoint");
        sMimeTypeMap.put("pps", "application/vnd.ms-powerpoint");
        sMimeTypeMap.put("ppt", "application/vnd.ms-powerpoint");
        sMimeTypeMap.put("ppa", "application/vnd.ms-powerpoint");
        sMimeTypeMap.put("pptx", "application/vnd.ms-powerpoint");

        sMimeTypeMap.put("potx", "application/vnd.openxmlformats-officedocument.presentationml.template");
        sMimeTypeMap.put("ppsx", "application/vnd.openxmlformats-officedocument.presentationml.slideshow");
        sMimeTypeMap.put("ppam", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        sMimeTypeMap.put("pptm", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        sMimeTypeMap.put("potm", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        sMimeTypeMap.put("ppsm", "application/vnd.openxmlformats-officedocument.presentationml.presentation");

        sMimeTypeMap.put("onetoc", "application/onenote");
        sMimeTypeMap.put("onetoc2", "application/onenote");
        sMimeTypeMap.put("onetmp", "application/onenote");
        sMimeTypeMap.put("onepkg", "application/onenote");

        sMimeTypeMap.put("sldx", "application/vnd.openxmlformats-officedocument.presentationml.slide");
        sMimeTypeMap.put("sldm", "application/vnd.openxmlformats-officedocument.presentationml.presentation");

        sMimeTypeMap.put("keynote", "application/vnd.apple.keynote");
        sMimeTypeMap.put("pages", "application/vnd.apple.pages");
        sMimeTypeMap.put("numbers", "application/vnd.apple.numbers");

    }
}
