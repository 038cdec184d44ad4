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
    IMAGE_CAPTURE,
    IMAGE_PREVIEW
}
