package com.taobao.taopai.mediafw;

/**
 * Commands sent through a pipeline to its nodes.
 */
public final class MediaPipelineSupport {
    /**
     * The seek command; its parameters are the position (ms) and the seek mode.
     */
    public static final int COMMAND_SEEK = 1;

    /**
     * Sets the playback rate; its parameter is the rate's float bits.
     */
    public static final int COMMAND_SET_PLAYBACK_RATE = 2;

    /**
     * Sets the playback state; its parameter is 1 to play, 0 to pause.
     */
    public static final int COMMAND_SET_PLAYBACK_STATE = 3;

    private MediaPipelineSupport() {
    }

    public static int seek(MediaPipeline pipeline, int nodeId, int positionMillis, int mode) {
        return pipeline.sendCommand(nodeId, COMMAND_SEEK, positionMillis, mode);
    }

    public static int setPlaybackRate(MediaPipeline pipeline, int nodeId, float rate) {
        return pipeline.sendCommand(nodeId, COMMAND_SET_PLAYBACK_RATE, Float.floatToIntBits(rate), 0);
    }

    public static int setPlaybackState(MediaPipeline pipeline, int nodeId, int state) {
        return pipeline.sendCommand(nodeId, COMMAND_SET_PLAYBACK_STATE, state, 0);
    }
}
