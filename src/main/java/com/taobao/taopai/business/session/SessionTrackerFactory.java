package com.taobao.taopai.business.session;

/**
 * Makes the trackers a session's pieces report to.
 */
public interface SessionTrackerFactory {
}
