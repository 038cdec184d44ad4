// Stands in for the WindVane SDK (android.taobao.windvane, not served): the package-app
// runtime; no package app is installed here, so a resource has no stream.
package android.taobao.windvane.packageapp;

import android.taobao.windvane.packageapp.zipapp.ZCacheResourceResponse;

public class WVPackageAppRuntime {
    public static ZCacheResourceResponse getZCacheResourceResponse(String url) {
        return new ZCacheResourceResponse();
    }
}
