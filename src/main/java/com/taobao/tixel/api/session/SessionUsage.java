package com.taobao.tixel.api.session;

/**
 * What a session's document is used for.
 */
public enum SessionUsage {
    UNSPECIFIED,
    VIDEO_CAPTURE,
    VIDEO_EDIT,
    VIDEO_PREVIEW,
    VIDEO_EXPORT,
    VIDEO_IMPORT,
    IMAGE_CAPTURE,
    IMAGE_EDIT,
    IMAGE_PREVIEW
}
