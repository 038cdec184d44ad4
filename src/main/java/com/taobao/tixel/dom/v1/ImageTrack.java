package com.taobao.tixel.dom.v1;

/**
 * A track that shows a still image: a photo taken or imported, or an image laid over the video.
 * The original path is that of the imported file; it is empty for a photo taken here.
 */
public interface ImageTrack extends Track {

    String getPath();

    void setPath(String path);

    String getOriginalPath();

    void setOriginalPath(String path);

    /**
     * Sets the image's width on the canvas, in the unit given (a UnitType).
     */
    default void setWidth(float width, int unit) {
        setUnitFloatProperty(8, width, unit);
    }

    default void setHeight(float height, int unit) {
        setUnitFloatProperty(9, height, unit);
    }

    /**
     * Sets where the image lies on the canvas, in the unit given (a UnitType).
     */
    default void setPosition(float x, float y, int unit) {
        setUnitFloatProperty(30, x, unit);
        setUnitFloatProperty(31, y, unit);
    }
}
