package com.taobao.taopai.media.ff.lavfi;

/**
 * The "volume" filter: scales the audio by a factor.
 */
public class AudioVolume extends NodeCreateInfo {
    public static final String NAME = "volume";

    private float volume = 1f;

    public AudioVolume() {
        super(NAME);
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    @Override
    public Object[] getArguments() {
        return new Object[]{KEY_VOLUME, volume};
    }
}
