// Stands in for the WindVane SDK (android.taobao.windvane, not served): a cached
// resource of a package app.
package android.taobao.windvane.packageapp.zipapp;

import java.io.InputStream;

public class ZCacheResourceResponse {
    public InputStream inputStream;
}
