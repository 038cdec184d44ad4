// Stands in for the image URL strategy library (com.taobao.tao, not served): the choice of an image URL. The CDN's
// resizing rules are not here, so the URL stays as given.
package com.taobao.tao.util;

import com.taobao.tao.image.ImageStrategyConfig;

public class ImageStrategyDecider {
    public static String decideUrl(String url, int width, int height, ImageStrategyConfig config) {
        return url;
    }
}
