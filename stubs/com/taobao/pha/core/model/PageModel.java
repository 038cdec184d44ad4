// Stands in for the PHA SDK (com.taobao.pha, not served): one page of an app's manifest.
package com.taobao.pha.core.model;

import java.util.ArrayList;

public class PageModel {
    public String pageUrl;
    public String backgroundColor;
    public ArrayList<PageModel> frames;
    public PageHeaderModel tabHeader;

    public String getUrl() {
        return pageUrl;
    }

    public PageHeaderModel getPageHeader() {
        return tabHeader;
    }
}
