package com.taobao.taopai.business.project;

import com.taobao.tixel.dom.v1.TixelDocument;
import com.taobao.tixel.dom.v1.VideoTrack;

import java.io.File;

import io.reactivex.Single;

/**
 * A piece of work being recorded or edited: its document, canvas size, directories and export
 * quality.
 */
public interface Project {

    TixelDocument getDocument();

    int getWidth();

    int getHeight();

    File getProjectDir();

    void setProjectDir(File dir);

    File getProjectCacheDir();

    int getVideoEncodeQuality();

    void setVideoEncodeQuality(int videoEncodeQuality);

    /** One video joined from the document's video tracks, made once for the same tracks. */
    Single<VideoTrack> getSnapshotVideoTrack();
}
