package com.taobao.tixel.content.image;

/**
 * How a colour palette (lookup table) image is laid out: the 2x2 matrix of its cell grid.
 */
public class ColorPaletteDescription {
    public int m11;
    public int m12;
    public int m21;
    public int m22;
}
