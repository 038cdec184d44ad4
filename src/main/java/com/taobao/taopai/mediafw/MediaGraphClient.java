package com.taobao.taopai.mediafw;

/**
 * Builds or changes a pipeline's graph when the pipeline asks.
 */
public interface MediaGraphClient {
    void mutate(MediaPipeline pipeline, MediaGraph graph) throws Throwable;
}
