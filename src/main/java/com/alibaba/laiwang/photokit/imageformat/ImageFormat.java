package com.alibaba.laiwang.photokit.imageformat;

/**
 * The image formats the photo kit tells apart by their first bytes. The order is relied on by
 * ordinal: the four still WebP kinds first (simple and extended are lossy, lossless and extended
 * with alpha keep every pixel), then animated WebP, JPEG, PNG, GIF and BMP.
 */
public enum ImageFormat {
    WEBP_SIMPLE,
    WEBP_LOSSLESS,
    WEBP_EXTENDED,
    WEBP_EXTENDED_WITH_ALPHA,
    WEBP_ANIMATED,
    JPEG,
    PNG,
    GIF,
    BMP,
    UNKNOWN;

    /** Whether it is a still WebP image, which the transcoders turn into JPEG or PNG. */
    public static boolean isWebp(ImageFormat format) {
        return format == WEBP_SIMPLE || format == WEBP_LOSSLESS || format == WEBP_EXTENDED
                || format == WEBP_EXTENDED_WITH_ALPHA;
    }
}
