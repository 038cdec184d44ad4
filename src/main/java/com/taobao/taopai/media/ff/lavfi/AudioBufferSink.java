package com.taobao.taopai.media.ff.lavfi;

/**
 * The "abuffersink" filter: the end of the graph that the app reads mixed audio from.
 */
public class AudioBufferSink extends NodeCreateInfo {
    public static final String NAME = "abuffersink";

    public AudioBufferSink() {
        super(NAME);
    }
}
