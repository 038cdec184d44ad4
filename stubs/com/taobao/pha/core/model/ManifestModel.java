// Stands in for the PHA SDK (com.taobao.pha, not served): an app's manifest with its pages.
package com.taobao.pha.core.model;

import java.util.ArrayList;

public class ManifestModel {
    public String pageUrl;
    public String backgroundColor;
    public ArrayList<PageModel> pages;
}
