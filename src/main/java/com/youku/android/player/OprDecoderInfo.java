/*
 * Plain holder for one decoder's size, layer, engine, source type, decoder type and output
 * surface.
 */
package com.youku.android.player;

import android.view.Surface;

public class OprDecoderInfo {
    public int width;
    public int height;
    public int layerId;
    public int videoSourceType;
    public int engineId;
    public int decoderType;
    public Surface surface;
}
