/*
 * Keeps the session client it was built with; CompositorTracker declares no methods, so nothing is
 * reported here.
 */
package com.taobao.taopai.tracking.impl;

import com.taobao.taopai.business.session.DefaultSessionClient;
import com.taobao.taopai.tracking.CompositorTracker;

/**
 * The compositor tracker of a session.
 */
public class CompositorTrackerImpl implements CompositorTracker {
    private final DefaultSessionClient sessionClient;

    public CompositorTrackerImpl(DefaultSessionClient sessionClient) {
        this.sessionClient = sessionClient;
    }
}
