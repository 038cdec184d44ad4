// Stands in for the Youku downloader's DRM helper (com.youku.android.downloader.tools), not served. DRM keys of
// cached videos come from the download engine, which is not here: no video is cached, so there is no key.
package com.youku.android.downloader.tools;

import android.content.Context;

public class DownloadDrmUtils {
    public static String getCacheDRMKey(Context context, String videoId) {
        return null;
    }
}
