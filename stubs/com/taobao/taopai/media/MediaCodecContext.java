// Stand-in for the codec engine (MediaCodec wrapper): a platform codec with the format it was
// configured with; the codec nodes that would drive it run no codec here.
package com.taobao.taopai.media;

import android.media.MediaCodec;
import android.media.MediaFormat;

public class MediaCodecContext {
    public final MediaCodec codec;
    public final MediaFormat format;

    public MediaCodecContext(MediaCodec codec, MediaFormat format) {
        this.codec = codec;
        this.format = format;
    }
}
