package com.taobao.tixel.dom.v1;

import java.io.File;

/**
 * A track that shows a sticker (emoji) over the video, read from the file at its path.
 */
public interface StickerTrack extends Track {

    String getPath();

    void setPath(File file);
}
