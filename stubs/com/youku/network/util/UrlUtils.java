// Stands in for the Youku network SDK's URL helper, not served: adds a query parameter, swaps the host.
package com.youku.network.util;

import android.net.Uri;

public class UrlUtils {
    public static String addParam(String url, String key, String value) {
        return Uri.parse(url).buildUpon().appendQueryParameter(key, value).build().toString();
    }

    public static String replaceHost(String url, String host) {
        Uri uri = Uri.parse(url);
        String authority = uri.getPort() == -1 ? host : host + ":" + uri.getPort();
        return uri.buildUpon().encodedAuthority(authority).build().toString();
    }
}
