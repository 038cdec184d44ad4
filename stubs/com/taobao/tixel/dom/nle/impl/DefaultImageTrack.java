// Stand-in for the tixel document kit (com.taobao.tixel, not served): a track showing a still image.
package com.taobao.tixel.dom.nle.impl;

import com.taobao.tixel.dom.v1.ImageTrack;

public class DefaultImageTrack extends AbstractTrack implements ImageTrack {
    private String path;
    private String originalPath;

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String getOriginalPath() {
        return originalPath;
    }

    @Override
    public void setOriginalPath(String path) {
        this.originalPath = path;
    }
}
