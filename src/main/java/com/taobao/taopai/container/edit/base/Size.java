package com.taobao.taopai.container.edit.base;

/**
 * A width and height in pixels, such as the size an editor module's panel is shown at.
 */
public class Size {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
