package com.taobao.taopai.social.bean;

import com.taobao.taopai.clip.TPVideoBean;

import java.util.List;

/**
 * The clips recorded for one recording template, and the video they were joined into.
 */
public class TemplateSegment {
    public List<TPVideoBean> segments;
    public String videoMergePath;
}
