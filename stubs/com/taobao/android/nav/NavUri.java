// Stands in for the Taobao Nav router's URI builder, not served: builds a URI from scheme, host and path.
package com.taobao.android.nav;

import android.net.Uri;

public class NavUri {
    private final Uri.Builder builder = new Uri.Builder();

    public static NavUri scheme(String scheme) {
        NavUri uri = new NavUri();
        uri.builder.scheme(scheme);
        return uri;
    }

    public NavUri host(String host) {
        builder.authority(host);
        return this;
    }

    public NavUri path(String path) {
        builder.path(path);
        return this;
    }

    public Uri build() {
        return builder.build();
    }
}
