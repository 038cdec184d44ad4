// Stand-in for the tixel document kit (com.taobao.tixel, not served): a track showing a sticker read
// from a file.
package com.taobao.tixel.dom.nle.impl;

import com.taobao.tixel.dom.v1.StickerTrack;

import java.io.File;

public class DefaultStickerTrack extends AbstractTrack implements StickerTrack {
    private String path;

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public void setPath(File file) {
        this.path = file.getPath();
    }
}
