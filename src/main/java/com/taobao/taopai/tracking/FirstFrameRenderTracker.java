package com.taobao.taopai.tracking;

/**
 * Measures how long a session takes, from onStart, to render its first frame.
 */
public interface FirstFrameRenderTracker {

    void onStart();

    void onFrameRendered();
}
