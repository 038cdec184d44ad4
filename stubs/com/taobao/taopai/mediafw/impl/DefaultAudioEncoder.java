// Stand-in for the codec engine's audio encoder node (not served): no codec runs here, so, like
// every encoder stand-in, realizing it fails and it gives no output format.
package com.taobao.taopai.mediafw.impl;

import android.os.Looper;

import com.taobao.taopai.media.MediaCodecContext;
import com.taobao.taopai.mediafw.MediaNodeHost;

public class DefaultAudioEncoder extends MediaCodecEncoder {
    public DefaultAudioEncoder(MediaNodeHost host, Looper looper, MediaCodecContext mediaCodecContext) {
        super(host, looper, mediaCodecContext, 0);
    }
}
