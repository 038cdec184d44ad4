/*
 * Native render filter that loads alixplayer, gets its handle from native init through the base
 * constructor, frees it in destruct, and passes mixed-texture entries (a render type plus x, y, w,
 * h) to native code.
 */
package com.youku.alixplayer.filter;

import com.youku.alixplayer.util.Destructable;
import com.youku.alixplayer.util.SystemSoLoader;

public class MixedTextureRenderFilter extends IRenderFilter implements Destructable {

    static {
        SystemSoLoader.load("alixplayer");
    }

    public MixedTextureRenderFilter() {
        super();
    }

    @Override
    public native long init();

    private native void deinit();

    @Override
    public void destruct() {
        deinit();
    }

    public native void addMixedTextureInfo(int renderType, float x, float y, float w, float h);
}
