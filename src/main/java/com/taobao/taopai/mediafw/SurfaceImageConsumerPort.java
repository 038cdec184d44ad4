package com.taobao.taopai.mediafw;

/**
 * A sink port fed by rendering into a surface; told before and after each frame is rendered.
 */
public interface SurfaceImageConsumerPort extends ConsumerPort {
    boolean onBeforeBeginRender();

    void onBeginRender();

    void onEndRender();
}
