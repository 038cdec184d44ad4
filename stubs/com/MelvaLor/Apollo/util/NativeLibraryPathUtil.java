// Stands in for the Apollo player SDK's library-path helper (com.MelvaLor.Apollo.util), not served: the app's
// native library directory when it holds the library, else null.
package com.MelvaLor.Apollo.util;

import android.content.Context;

import com.MelvaLor.Apollo.ApolloSDK;

import java.io.File;

public class NativeLibraryPathUtil {
    public static String getSoPath(String libName) {
        Context context = ApolloSDK.getApplicationContext();
        if (context == null) {
            return null;
        }
        String dir = context.getApplicationInfo().nativeLibraryDir;
        if (dir != null && new File(dir, libName).exists()) {
            return dir;
        }
        return null;
    }
}
