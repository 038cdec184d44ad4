package com.taobao.taopai.business.media;

import io.reactivex.Single;

import unnamed.Thumbnailer;

/**
 * Makes thumbnails of a video, whose path comes once it is known.
 */
public class VideoThumbnailer implements Thumbnailer {
    private Single<String> videoPath;

    public void setVideoPath(Single<String> videoPath) {
        this.videoPath = videoPath;
    }
}
