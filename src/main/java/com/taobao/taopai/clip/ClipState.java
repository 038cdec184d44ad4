package com.taobao.taopai.clip;

/**
 * The state of a recorded clip on the timeline.
 */
public enum ClipState {
    CAPTURING,
    READY,
    SELECTED
}
