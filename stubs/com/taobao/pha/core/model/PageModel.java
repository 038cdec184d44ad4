// Stands in for the PHA SDK (com.taobao.pha, not served): one page of an app's manifest.
package com.taobao.pha.core.model;

public class PageModel {
    public String pageUrl;
}
