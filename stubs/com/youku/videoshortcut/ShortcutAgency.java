// Stands in for the Youku video-shortcut agency, not served: no shortcut content is preloaded.
package com.youku.videoshortcut;

import android.content.Context;

public class ShortcutAgency {
    public static void exposedPreload(Context context, String source) {
    }

    public static void exposedPreload(Context context, String source, String istep, String bsource) {
    }

    public static void clickedPreload(Context context, String source) {
    }
}
