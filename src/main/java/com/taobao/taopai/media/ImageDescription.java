package com.taobao.taopai.media;

/**
 * The orientation and size of the images a source produces.
 */
public class ImageDescription {

    public int orientation;

    public int width;

    public int height;
}
