// Stands in for the Youku browse-mode page list (com.youku.runtimepermission), not served: no page of this
// app is one of its browse-mode pages.
package com.youku.runtimepermission;

import android.net.Uri;

public class BrowseModeUtil {

    public static boolean isBrowsePages(Uri uri) {
        return false;
    }
}
