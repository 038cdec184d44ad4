package com.taobao.taopai.common;

import com.taobao.taopai.business.image.adaptive.image.ImageOptions;

/**
 * The options of an image request: how the image is shown.
 */
public class Options {
    public ImageOptions imageOptions;
}
