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
}
