package com.taobao.taopai.business.session;

/**
 * The part of the work a session is in: recording, or publishing.
 */
public enum SubMission {
    RECORE,
    PUBLISH
}
