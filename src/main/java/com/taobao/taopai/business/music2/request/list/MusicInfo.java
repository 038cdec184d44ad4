package com.taobao.taopai.business.music2.request.list;

import java.io.Serializable;

/**
 * A piece of music from the music list.
 */
public class MusicInfo implements Serializable {
    public String musicId;
    public int type;
    public String name;
    public String filePath;
    public String logo;
    public String url;
    public int duration;
    public int state;
    /** The part of the music chosen to play; null when none was chosen. */
    public MusicAttr musicAttr;

    public static class MusicAttr implements Serializable {
        public float in;
        public float out;
        public float scroll;
    }
}
