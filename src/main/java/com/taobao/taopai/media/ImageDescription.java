package com.taobao.taopai.media;

/**
 * The orientation and size of the images a source produces.
 */
public class ImageDescription {

    /**
     * EXIF orientation; 5 to 8 include a quarter turn.
     */
    public int orientation;

    public int width;

    public int height;

    /**
     * The image format (ImageFormat) of the buffers.
     */
    public int format;

    public int previewSurfaceRotation;

    private boolean isQuarterTurn() {
        return orientation >= 5 && orientation <= 8;
    }

    /**
     * The width once the image is turned upright.
     */
    public int getRotatedWidth() {
        return isQuarterTurn() ? height : width;
    }

    public int getRotatedHeight() {
        return isQuarterTurn() ? width : height;
    }
}
