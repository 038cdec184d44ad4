// Stand-in for the tixel document kit (com.taobao.tixel, not served): a group of 2D drawing elements.
package com.taobao.tixel.dom.impl.graphics;

public class DefaultDrawingGroup2D extends AbstractDrawing2D {
    public DefaultDrawingGroup2D() {
    }

    public DefaultDrawingGroup2D(DefaultDrawingGroup2D other) {
        super(other);
    }
}
