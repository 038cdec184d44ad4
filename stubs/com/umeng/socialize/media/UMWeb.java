// Stand-in for the share SDK's web card (com.umeng.socialize.media), which Maven Central doesn't
// serve: a link with title, description and thumbnail.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }
}
