package com.taobao.taopai.business.template.mlt;

/**
 * The kind of media a basic producer plays.
 */
public enum MLTMediaType {
    video,
    image,
    audio
}
