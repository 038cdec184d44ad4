/*
 * Wraps a native render filter: it loads the alixplayer library once per class, gets its native
 * handle through the base constructor's call to init, and frees it in destruct.
 */
package com.youku.alixplayer.filter;

import com.youku.alixplayer.util.Destructable;
import com.youku.alixplayer.util.SystemSoLoader;

public class AlphaMaskRenderFilter extends IRenderFilter implements Destructable {

    static {
        SystemSoLoader.load("alixplayer");
    }

    public AlphaMaskRenderFilter() {
        super();
    }

    @Override
    public native long init();

    private native void deinit();

    @Override
    public void destruct() {
        deinit();
    }
}
