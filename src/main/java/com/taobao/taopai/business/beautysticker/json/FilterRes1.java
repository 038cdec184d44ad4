package com.taobao.taopai.business.beautysticker.json;

import java.io.File;
import java.io.Serializable;

/**
 * A filter that can be chosen while recording: its list entry (id, tid, name, cover, package url),
 * its state (status 1 once its package is ready, choosed while selected), and once downloaded the
 * directory its package lies in.
 */
public class FilterRes1 implements Serializable {
    public String name;
    public int id;
    public String tid;
    public String logo;
    public int drawableId;
    public String zipUrl;
    public int status;
    public boolean choosed;
    public int filterIndex;
    public long categoryId;
    public transient File dir;
    public String dirPath;
}
