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
}
