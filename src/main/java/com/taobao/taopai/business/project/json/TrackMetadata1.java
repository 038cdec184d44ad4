package com.taobao.taopai.business.project.json;

import com.taobao.tixel.dom.Metadata;
import com.taobao.tixel.dom.nle.Track;

/**
 * What the app keeps with a track taken from a material (music, sticker): the material's id and
 * name.
 */
public class TrackMetadata1 implements Metadata<Track> {
    public String tid;
    public String name;
    public int type;
}
