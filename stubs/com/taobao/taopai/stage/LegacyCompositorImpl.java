// Stand-in for the GL stage (the native renderer): the legacy compositor, for a player or an exporter. It
// renders nothing, as AbstractCompositor says.
package com.taobao.taopai.stage;

import android.content.Context;

import com.taobao.taopai.opengl.DefaultCommandQueue;

import unnamed.TypefaceResolver;

public class LegacyCompositorImpl extends AbstractCompositor {
    public LegacyCompositorImpl(Context context, DefaultCommandQueue commandQueue, TypefaceResolver fontResolver, boolean forExport) {
        super(context, commandQueue);
    }
}
