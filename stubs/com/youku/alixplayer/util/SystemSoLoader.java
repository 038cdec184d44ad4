// Stands in for the Alix player's native-library loader, not served: loads the library through the platform; a missing library is reported, not thrown.
package com.youku.alixplayer.util;

import android.util.Log;

public class SystemSoLoader {
    public static boolean load(String name) {
        try {
            System.loadLibrary(name);
            return true;
        } catch (UnsatisfiedLinkError e) {
            Log.e("SystemSoLoader", "cannot load " + name, e);
            return false;
        }
    }
}
