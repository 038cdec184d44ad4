// Stands in for the Youku download SDK's DRM helper, not served. DRM keys of cached videos come from the download
// engine, which is not here: no video is cached, so there is no key.
package com.youku.service.download.util;

import android.content.Context;

public class DownloadDrmUtils {
    public static String getCacheDRMKey(Context context, String mediaId) {
        return null;
    }
}
