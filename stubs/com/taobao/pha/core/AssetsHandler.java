// Stands in for the PHA SDK (com.taobao.pha, not served): the source of a page's assets; the
// SDK's own built-in assets are not here.
package com.taobao.pha.core;

public class AssetsHandler {
    public String getAssetFromThirdParty(String url) {
        return null;
    }

    public String getBridgeJSContent() {
        return null;
    }
}
