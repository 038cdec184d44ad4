package com.taobao.taopai.business.project;

/**
 * One anchor of a goods video: a tag, the time it starts at, and the main category it belongs to.
 */
public class VideoTagInfo {
    public String tag;
    public long startTime;
    public String mainCateId;
}
