// Stands in for the PHA SDK (com.taobao.pha, not served): the header of a manifest page.
package com.taobao.pha.core.model;

public class PageHeaderModel {
    public String url;
    public String backgroundColor;

    public String getUrl() {
        return url;
    }
}
