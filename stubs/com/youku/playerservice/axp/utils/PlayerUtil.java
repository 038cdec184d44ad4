// Stands in for the Youku player service's helper (com.youku.playerservice.axp.utils), not served: URL-encodes text
// as UTF-8.
package com.youku.playerservice.axp.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PlayerUtil {
    public static String urlEncoder(String text) throws UnsupportedEncodingException {
        return text == null ? null : URLEncoder.encode(text, "UTF-8");
    }
}
