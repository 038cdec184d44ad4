/*
 * Shared subtitle-module constants: a log tag prefix and four integer codes, read by code
 * elsewhere.
 */
package com.youku.alisubtitle.utils;

public class AliSubtitleUtils {
    public static final String TAG                  = "AliSubtitle_";
    public static final int    ALI_SUBTITLE_EVENT   = 950;
    public static final int    ALI_SUBTITLE_DATA_CALLBACK = 1001;
    public static final int    ALI_SUBTITLE_TLOG    = 2001;
    public static final int    ALI_SUBTITLE_DECRYPT = 2002;

}
