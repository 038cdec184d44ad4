// Stands in for the Youku player service's helper (com.youku.playerservice.axp.utils), not served: URL-encodes text
// as UTF-8; the device score; show ids and history language codes, whose tables are not here.
package com.youku.playerservice.axp.utils;

import service.device.DeviceInfoProxy;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PlayerUtil {
    /** The device's score, as the device-info provider rates it. */
    public static int getDeviceScore() {
        return DeviceInfoProxy.getDeviceScore();
    }

    /** Whether an id is a show's rather than a video's; the id formats are the UPS server's and are not here. */
    public static boolean isShowId(String id) {
        return false;
    }

    /** A play-history language id's code; the table is not here, so it is the default language. */
    public static String getLanguageCodeById(int langId) {
        return "default";
    }

    public static String urlEncoder(String text) throws UnsupportedEncodingException {
        return text == null ? null : URLEncoder.encode(text, "UTF-8");
    }
}
