// Stands in for the DinamicX SDK (com.taobao.android.dinamicx, not served): a template's name,
// version and download address.
package com.taobao.android.dinamicx.template.download;

public class DXTemplateItem {
    public String name;
    public long version;
    public String templateUrl;
}
