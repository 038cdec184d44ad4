// Stand-in for the tixel document kit (com.taobao.tixel, not served): a paint of one colour.
package com.taobao.tixel.dom.nle.impl.canvas;

public class DefaultSolidColor {
    private final int color;

    public DefaultSolidColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
