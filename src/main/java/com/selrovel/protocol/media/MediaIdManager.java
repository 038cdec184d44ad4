/*
 * Static helpers that convert media ids between their string forms, decoded MediaId objects, HTTP
 * URLs and storage file names or paths. A leading "@" marks a version 0 id string and a leading
 * "$" marks a version 2 one. getMediaIdVersion reads that prefix, and most methods branch on it
 * and strip it with substring(1) before handing the rest to a MediaIdEncoding. Decoding, URL
 * building and file naming go through the instance from MediaIdEncoding.mediaUrlEncoding(), while
 * encoding back to a string creates a new MediaIdEncoding each time.
 */
package com.selrovel.protocol.media;

import unnamed.StringUtils;

public class MediaIdManager {
    public static void setDefaultDomain(final String mediaDomain, final String downloadDomain) {
        MediaIdEncoding.mediaIdEncoding(mediaDomain, downloadDomain,null);
    }

    public static void setDefaultDomain(final String mediaDomain, final String downloadDomain, final String bizSubDomainFormat) {
        MediaIdEncoding.mediaIdEncoding(mediaDomain, downloadDomain,bizSubDomainFormat);
    }

    /**
     * Only the "@"/"$" prefix is examined and nothing is decoded, so a URL never counts here.
     */
    public static boolean isMediaIdUri(final String uri) {
        return isMediaIdString(uri);
    }

    public static boolean isMediaIdString(final String text){
        if (text == null)
            return false;
        final String trimmed = text.trim();
        // Whitespace is trimmed first and a bare prefix is rejected: " @x" is true, while "@" and
        // " $ " are false.
        return (trimmed.startsWith("@") || trimmed.startsWith("$")) && trimmed.length() > 1;
    }

    /**
     * Compares the already decoded type, and returns false for any null instead of throwing.
     */
    public static boolean checkMediaType(final MediaId mediaId, final MediaType mediaType) throws MediaIdEncodingException {
        if (mediaType == null || mediaId == null || mediaId.getType() == null)
            return false;
        return mediaId.getType().equals(mediaType);

    }

    public static boolean checkMediaType(final String mediaIdString, final MediaType mediaType) throws MediaIdEncodingException {
        if (mediaType == null || !isMediaIdString(mediaIdString))
            return false;
        try {
            final MediaIdEncoding mediaIdEncoding = MediaIdEncoding.mediaUrlEncoding();
            // Version 0 ids decode with mediaIdDecoding and version 2 ids with newMediaIdDecoding.
            // A version 2 decode that yields null counts as a mismatch. Every failure, including a
            // null type after a version 0 decode, is rethrown wrapped in MediaIdEncodingException.
            if(MediaIdManager.getMediaIdVersion(mediaIdString) == 0) {
                return mediaIdEncoding.mediaIdDecoding(mediaIdString.substring(1)).getType().equals(mediaType);
            }else if(2 == getMediaIdVersion(mediaIdString)){
                MediaId mediaId = mediaIdEncoding.newMediaIdDecoding(mediaIdString.substring(1));
                return (mediaId != null && mediaId.getType() == mediaType);
            }
        } catch (Throwable throwable) {
            throw new MediaIdEncodingException(throwable);
        }
        return false;
    }

    /**
     * The upper-cased extension is matched as a suffix of every MediaType name, so "a.jpg" hits
     * IMAGE_JPG and "a.rm" hits VIDEO_RM. "JPEG" has no constant of its own and is accepted by the
     * final check. fileName must not be null.
     */
    public static boolean isTypeSupported(final String fileName) {
        final String e = getExtension(fileName);
        if (e == null) {
            return false;
        }
        final MediaType[] mediaTypes = MediaType.values();
        // 33 is the number of MediaType constants, FILE_UNKNOWN included, so the loop covers the
        // whole enum.
        for (int i = 0; i < 33; i++) {
            if (mediaTypes[i].name().endsWith(e)) {
                return true;
            }
        }
        return "JPEG".equals(e);
    }

    /**
     * When toUrl is false, or mediaIdString carries neither prefix, mediaIdString comes back unchanged.
     */
    public static String transferTo(final String mediaIdString, final boolean toUrl) throws MediaIdEncodingException {
        String result = mediaIdString;
        if (toUrl) {
            final int mediaIdVersion = MediaIdManager.getMediaIdVersion(mediaIdString);
            if (mediaIdVersion == 0) {
                final MediaIdEncoding mediaUrlEncoding = MediaIdEncoding.mediaUrlEncoding();
                // Version 0 returns straight from the encoder with no image parameters and both
                // flags false. Version 2 goes through newMediaIdToUrlWithParas.
                return mediaUrlEncoding.mediaIdToUrlWithParas(mediaIdString.substring(1), null, false,false);
            } else if (mediaIdVersion == 2) {
                final MediaIdEncoding mediaUrlEncoding2 = MediaIdEncoding.mediaUrlEncoding();
                result = mediaUrlEncoding2.newMediaIdToUrlWithParas(mediaIdString.substring(1), null);
            }
        }
        return result;
    }

    /**
     * Only the first non-blank character matters: "$" gives 2, "@" gives 0, and null or anything
     * else gives -1. The rest is not checked, so "@" alone is version 0 even though
     * isMediaIdString rejects it.
     */
    public static int getMediaIdVersion(final String mediaIdString) {
        if (mediaIdString == null) {
            return -1;
        }
        final String trim = mediaIdString.trim();
        if (trim.startsWith("$")) {
            return 2;
        }
        if (!trim.startsWith("@")) {
            return -1;
        }
        return 0;
    }

    public static String convertToMediaIdFrom(final MediaIdExtDO mediaIdExt) throws MediaIdEncodingException {
        if (mediaIdExt == null) {
            throw new MediaIdEncodingException("mediaIdExtDO object empty");
        }
        final MediaIdEncoding mediaIdEncoding = new MediaIdEncoding();
        // Builds a version 2 id string: "$" followed by the encoder's V2 form of the extended
        // object.
        return StringUtils.startBuilder("$").append(mediaIdEncoding.encodingV2MediaId(mediaIdExt)).toString();
    }

    public static String convertToDstMediaId(final String mediaIdString, final MediaType mediaType) throws MediaIdEncodingException {
        if (!isMediaIdString(mediaIdString) || mediaType == null) {
            return null;
        }
        // Decodes the id, clones it with the target type's numeric value and re-encodes it. The
        // prefix of the result follows the clone's version, as transferToMediaIdFrom chooses it. A
        // non-id string or null type gives null, not an exception.
        return transferToMediaIdFrom(transferToMediaIdObj(mediaIdString).clone(mediaType.getValue()));
    }

    public static String convertToUrl(final String mediaIdOrUrl) throws MediaIdEncodingException {
        if (mediaIdOrUrl == null) {
            return null;
        }
        // An "@" id goes through mediaIdToUrlWithParas, and every other id, which here can only be
        // "$", goes through newMediaIdToUrlWithParas. Strings starting with "http", which includes
        // "https", pass through unchanged, and anything else throws.
        if (isMediaIdString(mediaIdOrUrl)) {
            if (getMediaIdVersion(mediaIdOrUrl) == 0) {
                return MediaIdEncoding.mediaUrlEncoding().mediaIdToUrlWithParas(mediaIdOrUrl.substring(1), null, false,false);
            }
            return MediaIdEncoding.mediaUrlEncoding().newMediaIdToUrlWithParas(mediaIdOrUrl.substring(1), null);
        } else if (mediaIdOrUrl.startsWith("http") || mediaIdOrUrl.startsWith("https")) {
            return mediaIdOrUrl;
        } else {
            throw new MediaIdEncodingException("input must be start with @/$/http/https");
        }
    }

    public static AuthType getAuthType(final String mediaIdString) throws MediaIdEncodingException {
        // Decodes by prefix, then maps the id's numeric auth type through AuthType.getAuthType.
        final MediaId mediaIdObj = transferToMediaIdObj(mediaIdString);
        return getAuthType(mediaIdObj);
    }

    public static AuthType getAuthType(final MediaId mediaId) throws MediaIdEncodingException {
        return AuthType.getAuthType(mediaId.getAuthType());
    }

    public static String transferToMediaIdFrom(final MediaId mediaId) throws MediaIdEncodingException {
        if (mediaId == null) {
            throw new MediaIdEncodingException("mediaId object empty");
        }
        // Version 2 objects are converted to their extended form and written with "$". Every other
        // version is encoded in the version 0 form with "@".
        if (mediaId.getVersion() == 2) {
            final MediaIdEncoding mediaIdEncoding = new MediaIdEncoding();
            return StringUtils.startBuilder("$").append(mediaIdEncoding.encodingV2MediaId(MediaIdExtUtils.convertFrom(mediaId))).toString();
        }
        final MediaIdEncoding mediaIdEncoding2 = new MediaIdEncoding();
        return StringUtils.startBuilder("@").append(mediaIdEncoding2.encodingMediaId(mediaId)).toString();
    }

    public static MediaId transferToMediaIdObj(final String mediaIdString) throws MediaIdEncodingException {
        final int mediaIdVersion = getMediaIdVersion(mediaIdString);
        final MediaIdEncoding mediaUrlEncoding = MediaIdEncoding.mediaUrlEncoding();
        MediaId result = null;
        // Only a "$" prefix selects the version 2 decoder. Everything else, even a string with no
        // prefix, loses its first character and goes to the version 0 decoder. Version 0 failures,
        // including a null input whose substring fails, are wrapped in MediaIdEncodingException,
        // while anything the version 2 decoder throws propagates as is.
        if (2 == mediaIdVersion) {
            result = mediaUrlEncoding.newMediaIdDecoding(mediaIdString.substring(1));
        } else {
            try {
                result = mediaUrlEncoding.mediaIdDecoding(mediaIdString.substring(1));
            } catch (Throwable throwable) {
                throw new MediaIdEncodingException(throwable);
            }
        }
        return result;
    }

    public static String transferToMediaIdFromUrl(final String url) {
        if (url == null) {
            return null;
        }
        // Id strings, and URLs the encoder does not recognise as media paths, come back unchanged.
        if (isMediaIdString(url)) {
            return url;
        }
        if (!MediaIdEncoding.mediaUrlEncoding().isMediaIdPath(url)) {
            return url;
        }
        // v2 media paths live under "ddmedia/"
        final boolean isV2Path = url.contains("ddmedia/");
        // The id comes only from the last path segment: "host/ddmedia/abc.png" gives "abc.png" and
        // then "$abc".
        final int lastSlash = url.lastIndexOf("/");
        if (lastSlash < 0) {
            return url;
        }
        final String fileName = url.substring(lastSlash + 1);
        if (isV2Path) {
            return convertToMediaIdV2FromPath(fileName);
        }
        final String mediaId = convertToMediaIdV1FromPath(fileName);
        // A path that cannot be turned back into a version 0 id falls back to the original URL.
        if (mediaId == null) {
            return url;
        }
        return mediaId;
    }

    /**
     * Maps a version 0 id to its storage file name. imagePara is an "&"-separated parameter list, read
     * only for IMAGE types. "s=<name>" supplies the file name passed on, and a "webp" token
     * selects the "_.webp" form. Non-id input comes back unchanged.
     */
    public static String transferToTfsFile(final String mediaIdString, final String imagePara) throws MediaIdEncodingException {
        if (!isMediaIdString(mediaIdString)) {
            return mediaIdString;
        }
        final String substring = mediaIdString.substring(1);
        final MediaIdEncoding mediaUrlEncoding = MediaIdEncoding.mediaUrlEncoding();
        // The string is always decoded as version 0, whatever its prefix.
        final MediaId mediaId = mediaUrlEncoding.mediaIdDecoding(substring);
        String tfsFile = null;
        boolean userWebp = false;
        if (imagePara != null && mediaId.getType().toString().startsWith("IMAGE")) {
            final String[] split = imagePara.split("&");
            for (int length = split.length, i = 0; i < length; ++i) {
                final String param = split[i];
                // A bare "s=" is too short and is then compared with "webp", so it is ignored.
                // When several "s=" tokens appear, the last one wins: "s=a&WEBP&s=b" gives tfsFile
                // "b" with webp on.
                if (param.length() > 2 && param.startsWith("s=")) {
                    tfsFile = param.substring(param.indexOf("s=") + 2);
                } else if ("webp".equalsIgnoreCase(param)) {
                    userWebp = true;
                }
            }
        }
        final String mediaFileName = mediaUrlEncoding.getMediaFileName(mediaId, substring, tfsFile);
        if (userWebp) {
            return StringUtils.concat2(mediaFileName, "_.webp");
        }
        return mediaFileName;

    }

    public static String transferToHttpUrl(final String mediaIdString) throws MediaIdEncodingException {
        // Plain conversion with no image parameters and webp off.
        return transferToHttpWithParas(mediaIdString, null, false);
    }

    /**
     * Non-id input is returned as is. Any failure, checked or not, is wrapped in
     * MediaIdEncodingException. isSupportWebp reaches only the version 0 conversion.
     */
    public static String transferToHttpWithParas(final String mediaIdString, final String imagePara, final boolean isSupportWebp) throws MediaIdEncodingException {
        // Version -1 covers null and unprefixed strings, which reach the final return unchanged.
        final int mediaIdVersion = getMediaIdVersion(mediaIdString);
        try {
            final MediaIdEncoding mediaUrlEncoding = MediaIdEncoding.mediaUrlEncoding();
            if (mediaIdVersion == 0) {
                return mediaUrlEncoding.mediaIdToUrlWithParas(mediaIdString.substring(1), imagePara, false, isSupportWebp);
            }
            if (2 == mediaIdVersion) {
                return mediaUrlEncoding.newMediaIdToUrlWithParas(mediaIdString.substring(1), imagePara);
            }
            return mediaIdString;
        } catch (Throwable throwable) {
            throw new MediaIdEncodingException(throwable);
        }
    }

    /**
     * mediaIdString is the full id string including its prefix. For version 0 the prefix is dropped before
     * use, and a null mediaIdString is allowed.
     */
    public static String transferToOriginalFileName(final MediaId mediaId, final String mediaIdString) throws MediaIdEncodingException {
        final int version = mediaId.getVersion();
        final MediaIdEncoding mediaUrlEncoding = MediaIdEncoding.mediaUrlEncoding();
        if (version == 2) {
            // The version 2 encoder receives the full string, "$" prefix included.
            return mediaUrlEncoding.getNewMediaFileName(mediaId, mediaIdString);
        }else if(mediaIdString == null){
            return mediaUrlEncoding.getMediaFileName(mediaId, null, null);
        } else {
            return mediaUrlEncoding.getMediaFileName(mediaId, mediaIdString.substring(1), null);
        }
    }

    public static String transferToOriginalFileName(final String mediaIdString) throws MediaIdEncodingException {
        String result = mediaIdString;
        // Non-id strings, null included, come back unchanged. Both id versions end in
        // getMediaFileName with the prefix-less string, and only the decoder differs.
        final int mediaIdVersion = getMediaIdVersion(mediaIdString);
        if (2 == mediaIdVersion) {
            final String substring = mediaIdString.substring(1);
            final MediaId mediaId = MediaIdEncoding.mediaUrlEncoding().newMediaIdDecoding(substring);
            result = MediaIdEncoding.mediaUrlEncoding().getMediaFileName(mediaId, substring, null);
        } else {
            if (mediaIdVersion == 0) {
                final String substring2 = mediaIdString.substring(1);
                final MediaId mediaId2 = MediaIdEncoding.mediaUrlEncoding().mediaIdDecoding(substring2);
                result = MediaIdEncoding.mediaUrlEncoding().getMediaFileName(mediaId2, substring2, null);
            }
            return result;
        }

        return result;
    }

    /**
     * Branches like transferToOriginalFileName(MediaId, String), except that version 2 names gain
     * the "ddmedia/" directory that transferToMediaIdFromUrl looks for.
     */
    public static String convertToOriginalPath(final MediaId mediaId, final String mediaIdString) throws MediaIdEncodingException {
        final int version = mediaId.getVersion();
        final MediaIdEncoding mediaUrlEncoding = MediaIdEncoding.mediaUrlEncoding();
        if (version == 2) {
            return StringUtils.startBuilder("ddmedia/").append(mediaUrlEncoding.getNewMediaFileName(mediaId, mediaIdString)).toString();
        }else if(mediaIdString == null){
            return mediaUrlEncoding.getMediaFileName(mediaId, null, null);
        } else {
            return mediaUrlEncoding.getMediaFileName(mediaId, mediaIdString.substring(1), null);
        }
    }

    public static String convertToMediaIdV2FromPath(final String fileName) {
        final int index = fileName.indexOf(".");
        // Cuts at the first dot, so "abc.png" gives "$abc" and "a.b.c" gives "$a". A name with no
        // dot, or one whose first dot is its last character, is returned unchanged.
        if (index < 0 || index >= fileName.length() - 1) {
            return fileName;
        }
        return StringUtils.startBuilder("$").append(fileName.substring(0, index)).toString();
    }

    public static String convertToMediaIdV1FromPath(final String fileName) {
        final int indexOf = fileName.indexOf(".");
        // Unlike the version 2 form, failure here returns null, and a leading dot is also
        // rejected.
        if (indexOf <= 0 || indexOf >= fileName.length() - 1) {
            return null;
        }
        String mediaId = StringUtils.startBuilder("@").append(fileName.substring(0, indexOf)).toString();
        String extension = fileName.substring(indexOf + 1);
        // Suffixes after the first "_" or "@" are dropped from the extension, so "jpg_100x100" and
        // "png@2x" reduce to "jpg" and "png".
        int index = extension.indexOf("_");
        if (index > 0) {
            extension = extension.substring(0, index);
        }
        final int index2 = extension.indexOf("@");
        if (index2 > 0) {
            extension = extension.substring(0, index2);
        }
        MediaType valueOf = null;
        try {
            // An extension with no IMAGE_ constant makes valueOf throw. That is swallowed, and the
            // whole base name is kept.
            valueOf = MediaType.valueOf(("image" + "_" + extension).toUpperCase());
        } catch (Throwable t) {
        }

        if (valueOf != null) {
            String substring = fileName.substring(0, indexOf);
            // When "IMAGE_" plus the extension names a MediaType, the last two "_" segments are
            // stripped: "abc_100_200.jpg" gives "@abc". With fewer than two underscores the result
            // is null.
            for (int i = 0; i < 2; i++) {
                final int lastIndex = substring.lastIndexOf("_");
                if (lastIndex <= 0) {
                    return null;
                }
                substring = substring.substring(0, lastIndex);
            }
            mediaId = StringUtils.concat2("@", substring);
        }
        try {
            // The candidate is kept only if converting it to an HTTP URL succeeds and gives
            // something other than an id string. An encoding failure leaves null.
            if (!isMediaIdString(MediaIdManager.transferToHttpUrl(mediaId))) {
                return mediaId;
            }
        } catch (final MediaIdEncodingException ex) {
        }

        return null;
    }

    public static String getGifThumbFileName(final String mediaIdString) throws MediaIdEncodingException {
        String mediaId = mediaIdString;
        if (!isMediaIdString(mediaIdString)) {
            return mediaId;
        }
        final String substring = mediaIdString.substring(1);
        // The input is always decoded as version 0. A GIF maps to the file name of a new IMAGE_JPG
        // id that copies its burn flag, height, sequence and width, and any other type maps to its
        // own file name.
        final MediaId mediaIdDecoding = MediaIdEncoding.mediaUrlEncoding().mediaIdDecoding(substring);
        if (!checkMediaType(mediaIdDecoding, MediaType.IMAGE_GIF)) {
            mediaId = transferToOriginalFileName(mediaIdDecoding, null);
        } else {
            final MediaId mediaId2 = new MediaId(MediaType.IMAGE_JPG);
            mediaId2.setBurn(mediaIdDecoding.isBurn());
            mediaId2.setHeight(mediaIdDecoding.getHeight());
            mediaId2.setSequence(mediaIdDecoding.getSequence());
            mediaId2.setWidth(mediaIdDecoding.getWidth());
            mediaId = transferToOriginalFileName(mediaId2, null);
        }
        return mediaId;
    }

    public static String getGifThumbHttpUrl(final String mediaIdString, final String imagePara, final boolean isSupportWebp) throws MediaIdEncodingException {
        String result = mediaIdString;
        if (!isMediaIdString(mediaIdString)) {
            return result;
        }
        final String substring = mediaIdString.substring(1);
        final MediaId mediaIdDecoding = MediaIdEncoding.mediaUrlEncoding().mediaIdDecoding(substring);
        if (!checkMediaType(mediaIdDecoding, MediaType.IMAGE_GIF)) {
            result = transferToHttpWithParas(mediaIdString, imagePara, isSupportWebp);
        } else {
            final MediaId mediaId = new MediaId(MediaType.IMAGE_JPG);
            mediaId.setBurn(mediaIdDecoding.isBurn());
            mediaId.setHeight(mediaIdDecoding.getHeight());
            mediaId.setSequence(mediaIdDecoding.getSequence());
            mediaId.setWidth(mediaIdDecoding.getWidth());
            // The JPG id is re-encoded as an "@" string so it can go through
            // transferToHttpWithParas with the caller's image parameters and webp flag.
            final String encodingMediaId = MediaIdEncoding.mediaUrlEncoding().encodingMediaId(mediaId);
            result = transferToHttpWithParas("@" + encodingMediaId, imagePara, isSupportWebp);
        }
        return result;
    }

    private static String getExtension(final String fileName) {
        // Returns the upper-cased text after the last dot: "a.b.png" gives "PNG", while "a." or a
        // name without a dot gives null.
        final int lastIndex = fileName.lastIndexOf(".");
        if (lastIndex == -1 || lastIndex == fileName.length() - 1) {
            return null;
        }
        return fileName.substring(lastIndex + 1).toUpperCase();
    }
}
