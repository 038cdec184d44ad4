// Stands in for the Youku download SDK's play fixer, not served. It repairs cached videos through the download
// engine, which is not here: no video is cached, so nothing is reported, complete or fixed.
package com.youku.service.download.v2;

import com.youku.service.download.DownloadInfoOuter;

import java.util.HashMap;

public class DownloadPlayFixer {
    public static void playStateReport(String module, String state, HashMap<String, String> map) {
    }

    public static String PCDNCheckCompletion(String vid, int captionLanguage) {
        return null;
    }

    public static boolean playfix(DownloadInfoOuter info, int language) {
        return false;
    }
}
