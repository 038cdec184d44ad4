/*
 * Plain holder for the media info returned by the cloud manager: track uri, metadata, duration and
 * volume.
 */
package com.youku.multiscreen;

public class MediaInfo {

    public String trackUri;

    public String trackMeta;

    public long trackDuration;

    public long volume;
}
