package com.taobao.taopai.media.ff.lavfi;

import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * The "amix" filter: mixes its inputs into one stream; duration picks which input's length the
 * mix takes ("longest", "shortest", "first"), or the filter's default when null.
 */
public class AudioMix extends NodeCreateInfo {
    public static final String NAME = "amix";

    public static final String DURATION_SHORTEST = "shortest";

    @Nullable
    public String duration;

    public AudioMix() {
        super(NAME);
    }

    @Nullable
    @Override
    public Object[] getArguments() {
        ArrayList<Object> args = new ArrayList<>();
        args.add(KEY_INPUTS);
        args.add(inList.size());
        if (duration != null) {
            args.add(KEY_DURATION);
            args.add(duration);
        }
        return args.toArray();
    }
}
