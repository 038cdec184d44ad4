package com.taobao.taopai.business.request.recordtag;

import java.io.Serializable;

/**
 * A tag picked while recording.
 */
public class TagInfo implements Serializable {
    public String tag;
    public String desc;
}
