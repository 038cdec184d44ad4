package com.taobao.taopai.media.ff.lavfi;

/**
 * The "abuffer" filter: a graph input that the app feeds audio of the given sample rate, sample
 * format, channel layout and channel count.
 */
public class AudioBufferSource extends NodeCreateInfo {
    public static final String NAME = "abuffer";

    public int sampleRate;
    public int isampleFormat;
    public long ichannelLayout;
    public int channelCount;

    public AudioBufferSource() {
        super(NAME);
    }

    @Override
    public Object[] getArguments() {
        return new Object[]{
                KEY_SAMPLE_RATE, sampleRate,
                KEY_SAMPLE_FORMAT, isampleFormat,
                KEY_CHANNEL_LAYOUT, ichannelLayout,
                KEY_CHANNEL_COUNT, channelCount};
    }
}
