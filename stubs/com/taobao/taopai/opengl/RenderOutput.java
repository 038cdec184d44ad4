// Stand-in for the GL stage (the native renderer): it renders nothing. A render output is where a frame would be
// drawn; closing it lets go of its surface.
package com.taobao.taopai.opengl;

import java.io.Closeable;

public class RenderOutput implements Closeable {
    @Override
    public void close() {
    }
}
