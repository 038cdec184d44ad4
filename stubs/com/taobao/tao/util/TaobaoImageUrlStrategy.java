// Stands in for the image URL strategy library (com.taobao.tao, not served): the image qualities.
package com.taobao.tao.util;

public class TaobaoImageUrlStrategy {
    public enum ImageQuality {
        q50, q75, q90
    }
}
