/*
 * Classifies files by comparing a MIME type string and/or a file extension against fixed lookup
 * tables of known values per category, such as image, video, audio, archive, office, text and CAD.
 * Each is*File predicate sends its inputs through the shared matches helpers, which trim both
 * sides and ignore case. inferMimeType picks a final MIME type from a file name and an HTTP
 * Content-Type value: it tries the Android MimeTypeMap first, then getAppDefaultMimeType, which
 * memoizes its answers in the static sMimeTypeMap. Which local video table applies is decided on
 * every call by a switch read from CommonModuleDelegate. The class keeps no instance state; the
 * cache map and the public arrays are the only data shared between callers.
 */
package com.mivano.common.util;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.mivano.common.CommonModuleDelegate;
import com.mivano.common.fileobject.filetype.FileTypeDetector;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import kotlin.jvm.functions.Function0;

/**
 * 文件MIME 类型识别
 */
public class MimeUtil {

    /**
     * This and the other EXTENSION_ constants are compared with case-sensitive equals against
     * extensions that getFileNameExtension or getAppDefaultMimeType have already lowercased, so
     * they must stay lowercase to match.
     */
    public static final String EXTENSION_APK = "apk";

    public static final String EXTENSION_DOC = "doc";

    public static final String EXTENSION_DOCX = "docx";

    public static final String EXTENSION_EML = "eml";

    /**
     * Used by both isGifFile overloads through matches, so a caller's "GIF" still matches this
     * lowercase value.
     */
    public static final String EXTENSION_GIF = "gif";

    public static final String EXTENSION_PDF = "pdf";

    public static final String EXTENSION_PPT = "ppt";

    public static final String EXTENSION_PPTX = "pptx";

    public static final String EXTENSION_WPS = "wps";

    public static final String EXTENSION_XLS = "xls";

    public static final String EXTENSION_XLSX = "xlsx";

    public static final String EXTENSION_XMIND = "xmind";

    /**
     * Compared as a single value in the two-argument isGifFile, not as part of a table.
     */
    public static final String MIME_TYPE_GIF = "image/gif";

    /**
     * Has two roles in inferMimeType: as a header value it counts as uninformative and triggers
     * extension lookup, and it is also the last fallback result when nothing else is found.
     */
    public static final String MIME_TYPE_OCTET_STREAM = "application/octet-stream";

    /**
     * As a header value it also triggers extension lookup in inferMimeType, but it suppresses the
     * synthetic "application/<ext>" guess so that the final fallback returns text/plain instead.
     */
    public static final String MIME_TYPE_TEXT_PLAIN = "text/plain";

    public static final String SYSTEM_IMAGE_DEFAULT_FILE_EXTENSION = "png";

    public static final String SYSTEM_VIDEO_DEFAULT_FILE_EXTENSION = "mp4";

    /**
     * Checked only by isFontFile, paired with the extension table below.
     */
    public static final String[] SYSTEM_FONT_MIME_TYPE = new String[]{
            "font/otf",  "font/ttf", "font/woff", "font/woff2"
    };
    public static final String[] SYSTEM_FONT_FILE_EXTENSION = new String[]{
            "otf",  "ttf", "woff", "woff2"
    };

    /**
     * Used only by the two-argument isImageFile; isImageFileByMimeType checks the "image" prefix
     * instead, so an image type missing from this list still passes that method.
     */
    public static final String[] SYSTEM_IMAGE_MIME_TYPE = new String[]{
            "image/bmp",
            "image/gif",
            "image/x-adobe-dng",
            "image/vnd.microsoft.icon",
            "image/jpeg",
            "image/png",
            "image/svg+xml",
            "image/tiff",
            "image/webp",
            "image/avif"
    };

    /**
     * Also copied into the set built by getMediaExtension, so adding an extension here widens both
     * isImageFile and the media set.
     */
    public static final String[] SYSTEM_IMAGE_FILE_EXTENSION = new String[]{
            "bmp",
            "png",
            "jpg",
            "jpeg",
            "gif",
            "webp",
            "ico",
            "tiff",
            "dng",
            "tif",
            "tga",
            "svg",
            "heic",
            "livp",
            "rw2",
            "cr2",
            "arw",
            "nef",
            "avif",
            "raf",
            "icon"
    };

    /**
     * 需要特殊处理的图片格式
     */
    public static final String[] SPECIAL_IMAGE_FILE_EXTENSION = new String[]{
            "rw2"
    };

    /**
     * Checked only by isVideoFile; extension-based video checks go through the cloud and local
     * extension tables instead.
     */
    public static final String[] SYSTEM_VIDEO_MIME_TYPE = new String[]{
            "video/mp4",
            "video/x-msvideo",
            "video/mpeg",
            "video/ogg",
            "video/webm",
            "video/3gpp",
            "video/3gpp2",
            "video/x-matroska"
    };

    /**
     * 本地apollo 播放器支持的播放文件Extension
     */
    public static final String[] APOLLO_LOCAL_SUPPORT_VIDEO_FILE_EXTENSION = new String[]{
            "mov",
            "mp4",
            "3gp",
            "3g2",
            "mj2",
            "avi",
            "flv",
            "f4v",
            "m3u8",
            "mkv",
            "h264",
            "webm",
            "m2v",
            "m2ts",
            "mts"
    };

    /**
     * 本地优酷播放器播放文件类型
     */
    public static final String[] YOUKU_LOCAL_SUPPORT_VIDEO_FILE_EXTENSION = new String[]{
            "avi",
            "wmv",
            "mkv",
            "rm",
            "3gp",
            "mpg",
            "rmvb",
            "vob",
            "mp4",
            "ts",
            "flv",
            "mov"
    };

    /**
     * 云端支持的视频格式
     */
    public static final String[] CLOUD_SUPPORT_VIDEO_FILE_EXTENSION = new String[]{
            "3gp",
            "asf",
            "avi",
            "dat",
            "dv",
            "f4v",
            "flv",
            "m2ts",
            "m4v",
            "mkv",
            "mov",
            "mp4",
            "mpeg",
            "mpg",
            "mpga",
            "mts",
            "pmp",
            "rm",
            "rmvb",
            "swf",
            "ts",
            "vob",
            "webm",
            "wm",
            "wmv",
            "wmz"
    };

    /**
     * Read by the two-argument isZipFile and handed out by getSystemZipMimeType as the same array
     * instance.
     */
    public static final String[] SYSTEM_ZIP_MIME_TYPE = new String[]{
            "application/x-bzip",
            "application/x-bzip2",
            "application/zip",
            "application/x-7z-compressed",
            "application/x-gzip",
            "application/x-rar",
            "application/rar",
            "application/x-compress"
    };

    /**
     * "rar" appears twice; matching stops at the first equal entry, so the repeat does not change
     * any result.
     */
    public static final String[] SYSTEM_ZIP_FILE_EXTENSION = new String[]{
            "bz",
            "bz2",
            "zip",
            "gz",
            "z",
            "tgz",
            "rar",
            "7z",
            "cab",
            "jar",
            "tar",
            "iso",
            "rar",
            "rar4",
            "rar5"
    };

    /**
     * This array is empty, and matches(String, String[]) returns false at once for a zero-length
     * table, so isMindFile decides on the extension alone.
     */
    public static final String[] SYSTEM_MIND_MIME_TYPE = new String[]{};

    /**
     * The single extension that isMindFile accepts; comparison ignores case.
     */
    public static final String[] SYSTEM_MIND_FILE_EXTENSION = new String[]{
            "xmind"
    };

    /**
     * 本地播放器支持的audio格式
     */
    public static final String[] LOCAL_SUPPORT_AUDIO_FILE_EXTENSION = new String[]{
            "aac",
            "aacp",
            "mka",
            "m4a",
            "ogg",
            "mp3",
            "ac3",
            "wma",
            "aea",
            "wav",
            "act",
            "amr",
            "latm",
            "eac3",
            "evo"
    };

    /**
     * 比本地播放器支持的audio格式多
     */
    public static final String[] CLOUD_SUPPORT_AUDIO_FILE_EXTENSION = new String[]{
            "flac",
            "mp1",
            "mp2",
            "mp3",
            "amr",
            "dsd",
            "pcm",
            "ra",
            "wma",
            "mpeg",
            "wav",
            "adts",
            "ogg",
            "ape",
            "aiff",
            "ac3",
            "mid",
            "m4b"
    };

    /**
     * Checked only by the two-argument isAudioFile; the one-argument overload relies on the two
     * audio extension tables.
     */
    public static final String[] SYSTEM_AUDIO_MIME_TYPE = new String[]{
            "audio/aac",
            "audio/x-aac",
            "audio/midi",
            "audio/x-midi",
            "audio/mp3",
            "audio/wave",
            "audio/x-wav",
            "audio/x-m4a",
            "audio/mpeg",
            "audio/x-mpeg",
            "audio/ogg",
            "audio/wav",
            "audio/webm",
            "audio/3gpp",
            "audio/3gpp2"
    };

    /**
     * Empty, so isThoughtsFile can only succeed through the extension table below.
     */
    public static final String[] SYSTEM_THOUGHTS_MIME_TYPE = new String[]{};

    /**
     * The only extension accepted by isThoughtsFile.
     */
    public static final String[] SYSTEM_THOUGHTS_FILE_EXTENSION = new String[]{
            "thoughts"
    };

    /**
     * TXT
     */
    public static final String[] SYSTEM_TXT_MIME_TYPE = new String[]{
            "text/plain"
    };

    /**
     * Reached through getSystemTxtFileExtension by both isTxtFile overloads.
     */
    public static final String[] SYSTEM_TXT_FILE_EXTENSION = new String[]{
            "txt"
    };

    /**
     * APK
     */
    public static final String[] SYSTEM_APK_MIME_TYPE = new String[]{
            "application/vnd.android.package-archive"
    };

    /**
     * Shared by both isApkFile overloads; inferMimeType handles the apk extension separately
     * through EXTENSION_APK.
     */
    public static final String[] SYSTEM_APK_FILE_EXTENSION = new String[]{
            "apk"
    };

    /**
     * Adobe PSD <==> PS 模版
     */
    public static final String[] ADOBE_PSD_MIME_TYPE = new String[]{
            "image/x-photoshop"
    };

    /**
     * Paired with ADOBE_PSD_MIME_TYPE in isAdobePsdFile, where either a type or an extension match
     * is enough.
     */
    public static final String[] ADOBE_PSD_FILE_EXTENSION = new String[]{
            "psd"
    };

    /**
     * Adobe PR <==> PR 模版
     */
    public static final String[] ADOBE_PR_MIME_TYPE = new String[]{};

    /**
     * Its MIME array is empty, so isAdobePrFile matches on this extension alone; the AI, AEP, LR,
     * XD, DW and AU pairs below work the same way.
     */
    public static final String[] ADOBE_PR_FILE_EXTENSION = new String[]{
            "prproj"
    };

    /**
     * Adobe AI <==> AI 模版
     */
    public static final String[] ADOBE_AI_MIME_TYPE = new String[]{};

    /**
     * Matched on its own by isAdobeAiFile because ADOBE_AI_MIME_TYPE is empty.
     */
    public static final String[] ADOBE_AI_FILE_EXTENSION = new String[]{
            "ai"
    };

    /**
     * Adobe AEP <==> AE 模版
     */
    public static final String[] ADOBE_AEP_MIME_TYPE = new String[]{};

    public static final String[] ADOBE_AEP_FILE_EXTENSION = new String[]{
            "aep"
    };

    /**
     * Adobe LRTEMPLATE <==> LR 模版
     */
    public static final String[] ADOBE_LR_MIME_TYPE = new String[]{};

    public static final String[] ADOBE_LR_FILE_EXTENSION = new String[]{
            "lrtemplate"
    };

    /**
     * Adobe XD <==> XD 模版
     */
    public static final String[] ADOBE_XD_MIME_TYPE = new String[]{};

    public static final String[] ADOBE_XD_FILE_EXTENSION = new String[]{
            "xd"
    };

    /**
     * Adobe DW <==> DW 模版
     */
    public static final String[] ADOBE_DW_MIME_TYPE = new String[]{};

    public static final String[] ADOBE_DW_FILE_EXTENSION = new String[]{
            "dw"
    };

    /**
     * Adobe AU <==> AU 模版
     */
    public static final String[] ADOBE_AU_MIME_TYPE = new String[]{};

    /**
     * Matched on its own by isAdobeAuFile because ADOBE_AU_MIME_TYPE is empty.
     */
    public static final String[] ADOBE_AU_FILE_EXTENSION = new String[]{
            "au"
    };

    /**
     * Adobe PDF <==> PDF 模版
     */
    public static final String[] ADOBE_PDF_MIME_TYPE = new String[]{
            "application/pdf"
    };

    /**
     * Used by both isAdobePdfFile overloads and returned by getAdobePdfFileExtension;
     * inferMimeType checks EXTENSION_PDF directly instead.
     */
    public static final String[] ADOBE_PDF_FILE_EXTENSION = new String[]{
            "pdf"
    };

    /**
     * Design RP <==> RP 模版
     */
    public static final String[] DESIGN_RP_MIME_TYPE = new String[]{};

    /**
     * isDesignAxureFile accepts either of these two extensions, because the paired MIME array is
     * empty.
     */
    public static final String[] DESIGN_RP_FILE_EXTENSION = new String[]{
            "rp",
            "rplib"
    };

    /**
     * Design Sketch <==> Sketch 模版
     */
    public static final String[] DESIGN_SKETCH_MIME_TYPE = new String[]{};

    /**
     * The only way isDesignSketchFile can return true, since DESIGN_SKETCH_MIME_TYPE is empty.
     */
    public static final String[] DESIGN_SKETCH_FILE_EXTENSION = new String[]{
            "sketch"
    };

    /**
     * TXT <==> TEXT HTML 模版
     */

    public static final String[] TEXT_HTML_MIME_TYPE = new String[]{
            "text/html"
    };

    /**
     * Two spellings, so isTextHtmlFile accepts both "html" and "htm".
     */
    public static final String[] TEXT_HTML_FILE_EXTENSION = new String[]{
            "html", "htm"
    };

    /**
     * TXT <==> TEXT XML 模版
     */

    public static final String[] TEXT_XML_MIME_TYPE = new String[]{
            "application/xhtml+xml", "application/xml", "text/xml"
    };

    /**
     * isTextXmlFile treats "xhtml" as XML here, while the paired MIME list holds three types.
     */
    public static final String[] TEXT_XML_FILE_EXTENSION = new String[]{
            "xhtml", "xml"
    };

    /**
     * TXT <==> TEXT JAVASCRIPT 模版
     */

    public static final String[] TEXT_JS_MIME_TYPE = new String[]{
            "text/javascript"
    };

    /**
     * Checked by isTextJSFile.
     */
    public static final String[] TEXT_JS_FILE_EXTENSION = new String[]{
            "js"
    };

    /**
     * TXT <==> TEXT CSS 模版
     */

    public static final String[] TEXT_CSS_MIME_TYPE = new String[]{
            "text/css"
    };

    /**
     * Checked by isTextCssFile.
     */
    public static final String[] TEXT_CSS_FILE_EXTENSION = new String[]{
            "css"
    };

    /**
     * TXT <==> TEXT JSON 模版
     */

    public static final String[] TEXT_JSON_MIME_TYPE = new String[]{
            "application/json", "application/ld+json"
    };

    /**
     * Both extensions pass isTextJsonFile.
     */
    public static final String[] TEXT_JSON_FILE_EXTENSION = new String[]{
            "json", "jsonld"
    };

    /**
     * TXT <==> TEXT MARK DOWN 模版
     */

    public static final String[] TEXT_MD_MIME_TYPE = new String[]{
            "text/markdown"
    };

    /**
     * Checked by isTextMdFile.
     */
    public static final String[] TEXT_MD_FILE_EXTENSION = new String[]{
            "md"
    };

    /**
     * Apple PAGES <==> PAGES 模版
     */
    public static final String[] APPLE_PAGES_MIME_TYPE = new String[]{
            "application/vnd.apple.pages"
    };

    /**
     * Shared by both isApplePagesFile overloads.
     */
    public static final String[] APPLE_PAGES_FILE_EXTENSION = new String[]{
            "pages"
    };

    /**
     * Apple KEY <==> KEY 模版
     */
    public static final String[] APPLE_KEY_MIME_TYPE = new String[]{
            "application/vnd.apple.keynote"
    };

    /**
     * The extension here is "key"; getAppDefaultMimeType maps the separate string "keynote" to the
     * same MIME type, so these two tables cover different extensions.
     */
    public static final String[] APPLE_KEY_FILE_EXTENSION = new String[]{
            "key"
    };

    /**
     * Apple NUMBERS <==> NUMBERS 模版
     */
    public static final String[] APPLE_NUMBERS_MIME_TYPE = new String[]{
            "application/vnd.apple.numbers"
    };

    /**
     * Shared by both isAppleNumberFile overloads.
     */
    public static final String[] APPLE_NUMBERS_FILE_EXTENSION = new String[]{
            "numbers"
    };


    /**
     * OFFICE DOC <==> DOCUMENT 模版
     */
    public static final String[] OFFICE_DOC_MIME_TYPE = new String[]{
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
    };

    /**
     * Besides doc and docx it holds macro and template variants, each of which
     * getAppDefaultMimeType maps to its own MIME type.
     */
    public static final String[] OFFICE_DOC_FILE_EXTENSION = new String[]{
            "doc",
            "docx",
            "docm",
            "dotx",
            "dotm"
    };

    /**
     * OFFICE EXCEL <==> XLS 模版
     */
    public static final String[] OFFICE_XLS_MIME_TYPE = new String[]{
            "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
    };

    /**
     * Includes "csv", so isXlsFile reports comma-separated files as spreadsheets.
     */
    public static final String[] OFFICE_XLS_FILE_EXTENSION = new String[]{
            "xls",
            "xlsx",
            "csv",
            "xlsm",
            "xltx",
            "xltm",
            "xlsb",
            "xlam"
    };


    /**
     * OFFICE POWER POINT <==> PPT 模版
     */
    public static final String[] OFFICE_PPT_MIME_TYPE = new String[]{
            "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation"
    };

    /**
     * Covers slide, show, template and add-in variants; all of them pass isPptFile.
     */
    public static final String[] OFFICE_PPT_FILE_EXTENSION = new String[]{
            "ppt",
            "pptx",
            "pps",
            "ppsx",
            "pptm",
            "ppsm",
            "potx",
            "potm",
            "ppam",
            "sldx",
            "sldm"
    };

    /**
     * EPUB等电子书类型
     */
    public static final String[] EBOOK_MIME_TYPE = new String[]{
            "application/epub+zip",
            "application/x-mobipocket-ebook",
            "application/vnd.amazon.ebook"
    };

    /**
     * Same content as SYSTEM_TXT_MIME_TYPE but a separate array; getTxtMimeType returns this one,
     * while isTxtFile reads SYSTEM_TXT_MIME_TYPE.
     */
    public static final String[] TXT_MIME_TYPE = new String[]{
            "text/plain"
    };

    /**
     * Used through getEbookFileExtension by isEBookFile.
     */
    public static final String[] EBOOK_FILE_EXTENSION = new String[]{
            "epub",
            "mobi",
            "azw",
            "azw3"
    };

    /**
     * 金山WPS
     */
    public static final String[] KINGSOFT_FILE_EXTENSION = new String[]{
            "kdoc",
            "kxls",
            "kppt"
    };

    /**
     * 3D CAD 几何图形
     */
    public static final String[] CAD_3D_EXTENSION = new String[]{
            "par",
            "asm",
            "psm",
            "sldprt",
            "sldasm",
            "prt",
            "prt.*",
            "asm",
            "asm.*",
            "par",
            "asm",
            "psm",
            "ipt",
            "iam",
            "prt",
            "CATPart",
            "CATProduct",
            "cgr",
            "model",
            "exp",
            "session",
            "x_t",
            "xmt_txt",
            "x_b",
            "xmt_bin",
            "p_b",
            "xmp_bin",
            "p_t",
            "xmp_txt",
            "sat",
            "sab",
            "asat",
            "asab",
            "igs",
            "iges",
            "stp",
            "step",
            "stpZ",
            "stpx",
            "jt",
            "xcgm",
            "3dm",
            "3dxml",
            "stl",
            "obj",
            "3mf",
            "vda"
    };

    /**
     * 2D CAD 矢量图
     */
    public static final String[] CAD_2D_EXTENSION = new String[]{
            "dxf",
            "dwg"
    };

    /**
     * 缓存表 key为extension,value为mimetype
     */
    public static HashMap<String, String> sMimeTypeMap = null;

    /**
     * Returns the shared static array itself rather than a copy, so writing an element of the
     * result changes what the matching is*File check sees for every caller; every getter below
     * works the same way.
     */
    public static String[] getSystemZipMimeType() {
        return SYSTEM_ZIP_MIME_TYPE;
    }


    public static String[] getSystemAudioMimeType() {
        return SYSTEM_AUDIO_MIME_TYPE;
    }

    /**
     * isTxtFile reads the text table through this getter rather than through the field.
     */
    public static String[] getSystemTxtMimeType() {
        return SYSTEM_TXT_MIME_TYPE;
    }

    /**
     * Both isTxtFile overloads compare extensions against this array.
     */
    public static String[] getSystemTxtFileExtension() {
        return SYSTEM_TXT_FILE_EXTENSION;
    }

    public static String[] getAdobePdfMimeType() {
        return ADOBE_PDF_MIME_TYPE;
    }

    public static String[] getAdobePdfFileExtension() {
        return ADOBE_PDF_FILE_EXTENSION;
    }

    public static String[] getTextHtmlMimeType() {
        return TEXT_HTML_MIME_TYPE;
    }

    public static String[] getTextXmlMimeType() {
        return TEXT_XML_MIME_TYPE;
    }

    public static String[] getTextJsMimeType() {
        return TEXT_JS_MIME_TYPE;
    }

    public static String[] getTextCssMimeType() {
        return TEXT_CSS_MIME_TYPE;
    }

    public static String[] getTextJsonMimeType() {
        return TEXT_JSON_MIME_TYPE;
    }

    public static String[] getTextMdMimeType() {
        return TEXT_MD_MIME_TYPE;
    }


    public static String[] getApplePagesMimeType() {
        return APPLE_PAGES_MIME_TYPE;
    }

    public static String[] getApplePagesFileExtension() {
        return APPLE_PAGES_FILE_EXTENSION;
    }

    public static String[] getAppleKeyMimeType() {
        return APPLE_KEY_MIME_TYPE;
    }

    public static String[] getAppleKeyFileExtension() {
        return APPLE_KEY_FILE_EXTENSION;
    }

    public static String[] getAppleNumbersMimeType() {
        return APPLE_NUMBERS_MIME_TYPE;
    }

    public static String[] getAppleNumbersFileExtension() {
        return APPLE_NUMBERS_FILE_EXTENSION;
    }

    public static String[] getOfficeDocMimeType() {
        return OFFICE_DOC_MIME_TYPE;
    }

    public static String[] getOfficeDocFileExtension() {
        return OFFICE_DOC_FILE_EXTENSION;
    }

    public static String[] getOfficeXlsMimeType() {
        return OFFICE_XLS_MIME_TYPE;
    }

    public static String[] getOfficeXlsFileExtension() {
        return OFFICE_XLS_FILE_EXTENSION;
    }

    public static String[] getOfficePptMimeType() {
        return OFFICE_PPT_MIME_TYPE;
    }

    public static String[] getOfficePptFileExtension() {
        return OFFICE_PPT_FILE_EXTENSION;
    }

    /**
     * isEBookFile reads the MIME list through this getter.
     */
    public static String[] getEbookMimeType() {
        return EBOOK_MIME_TYPE;
    }

    /**
     * Returns TXT_MIME_TYPE, not SYSTEM_TXT_MIME_TYPE, even though the two hold the same value.
     */
    public static String[] getTxtMimeType() {
        return TXT_MIME_TYPE;
    }

    /**
     * isEBookFile compares extensions against this array.
     */
    public static String[] getEbookFileExtension() {
        return EBOOK_FILE_EXTENSION;
    }

    /**
     * The element order is significant: the isKingsoft*File checks read entries by fixed index, so
     * reordering this array would swap what they detect.
     */
    public static String[] getKingsoftFileExtension() {
        return KINGSOFT_FILE_EXTENSION;
    }

    /**
     * Builds a new array on each call, with the 3D entries first and the 2D entries after them;
     * with 47 3D entries and 2 2D entries the result has 49 elements, "dxf" and "dwg" sitting at
     * indexes 47 and 48. Repeated 3D entries are kept.
     */
    public static String[] getCadExtension() {
        String[] result = new String[CAD_3D_EXTENSION.length + CAD_2D_EXTENSION.length];
        System.arraycopy(CAD_3D_EXTENSION, 0, result, 0, CAD_3D_EXTENSION.length);
        System.arraycopy(CAD_2D_EXTENSION, 0, result, CAD_3D_EXTENSION.length, CAD_2D_EXTENSION.length);
        return result;
    }

    /**
     * Like the other two-argument checks, it returns false only when both inputs are empty;
     * otherwise one match is enough, so (null, "TTF") is true because matching ignores case.
     */
    public static boolean isFontFile(String mimeType, String fileExtension) {
        if (TextUtils.isEmpty(mimeType) && TextUtils.isEmpty(fileExtension)) {
            return false;
        }
        return matches(mimeType, SYSTEM_FONT_MIME_TYPE)
                || matches(fileExtension, SYSTEM_FONT_FILE_EXTENSION);
    }

    /**
     * Only null is rejected here; an empty extension reaches matches, which returns false for it.
     */
    public static boolean isImageFile(String fileExtension) {
        if (fileExtension == null) {
            return false;
        }

        return matches(fileExtension, SYSTEM_IMAGE_FILE_EXTENSION);
    }

    /**
     * Either the MIME type or the extension may establish an image; both are checked against their
     * own tables.
     */
    public static boolean isImageFile(String mimeType, String fileExtension) {
        if (TextUtils.isEmpty(mimeType) && TextUtils.isEmpty(fileExtension)) {
            return false;
        }

        return matches(mimeType, SYSTEM_IMAGE_MIME_TYPE)
                || matches(fileExtension, SYSTEM_IMAGE_FILE_EXTENSION);
    }

    /**
     * Compares single values rather than tables: "image/GIF " matches because both sides are
     * trimmed and case is ignored.
     */
    public static boolean isGifFile(String mimeType, String fileExtension) {
        if (TextUtils.isEmpty(mimeType) && TextUtils.isEmpty(fileExtension)) {
            return false;
        }

        return matches(mimeType, MIME_TYPE_GIF) || matches(fileExtension, EXTENSION_GIF);

    }

    /**
     * Unlike most one-argument checks, this one rejects empty strings before matching, with the
     * same result.
     */
    public static boolean isGifFile(String fileExtension) {
        if (TextUtils.isEmpty(fileExtension)) {
            return false;
        }

        return matches(fileExtension, EXTENSION_GIF);
    }

    /**
     * Checks the cloud table first, then the local one. For example, "mts" is true whatever the
     * player switch says, while "mj2" appears only in APOLLO_LOCAL_SUPPORT_VIDEO_FILE_EXTENSION
     * and is true only when the Youku switch is off.
     */
    public static boolean isSupportedVideoFile(String fileExtension) {
        if (fileExtension == null) {
            return false;
        }
        return isCloudSupportedVideoFile(fileExtension) ||
                isLocalSupportedVideoFile(fileExtension);
    }

    /**
     * @param mimeType http-header 中的 Content-type
     * @param fileExtension 文件后缀名
     * @return
     */
    public static boolean isVideoFile(String mimeType, String fileExtension) {
        // A null extension with a non-empty MIME type passes this guard and then fails safely
        // inside isSupportedVideoFile, so only the MIME table decides in that case.
        if (TextUtils.isEmpty(mimeType) && TextUtils.isEmpty(fileExtension)) {
            return false;
        }

        return matches(mimeType, SYSTEM_VIDEO_MIME_TYPE) || isSupportedVideoFile(fileExtension);
    }

    /**
     * Null is rejected here; empty strings fail inside matches.
     */
    public static boolean isZipFile(String fileExtension) {
        if (fileExtension == null) {
            return false;
        }

        return matches(fileExtension, SYSTEM_ZIP_FILE_EXTENSION);
    }

    /**
     * Accepts a match on either the archive MIME list or the archive extension list.
     */
    public static boolean isZipFile(String mimeType, String fileExtension) {
        if (TextUtils.isEmpty(mimeType) && TextUtils.isEmpty(fileExtension)) {
            return false;
        }
        return matches(mimeType, SYSTEM_ZIP_MIME_TYPE)
                || matches(fileExtension, SYSTEM_ZIP_FILE_EXTENSION);
    }


    /**
     * Because SYSTEM_MIND_MIME_TYPE is empty, any non-empty mimeType is ignored and only "xmind"
     * as an extension returns true.
     */
    public static boolean isMindFile(String mimeType, String fileExtension) {
        if (TextUtils.isEmpty(mimeType) && TextUtils.isEmpty(fileExtension)) {
            return false;
        }
        return matches(mimeType, SYSTEM_MIND_MIME_TYPE)
                || matches(fileExtension, SYSTEM_MIND_FILE_EXTENSION);
    }

    /**
     * Accepts an extension from either audio table; "flac", for example, is only in
     * CLOUD_SUPPORT_AUDIO_FILE_EXTENSION and still returns true.
     */
    public static boolean isAudioFile(String fileExtension) {
        if (fileExtension == null) {
            return false;
        }
        return matches(fileExtension, LOCAL_SUPPORT_AUDIO_FILE_EXTENSION)
                || matches(fileExtension, CLOUD_SUPPORT_AUDIO_FILE_EXTENSION);
    }

    /**
     * Tries the MIME list first, then the local and cloud extension tables.
     */
    public static boolean isAudioFile(String mimeType, String fileExtension) {
        if (TextUtils.isEmpty(mimeType) && TextUtils.isEmpty(fileExtension)) {
            return false;
        }
        return matches(mimeType, SYSTEM_AUDIO_MIME_TYPE)
                || matches(fileExtension, LOCAL_SUPPORT_AUDIO_FILE_EXTENSION)
                || matches(fileExtension, CLOUD_SUPPORT_AUDIO_FILE_EXTENSION);
    }

    /**
     * Effectively an extension check for "thoughts", since the MIME table is empty.
     */
    public static boolean isThoughtsFile(String mimeType, String fileExtension) {
        if (TextUtils.isEmpty(mimeType) && TextUtils.isEmpty(fileExtension)) {
            return false;
        }
        return matches(mimeType, SYSTEM_THOUGHTS_MIME_TYPE)
                || matches(fileExtension, SYSTEM_THOUGHTS_FILE_EXTENSION);
    }

    /**
     * Rejects empty input before matching against the text extension table.
     */
    public static boolean isTxtFile(String fileExtension) {
        if (TextUtils.isEmpty(fileExtension)) {
            return false;
        }
        return matches(fileExtension, getSystemTxtFileExtension());
    }

    /**
     * Either "text/plain" as the type or "txt" as the extension is enough.
     */
    public static boolean isTxtFile(String mimeType, String fileExtension) {
        if (TextUtils.isEmpty(mimeType) && TextUtils.isEmpty(fileExtension)) {
            return false;
        }
        return matches(mimeType, getSystemTxtMimeType())
                || matches(fileExtension, getSystemTxtFileExtension());

    }

    /**
     * Only null is filtered here; matching is case-insensitive, so "APK" is accepted.
     */
    public static boolean isApkFile(String fileExtension) {
        if (fileExtension == null) {
            return false;
        }
        return matches(fileExtension, SYSTEM_APK_FILE_EXTENSION);
    }

    /**
     * The package-archive MIME type or the apk extension is enough to return true.
     */
    public static boolean isApkFile(String mimeType, String fileExtension) {
        if (TextUtils.isEmpty(mimeType) && TextUtils.isEmpty(fileExtension)) {
            return false;
        }
        return matches(mimeType, SYSTEM_APK_MIME_TYPE)
                || matches(fileExtension, SYSTEM_APK_FILE_EXTENSION);
    }

    /**
     * 文件类型都是以video开头
     *
     * @param fileMimeType
     * @return
     */
    public static boolean isVideoFileByMimeType(String fileMimeType) {
        // A prefix test after lowercasing: "Video/MP4" is true, and so is any string that merely
        // starts with "video", because no slash is required.
        if (TextUtils.isEmpty(fileMimeType)) {
            return false;
        }

        return fileMimeType.toLowerCase().startsWith("video");
    }

    /**
     * 文件类型都是以image开头
     *
     * @param fileMimeType
     * @return
     */
    public static boolean isImageFileByMimeType(String fileMimeType) {
        // Prefix test like the video check: "IMAGE/HEIC" is true without consulting
        // SYSTEM_IMAGE_MIME_TYPE.
        if (TextUtils.isEmpty(fileMimeType)) {
            return false;
        }

        return fileMimeType.toLowerCase().startsWith("image");
    }

    /**
     * @param mimeType      http-header 中的 Content-type
     * @param fileExtension 文件后缀名
     * @return
     */
    public static boolean isAdobePsdFile(String mimeType, String fileExtension) {
        // The photoshop MIME type or the psd extension is enough.
        if (TextUtils.isEmpty(mimeType) && TextUtils.isEmpty(fileExtension)) {
            return false;
        }
        return matches(mimeType, ADOBE_PSD_MIME_TYPE)
                || matches(fileExtension, ADOBE_PSD_FILE_EXTENSION);
    }

    /**
     * Extension-only form; null is rejected and case is ignored.
     */
    public static boolean isAdobePdfFile(String fileExtension) {
        if (fileExtension == null) {
            return false;
        }
        return matches(fileExtension, ADOBE_PDF_FILE_EXTENSION);
    }

    /**
     * The MIME type "application/pdf" or the pdf extension is enough.
     */
    public static boolean isAdobePdfFile(String mimeType, String fileExtension) {
        if (TextUtils.isEmpty(mimeType) && TextUtils.isEmpty(fileExtension)) {
            return false;
        }
        return matches(mimeType, ADOBE_PDF_MIME_TYPE)
                || matches(fileExtension, ADOBE_PDF_FILE_EXTENSION);
    }

    /**
     * ADOBE_PR_MIME_TYPE is empty, so the result depends on the extension alone.
     */
    public static boolean isAdobePrFile(String mimeType, String fileExtension) {
        if (TextUtils.isEmpty(mimeType) && TextUtils.isEmpty(fileExtension)) {
            return false;
        }
        return matches(mimeType, ADOBE_PR_MIME_TYPE)
                || matches(fileExtension, ADOBE_PR_FILE_EXTENSION);
    }

    /**
     * Only the "ai" extension can make this true.
     */
    public static boolean isAdobeAiFile(String mimeType, String fileExtension) {
        if (TextUtils.isEmpty(mimeType) && TextUtils.isEmpty(fileExtension)) {
            return false;
        }
        return matches(mimeType, ADOBE_AI_MIME_TYPE)
                || matches(fileExtension, ADOBE_AI_FILE_EXTENSION);
    }

    /**
     * Only the "aep" extension can make this true.
     */
    public static boolean isAdobeAepFile(String mimeType, String fileExtension) {
        if (TextUtils.isEmpty(mimeType) && TextUtils.isEmpty(fileExtension)) {
            return false;
        }
        return matches(mimeType, ADOBE_AEP_MIME_TYPE)
                || matches(fileExtension, ADOBE_AEP_FILE_EXTENSION);
    }

    /**
     * Only the "lrtemplate" extension can make this true.
     */
    public static boolean isAdobeLrFile(String mimeType, String fileExtension) {
        if (TextUtils.isEmpty(mimeType) && TextUtils.isEmpty(fileExtension)) {
            return false;
        }
        return matches(mimeType, ADOBE_LR_MIME_TYPE)
                || matches(fileExtension, ADOBE_LR_FILE_EXTENSION);
    }

    /**
     * Only the "xd" extension can make this true.
     */
    public static boolean isAdobeXdFile(String mimeType, String fileExtension) {
        if (TextUtils.isEmpty(mimeType) && TextUtils.isEmpty(fileExtension)) {
            return false;
        }
        return matches(mimeType, ADOBE_XD_MIME_TYPE)
                || matches(fileExtension, ADOBE_XD_FILE_EXTENSION);
    }

    /**
     * Only the "dw" extension can make this true.
     */
    public static boolean isAdobeDwFile(String mimeType, String fileExtension) {
        if (TextUtils.isEmpty(mimeType) && TextUtils.isEmpty(fileExtension)) {
            return false;
        }
        return matches(mimeType, ADOBE_DW_MIME_TYPE)
                || matches(fileExtension, ADOBE_DW_FILE_EXTENSION);
    }

    /**
     * Only the "au" extension can make this true.
     */
    public static boolean isAdobeAuFile(String mimeType, String fileExtension) {
        if (TextUtils.isEmpty(mimeType) && TextUtils.isEmpty(fileExtension)) {
            return false;
        }
        return matches(mimeType, ADOBE_AU_MIME_TYPE)
                || matches(fileExtension, ADOBE_AU_FILE_EXTENSION);
    }

    /**
     * Returns true for "rp" or "rplib"; the MIME argument matters only for the empty-input guard.
     */
    public static boolean isDesignAxureFile(String mimeType, String fileExtension) {
        if (TextUtils.isEmpty(mimeType) && TextUtils.isEmpty(fileExtension)) {
            return false;
        }
        return matches(mimeType, DESIGN_RP_MIME_TYPE)
                || matches(fileExtension, DESIGN_RP_FILE_EXTENSION);
    }

    /**
     * Returns true only for the "sketch" extension.
     */
    public static boolean isDesignSketchFile(String mimeType, String fileExtension) {
        if (TextUtils.isEmpty(mimeType) && TextUtils.isEmpty(fileExtension)) {
            return false;
        }
        return matches(mimeType, DESIGN_SKETCH_MIME_TYPE)
                || matches(fileExtension, DESIGN_SKETCH_FILE_EXTENSION);
    }

    /**
     * HTML文件
     * @param mimeType text/html
     * @param fileExtension html
     */
    public static boolean isTextHtmlFile(String mimeType, String fileExtension) {

        // Either input matching is enough; both empty gives false.
        if (TextUtils.isEmpty(mimeType) && TextUtils.isEmpty(fileExtension)) {
            return false;
        }

        return matches(mimeType, TEXT_HTML_MIME_TYPE)
                || matches(fileExtension, TEXT_HTML_FILE_EXTENSION);

    }

    public static boolean isTextXmlFile(String mimeType, String fileExtension) {

        // Any of the three XML MIME types, or the extension "xhtml" or "xml", returns true.
        if (TextUtils.isEmpty(mimeType) && TextUtils.isEmpty(fileExtension)) {
            return false;
        }

        return matches(mimeType, TEXT_XML_MIME_TYPE)
                || matches(fileExtension, TEXT_XML_FILE_EXTENSION);
    }

    public static boolean isTextJSFile(String mimeType, String fileExtension) {

        // Matches "text/javascript" or the "js" extension.
        if (TextUtils.isEmpty(mimeType) && TextUtils.isEmpty(fileExtension)) {
            return false;
        }

        return matches(mimeType, TEXT_JS_MIME_TYPE)
                || matches(fileExtension, TEXT_JS_FILE_EXTENSION);
    }

    public static boolean isTextCssFile(String mimeType, String fileExtension) {

        // Matches "text/css" or the "css" extension.
        if (TextUtils.isEmpty(mimeType) && TextUtils.isEmpty(fileExtension)) {
            return false;
        }

        return matches(mimeType, TEXT_CSS_MIME_TYPE)
                || matches(fileExtension, TEXT_CSS_FILE_EXTENSION);
    }


    public static boolean isTextJsonFile(String mimeType, String fileExtension) {

        // Matches either JSON MIME type or the "json" or "jsonld" extension.
        if (TextUtils.isEmpty(mimeType) && TextUtils.isEmpty(fileExtension)) {
            return false;
        }

        return matches(mimeType, TEXT_JSON_MIME_TYPE)
                || matches(fileExtension, TEXT_JSON_FILE_EXTENSION);
    }

    public static boolean isTextMdFile(String mimeType, String fileExtension) {

        // Matches "text/markdown" or the "md" extension.
        if (TextUtils.isEmpty(mimeType) && TextUtils.isEmpty(fileExtension)) {
            return false;
        }

        return matches(mimeType, TEXT_MD_MIME_TYPE)
                || matches(fileExtension, TEXT_MD_FILE_EXTENSION);
    }


    /**
     * Any of the five word-processing extensions, including the template forms, returns true.
     */
    public static boolean isDocFile(String fileExtension) {
        if (fileExtension == null) {
            return false;
        }
        return matches(fileExtension, OFFICE_DOC_FILE_EXTENSION);
    }

    /**
     * Only the two MIME types in OFFICE_DOC_MIME_TYPE count; the macro and template MIME types
     * produced by getAppDefaultMimeType are not in that list.
     */
    public static boolean isDocFile(String mimeType, String fileExtension) {
        if (TextUtils.isEmpty(mimeType) && TextUtils.isEmpty(fileExtension)) {
            return false;
        }
        return matches(mimeType, OFFICE_DOC_MIME_TYPE)
                || matches(fileExtension, OFFICE_DOC_FILE_EXTENSION);
    }

    /**
     * Includes "csv" through OFFICE_XLS_FILE_EXTENSION.
     */
    public static boolean isXlsFile(String fileExtension) {
        if (fileExtension == null) {
            return false;
        }
        return matches(fileExtension, OFFICE_XLS_FILE_EXTENSION);
    }

    /**
     * Either spreadsheet MIME type or any listed spreadsheet extension is enough.
     */
    public static boolean isXlsFile(String mimeType, String fileExtension) {
        if (TextUtils.isEmpty(mimeType) && TextUtils.isEmpty(fileExtension)) {
            return false;
        }
        return matches(mimeType, OFFICE_XLS_MIME_TYPE)
                || matches(fileExtension, OFFICE_XLS_FILE_EXTENSION);
    }

    /**
     * Any of the eleven presentation extensions returns true.
     */
    public static boolean isPptFile(String fileExtension) {
        if (fileExtension == null) {
            return false;
        }
        return matches(fileExtension, OFFICE_PPT_FILE_EXTENSION);
    }

    /**
     * Only the two MIME types in OFFICE_PPT_MIME_TYPE count as a MIME match here.
     */
    public static boolean isPptFile(String mimeType, String fileExtension) {
        if (TextUtils.isEmpty(mimeType) && TextUtils.isEmpty(fileExtension)) {
            return false;
        }
        return matches(mimeType, OFFICE_PPT_MIME_TYPE)
                || matches(fileExtension, OFFICE_PPT_FILE_EXTENSION);
    }

    /**
     * Reads index 0 of KINGSOFT_FILE_EXTENSION, which is "kdoc".
     */
    public static boolean isKingsoftDocFile(String fileExtension) {
        if (fileExtension == null) {
            return false;
        }
        return matches(fileExtension, KINGSOFT_FILE_EXTENSION[0]);
    }

    /**
     * Reads index 2, which is "kppt"; this ties the method to the array's order.
     */
    public static boolean isKingsoftPptFile(String fileExtension) {
        if (fileExtension == null) {
            return false;
        }
        return matches(fileExtension, KINGSOFT_FILE_EXTENSION[2]);
    }

    /**
     * Reads index 1, which is "kxls".
     */
    public static boolean isKingsoftXlsFile(String fileExtension) {
        if (fileExtension == null) {
            return false;
        }
        return matches(fileExtension, KINGSOFT_FILE_EXTENSION[1]);
    }

    /**
     * Compares against a literal extension rather than a table.
     */
    public static boolean isDingTalkAformFile(String fileExtension) {
        if (fileExtension == null) {
            return false;
        }

        return matches(fileExtension, "aform");
    }

    /**
     * Two literal extensions qualify: "awbd" or "adraw".
     */
    public static boolean isDingTalkAwbdFile(String fileExtension) {
        if (fileExtension == null) {
            return false;
        }

        return matches(fileExtension, "awbd") || matches(fileExtension, "adraw");

    }

    /**
     * Literal comparison against "amind", ignoring case and surrounding spaces.
     */
    public static boolean isDingTalkAmindFile(String fileExtension) {
        if (fileExtension == null) {
            return false;
        }
        return matches(fileExtension, "amind");
    }

    /**
     * Literal comparison against "axls".
     */
    public static boolean isDingTalkAxlsFile(String fileExtension) {
        if (fileExtension == null) {
            return false;
        }
        return matches(fileExtension, "axls");
    }

    /**
     * Literal comparison against "adoc".
     */
    public static boolean isDingTalkAdocFile(String fileExtension) {
        if (fileExtension == null) {
            return false;
        }
        return matches(fileExtension, "adoc");
    }

    /**
     * 钉钉的演示文档
     *
     * @param fileExtension
     * @return
     */
    public static boolean isDingTalkApptFile(String fileExtension) {
        // Literal comparison against "appt".
        if (fileExtension == null) {
            return false;
        }
        return matches(fileExtension, "appt");
    }

    /**
     * Literal comparison against "able".
     */
    public static boolean isDingTalkAbleFile(String fileExtension) {
        if (fileExtension == null) {
            return false;
        }
        return matches(fileExtension, "able");
    }


    /**
     * Matches "key" only; the "keynote" extension known to getAppDefaultMimeType does not pass
     * here.
     */
    public static boolean isAppleKeyNoteFile(String fileExtension) {
        if (fileExtension == null) {
            return false;
        }
        return matches(fileExtension, APPLE_KEY_FILE_EXTENSION);
    }

    /**
     * Apple Key Note文件
     *
     * @param mimeType      application/vnd.apple.keynote
     * @param fileExtension key
     */
    public static boolean isAppleKeyNoteFile(String mimeType, String fileExtension) {

        // The guard tests the two inputs in the opposite order from its siblings, but with the
        // same result: false only when both are empty.
        if (TextUtils.isEmpty(fileExtension) && TextUtils.isEmpty(mimeType)) {
            return false;
        }

        return matches(mimeType, APPLE_KEY_MIME_TYPE)
                || matches(fileExtension, APPLE_KEY_FILE_EXTENSION);

    }

    /**
     * Apple Number文件
     *
     * @param mimeType      application/vnd.apple.numbers
     * @param fileExtension numbers
     */
    public static boolean isAppleNumberFile(String mimeType, String fileExtension) {

        // The numbers MIME type or the "numbers" extension is enough.
        if (TextUtils.isEmpty(mimeType) && TextUtils.isEmpty(fileExtension)) {
            return false;
        }

        return matches(mimeType, APPLE_NUMBERS_MIME_TYPE)
                || matches(fileExtension, APPLE_NUMBERS_FILE_EXTENSION);

    }

    /**
     * Apple Number文件
     *
     * @param fileExtension numbers
     */
    public static boolean isAppleNumberFile(String fileExtension) {
        // Extension-only form; null is rejected before matching.
        if (fileExtension == null) {
            return false;
        }

        return matches(fileExtension, APPLE_NUMBERS_FILE_EXTENSION);

    }

    /**
     * Apple PAGES文件
     *
     * @param fileExtension pages
     */
    public static boolean isApplePagesFile(String fileExtension) {
        // Extension-only form for "pages".
        if (fileExtension == null) {
            return false;
        }

        return matches(fileExtension, APPLE_PAGES_FILE_EXTENSION);

    }

    /**
     * Apple PAGES文件
     *
     * @param mimeType      application/vnd.apple.pages
     * @param fileExtension pages
     */
    public static boolean isApplePagesFile(String mimeType, String fileExtension) {

        // The pages MIME type or the "pages" extension is enough.
        if (TextUtils.isEmpty(mimeType) && TextUtils.isEmpty(fileExtension)) {
            return false;
        }

        return matches(mimeType, APPLE_PAGES_MIME_TYPE)
                || matches(fileExtension, APPLE_PAGES_FILE_EXTENSION);

    }

    /**
     * Reads both tables through their getters; any of the three ebook MIME types or four
     * extensions returns true.
     */
    public static boolean isEBookFile(String mimeType, String fileExtension) {
        if (TextUtils.isEmpty(mimeType) && TextUtils.isEmpty(fileExtension)) {
            return false;
        }
        return matches(mimeType, getEbookMimeType())
                || matches(fileExtension, getEbookFileExtension());
    }

    /* **********公用的方法*************/
    public static boolean matches(String mime, String[] listSupports) {
        // A null or zero-length table never matches, which is how the empty MIME arrays make their
        // checks depend on the extension alone.
        if (null == listSupports || listSupports.length <= 0) {
            return false;
        }

        // Returns on the first equal entry, so repeated entries in a table are harmless and table
        // order does not affect the result.
        for (String str : listSupports) {
            if (matches(mime, str)) {
                return true;
            }
        }

        return false;
    }

    public static boolean matches(String fileMimeType, String type) {
        // Either side being null or "" yields false, so a missing value never matches anything,
        // not even another empty string.
        if (TextUtils.isEmpty(fileMimeType) || TextUtils.isEmpty(type)) {
            return false;
        }

        // Both sides are trimmed and compared without regard to case: " JPG " against "jpg" is
        // true. The lowercase step before the comparison does not change the outcome of
        // equalsIgnoreCase.
        return fileMimeType.toLowerCase()
                .trim()
                .equalsIgnoreCase(type.trim());
    }

    /* **********公用的方法-end*************/

    /**
     * 获取文件名的后缀名
     *
     * @param fileName 文件名
     * @return 如果存在， 则返回 不包含 "." 非空字符串；否则，返回null
     */
    public static String getFileNameExtension(String fileName) {
        // Null or empty names fall through to the null result.
        if (!TextUtils.isEmpty(fileName)) {
            // Only the last dot counts, so "backup.tar.gz" yields "gz".
            int index = fileName.lastIndexOf('.');
            // Index 0 is excluded, so a name like ".profile" has no extension; a trailing dot as
            // in "file." is excluded too, and a name with no dot gives -1 and also returns null.
            if (index > 0 && index < fileName.length() - 1) {
                // Lowercased here, which lets callers compare with plain equals against the
                // lowercase EXTENSION_ constants.
                return fileName.substring(index + 1).toLowerCase();
            }
        }
        return null;
    }

    /**
     * @param fileName 文件名
     * @param contentTypeFromHttpHeader 从http头中获取到的mime type
     * @return 对应的mime type
     */
    public static String inferMimeType(String fileName, final String contentTypeFromHttpHeader) {
        // Resolution order: a few fixed extensions override everything; otherwise a specific
        // header is kept as given; an uninformative header falls back to extension lookups; the
        // last step guarantees a non-null, lowercase result.
        String fileNameExtension = getFileNameExtension(fileName);
        // Any header other than text/plain, octet-stream or empty is kept unless the extension is
        // one of the four fixed ones, and is only lowercased at the end.
        String mimeType = contentTypeFromHttpHeader;
        // An exact, case-insensitive whole-string comparison, so a header with parameters such as
        // a charset does not equal text/plain and is returned as given, lowercased.
        boolean isContentTypeTextPlain = MIME_TYPE_TEXT_PLAIN.equalsIgnoreCase(contentTypeFromHttpHeader);
        // These four extensions win even over a specific header: "Report.PDF" with header
        // "text/html" returns "application/pdf".
        if (EXTENSION_EML.equals(fileNameExtension)) {
            mimeType = "message/rfc822";
        } else if (EXTENSION_XMIND.equals(fileNameExtension)) {
            // A fixed value for xmind files, returned lowercased like every result.
            mimeType =  "*/xmind";
        } else if (EXTENSION_APK.equals(fileNameExtension)) {
            mimeType = "application/vnd.android.package-archive";
        } else if (EXTENSION_PDF.equals(fileNameExtension)) {
            mimeType = "application/pdf";
        } else if (isContentTypeTextPlain
                || MIME_TYPE_OCTET_STREAM.equalsIgnoreCase(contentTypeFromHttpHeader)
                || TextUtils.isEmpty(contentTypeFromHttpHeader)) {
            // Reached only when the header is text/plain, octet-stream or empty; the platform
            // table is tried before the app's own table.
            if (!TextUtils.isEmpty(fileNameExtension)) {
                // 从 android 系统 拿到 mime type
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileNameExtension);
                // If the platform table has no entry, the app table in getAppDefaultMimeType is
                // tried next, which also fills the shared cache.
                if (TextUtils.isEmpty(mimeType)) {
                    // 从 app 本地 获取 mime type
                    mimeType = getAppDefaultMimeType(fileNameExtension);
                    // As a last guess, "data.abc" with an empty header becomes "application/abc"
                    // if neither table knows "abc"; with a text/plain header the value is left
                    // null so the fallback below restores text/plain.
                    if (TextUtils.isEmpty(mimeType)) {
                        // 自定义 mime type
                        mimeType = !isContentTypeTextPlain ? "application/" + fileNameExtension : null;
                    }
                }
            } else {
                // 如果不是txt格式的
                mimeType = !isContentTypeTextPlain ? MIME_TYPE_OCTET_STREAM : null;
            }
        }

        // 如果最终没有获取到文件的mimeType，并且http header中的contentType是text/plain，则
        // 使用text/plain作为文件的mimeType
        if (mimeType == null || TextUtils.isEmpty(mimeType)) {
            // Without a usable result, a text/plain header yields text/plain and everything else,
            // including a null header with no extension, yields octet-stream.
            if (isContentTypeTextPlain) {
                mimeType = MIME_TYPE_TEXT_PLAIN;
            } else {
                mimeType = MIME_TYPE_OCTET_STREAM;
            }
        }

        // Lowercases with the default locale, so a kept header such as "Image/PNG" is returned as
        // "image/png".
        return mimeType.toLowerCase(Locale.getDefault());
    }

    /**
     * 通常 是一个自定义的 mime type
     *
     * @param extension 扩展名 （不带 .）
     * @return
     */
    public static String getAppDefaultMimeType(String extension) {
        // Null in gives null out, and nothing is cached.
        if (extension == null) {
            return null;
        }

        // Lowercasing first makes both the cache key and the equals chain case-insensitive: "DOCX"
        // and "docx" share one entry.
        extension = extension.toLowerCase();
        // A cache hit returns at once; only extensions that resolved to a non-null type are ever
        // present.
        if (sMimeTypeMap != null) {
            String mime = sMimeTypeMap.get(extension);
            if (mime != null) {
                return mime;
            }
        }

        // Stays null when no branch below matches, and then nothing is cached.
        String mimeType = null;

        /**
         * Kingsoft File
         */
        if (EXTENSION_WPS.equals(extension)) {
            // Maps "wps" to the works MIME type.
            mimeType = "application/vnd.ms-works";

            /*
             * Microsoft Office Word
             */
        } else if (EXTENSION_DOC.equals(extension) || "dot".equals(extension)
                || EXTENSION_DOCX.equals(extension)) {
            // "doc", "dot" and "docx" all map to the same legacy word MIME type.
            mimeType = "application/msword";
        } else if ("dotx".equals(extension)) {
            // Only "dotx" gets the word template type.
            mimeType = "application/vnd.openxmlformats-officedocument.wordprocessingml.template";
        } else if ("docm".equals(extension) || "dotm".equals(extension)) {
            // "docm" and "dotm" both map to the wordprocessingml document type.
            mimeType =
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            /*
             * Microsoft Office Excel
             */
        } else if (EXTENSION_XLS.equals(extension) || "xlt".equals(extension)
                || "xla".equals(extension) || "xlw".equals(extension)
                || "xlc".equals(extension) || "xlm".equals(extension)
                || EXTENSION_XLSX.equals(extension)) {
            // Seven spreadsheet extensions, including "xlsx", share the legacy excel MIME type.
            mimeType = "application/vnd.ms-excel";
        } else if ("xltx".equals(extension)) {
            // Only "xltx" gets the spreadsheet template type.
            mimeType = "application/vnd.openxmlformats-officedocument.spreadsheetml.template";
        } else if ("xlsm".equals(extension) || "xltm".equals(extension)
                || "xlam".equals(extension) || "xlsb".equals(extension)) {
            // "xlsm", "xltm", "xlam" and "xlsb" all map to the spreadsheetml sheet type.
            mimeType =
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            /*
             * Microsoft Office PowerPoint
             */
        } else if (EXTENSION_PPT.equals(extension) || "pps".equals(extension)
                || "pot".equals(extension) || "ppa".equals(extension)
                || EXTENSION_PPTX.equals(extension)) {
            // "ppt", "pps", "pot", "ppa" and "pptx" share the legacy presentation MIME type.
            mimeType = "application/vnd.ms-powerpoint";
        } else if ("potx".equals(extension)) {
            // Only "potx" gets the presentation template type.
            mimeType = "application/vnd.openxmlformats-officedocument.presentationml.template";
        } else if ("ppsx".equals(extension)) {
            // Only "ppsx" gets the slideshow type.
            mimeType = "application/vnd.openxmlformats-officedocument.presentationml.slideshow";
        } else if ("ppam".equals(extension) || "pptm".equals(extension)
                || "potm".equals(extension) || "ppsm".equals(extension)) {
            // Four macro and add-in presentation extensions map to the presentationml presentation
            // type.
            mimeType =
                    "application/vnd.openxmlformats-officedocument.presentationml.presentation";

            /*
             * Microsoft OneNote
             */
        } else if ("onetoc".equals(extension) || "onetoc2".equals(extension)
                || "onetmp".equals(extension) || "onepkg".equals(extension)) {
            // All four notebook extensions share one MIME type.
            mimeType = "application/onenote";
            /*
             * PowerPoint 幻灯片和幻灯片库文档
             */

        } else if ("sldx".equals(extension)) {
            // Only "sldx" gets the slide type.
            mimeType = "application/vnd.openxmlformats-officedocument.presentationml.slide";
        } else if ("sldm".equals(extension)) {
            // "sldm" maps to the presentation type rather than the slide type.
            mimeType = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
        } else if ("keynote".equals(extension)) {
            // Matches the extension string "keynote", which differs from the "key" in
            // APPLE_KEY_FILE_EXTENSION.
            mimeType = "application/vnd.apple.keynote";
        } else if ("pages".equals(extension)) {
            // Same MIME type as APPLE_PAGES_MIME_TYPE.
            mimeType = "application/vnd.apple.pages";
        } else if ("numbers".equals(extension)) {
            // Same MIME type as APPLE_NUMBERS_MIME_TYPE.
            mimeType = "application/vnd.apple.numbers";
        }

        // The map is created on the first call even when the result is null, so it exists from
        // then on.
        if (null == sMimeTypeMap) {
            sMimeTypeMap = new HashMap<>();
        }
        // Only hits are stored, so an unknown extension runs the whole comparison chain again on
        // every call.
        if (null != mimeType) {
            sMimeTypeMap.put(extension, mimeType);
        }

        // Null means the extension is not in this table; inferMimeType then falls back to its own
        // guess.
        return mimeType;
    }


    /**
     * 根据扩展名获取稍大图标的图标
     *
     * @param extension 不带 "."的 扩展名
     * @return 对应的 app 本地 设计的 图标 int id
     */
    public static int getResIdByExtension(String extension) {
        // Passes an empty MIME string, so the returned object is built from the extension alone,
        // and its getFileIconResId value is returned directly.
        return FileTypeDetector.fillFileType("", extension).getFileIconResId();
    }


    /**
     * Rejects empty input, then compares against the cloud video table.
     */
    public static boolean isCloudSupportedVideoFile(String fileExtension) {
        if (TextUtils.isEmpty(fileExtension)) {
            return false;
        }

        return matches(fileExtension, CLOUD_SUPPORT_VIDEO_FILE_EXTENSION);
    }

    /**
     * Empty input returns false before the player switch is read.
     */
    public static boolean isLocalSupportedVideoFile(String fileExtension) {
        if (TextUtils.isEmpty(fileExtension)) {
            return false;
        }

        // The handle is fetched on every call, so a change made through CommonModuleDelegate takes
        // effect on the next check.
        Function0<Boolean> useYoukuPlayerHandle = CommonModuleDelegate.INSTANCE.getUseYoukuPlayerHandle();
        // A missing handle counts as enabled, so the YOUKU_LOCAL_SUPPORT_VIDEO_FILE_EXTENSION
        // table is the default.
        boolean enableYouku = useYoukuPlayerHandle == null ? true : useYoukuPlayerHandle.invoke();

        // Exactly one table is used: "rmvb" is true when the switch is on but false with
        // APOLLO_LOCAL_SUPPORT_VIDEO_FILE_EXTENSION, while "m2ts" is the reverse.
        return (enableYouku) ? matches(fileExtension, YOUKU_LOCAL_SUPPORT_VIDEO_FILE_EXTENSION)
                : matches(fileExtension, APOLLO_LOCAL_SUPPORT_VIDEO_FILE_EXTENSION);
    }

    /**
     * Matching ignores case, so mixed-case entries such as "CATPart" also match "catpart".
     */
    public static boolean isCad3DFile(String extension) {
        if (TextUtils.isEmpty(extension)) {
            return false;
        }
        return matches(extension, CAD_3D_EXTENSION);
    }

    /**
     * Only "dxf" and "dwg" qualify.
     */
    public static boolean isCad2DFile(String extension) {
        if (TextUtils.isEmpty(extension)) {
            return false;
        }
        return matches(extension, CAD_2D_EXTENSION);
    }

    /**
     * Tries the short 2D table first; empty or null input is false in both checks.
     */
    public static boolean isCadFile(String extension) {
        return isCad2DFile(extension) || isCad3DFile(extension);
    }

    /**
     * 获取支持的 media 的扩展名
     *
     * @return
     */
    public static Set<String> getMediaExtension() {
        // Builds a new set on every call from the image table and all three video tables; audio
        // extensions are not included. Repeats collapse, so "mp4", present in three video tables,
        // appears once.
        final Set<String> mediaSet = new HashSet<>();
        mediaSet.addAll(Arrays.asList(SYSTEM_IMAGE_FILE_EXTENSION));
        mediaSet.addAll(Arrays.asList(CLOUD_SUPPORT_VIDEO_FILE_EXTENSION));
        mediaSet.addAll(Arrays.asList(YOUKU_LOCAL_SUPPORT_VIDEO_FILE_EXTENSION));
        mediaSet.addAll(Arrays.asList(APOLLO_LOCAL_SUPPORT_VIDEO_FILE_EXTENSION));

        return mediaSet;
    }

}
