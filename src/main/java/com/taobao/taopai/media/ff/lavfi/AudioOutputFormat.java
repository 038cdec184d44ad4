package com.taobao.taopai.media.ff.lavfi;

import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * The "aformat" filter: limits its output to the sample rates, sample formats and channel layouts
 * given; a list left null is not limited.
 */
public class AudioOutputFormat extends NodeCreateInfo {
    public static final String NAME = "aformat";

    @Nullable
    public int[] sampleRateList;
    @Nullable
    public int[] isampleFormatList;
    @Nullable
    public long[] ichannelLayoutList;

    public AudioOutputFormat() {
        super(NAME);
    }

    @Nullable
    @Override
    public Object[] getArguments() {
        ArrayList<Object> args = new ArrayList<>();
        if (sampleRateList != null) {
            args.add(KEY_SAMPLE_RATE_LIST);
            args.add(sampleRateList);
        }
        if (isampleFormatList != null) {
            args.add(KEY_SAMPLE_FORMAT_LIST);
            args.add(isampleFormatList);
        }
        if (ichannelLayoutList != null) {
            args.add(KEY_CHANNEL_LAYOUT_LIST);
            args.add(ichannelLayoutList);
        }
        return args.isEmpty() ? null : args.toArray();
    }
}
