package com.taobao.taopai.business.unipublish.guide;

/**
 * A recording guide of the config: the page it opens, and the business and fitting scenes it is
 * for (none: every scene).
 */
public class RecordGuideItem {
    public String url;
    public String bizScene;
    public String fittingScene;
}
