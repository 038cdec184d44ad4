package com.taobao.taopai.mediafw;

/**
 * An error of a media pipeline: the cause, with the node it came from and the error source.
 */
public class MediaPipelineException extends Exception {

    public int nodeId;

    public String nodeName;

    public int source;

    public MediaPipelineException(Throwable cause) {
        super(cause);
    }

    /**
     * The error source reported by the node.
     */
    public int getCode() {
        return source;
    }
}
