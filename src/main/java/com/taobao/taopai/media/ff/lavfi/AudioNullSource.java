package com.taobao.taopai.media.ff.lavfi;

/**
 * The "anullsrc" filter: a silent source at a sample rate and channel layout.
 */
public class AudioNullSource extends NodeCreateInfo {
    public static final String NAME = "anullsrc";

    public int sampleRate;
    public long channelLayout;

    public AudioNullSource() {
        super(NAME);
    }

    @Override
    public Object[] getArguments() {
        return new Object[]{KEY_SAMPLE_RATE, sampleRate, KEY_CHANNEL_LAYOUT, channelLayout};
    }
}
