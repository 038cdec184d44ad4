package com.youku.android.fusionad;

/**
 * One decoded frame waiting to be rendered: the codec's output buffer index, its presentation time
 * and whether it ends the stream.
 */
public class OPRVideoFrame {
    public int mediaCodecIndex;
    public long ptsMillis;
    public boolean eos;
}
