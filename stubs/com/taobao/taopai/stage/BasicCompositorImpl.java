// Stand-in for the GL stage (the native renderer): the basic compositor (no fonts), for a player or an exporter. It
// renders nothing, as AbstractCompositor says.
package com.taobao.taopai.stage;

import android.content.Context;

import com.taobao.taopai.opengl.DefaultCommandQueue;


public class BasicCompositorImpl extends AbstractCompositor {
    public BasicCompositorImpl(Context context, DefaultCommandQueue commandQueue, boolean forExport) {
        super(context, commandQueue);
    }
}
