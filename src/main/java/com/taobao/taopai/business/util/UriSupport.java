package com.taobao.taopai.business.util;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class UriSupport {

    /** The query parameters of uri in a map of their own; the first value of a repeated key. */
    public static Map<String, String> getParameters(Uri uri) {
        HashMap<String, String> parameters = new HashMap<>();
        if (uri == null || uri.isOpaque()) {
            return parameters;
        }
        for (String key : uri.getQueryParameterNames()) {
            parameters.put(key, uri.getQueryParameter(key));
        }
        return parameters;
    }
}
