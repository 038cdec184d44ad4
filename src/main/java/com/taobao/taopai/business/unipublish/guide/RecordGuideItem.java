package com.taobao.taopai.business.unipublish.guide;

/**
 * A recording guide of the config: the page it opens.
 */
public class RecordGuideItem {
    public String url;
}
