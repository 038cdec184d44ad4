package com.taobao.taopai.mediafw;

import unnamed.MediaNodeRef;

/**
 * Hears a pipeline's state changes, errors, and its nodes' progress and completion.
 */
public interface MediaPipelineClient {
    void onStateTransition(MediaPipeline pipeline);

    void onError(MediaPipeline pipeline, MediaPipelineException error);

    void onNodeProgress(MediaPipeline pipeline, MediaNodeRef<?> node, float progress);

    void onNodeComplete(MediaPipeline pipeline, MediaNodeRef<?> node, int portIndex);
}
