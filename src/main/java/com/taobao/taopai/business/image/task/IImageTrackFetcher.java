package com.taobao.taopai.business.image.task;

/**
 * Gives the recorder the image track to export with a picture: whether there is one, its exported
 * file, and the end of the export.
 */
public interface IImageTrackFetcher {

    void completeExporter();

    String getImageTrackPath(int maxSize, int minSize);

    boolean hasImageTrack();
}
