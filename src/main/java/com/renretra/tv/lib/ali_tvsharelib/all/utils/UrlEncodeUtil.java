/*
 * URL-encodes text as UTF-8 in form style, where a space becomes '+'.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL-encodes a value as UTF-8; null stays null.
 */
public class UrlEncodeUtil {

    public static String encode(String value) {
        if (value == null) return null;
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogEx.e("UrlEncodeUtil", "encode failed: " + e);
            // On failure the unencoded value is returned, not null.
            return value;
        }
    }
}
