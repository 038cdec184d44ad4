package com.taobao.tixel.dom.v1;

/**
 * A track that shows a sticker (emoji) over the video, read from the file at its path.
 */
public interface StickerTrack extends Track {

    String getPath();

    void setPath(String path);
}
