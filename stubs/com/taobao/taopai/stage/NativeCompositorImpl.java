// Stand-in for the GL stage (the native renderer): the native compositor, for a player or an exporter. It
// renders nothing, as AbstractCompositor says.
package com.taobao.taopai.stage;

import android.content.Context;

import com.taobao.taopai.opengl.DefaultCommandQueue;

import unnamed.TypefaceResolver;

public class NativeCompositorImpl extends AbstractCompositor {
    public NativeCompositorImpl(Context context, DefaultCommandQueue commandQueue, TypefaceResolver fontResolver, boolean forExport) {
        super(context, commandQueue);
    }
}
