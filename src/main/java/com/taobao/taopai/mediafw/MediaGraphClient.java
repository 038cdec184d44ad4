package com.taobao.taopai.mediafw;

/**
 * Builds or changes a pipeline's graph when the pipeline asks.
 */
public interface MediaGraphClient {
    /**
     * Answers 0 when done.
     */
    int mutate(MediaPipeline pipeline, MediaGraph graph) throws Throwable;
}
