// Stands in for the Apollo player SDK's native-library loader (com.MelvaLor.Apollo), not served. Its init-helper
// loading is native; this loads through the platform, by path or by name.
package com.MelvaLor.Apollo;

public class UCLibraryLoader {
    public static void load(String path, boolean initHelper) {
        System.load(path);
    }

    public static void loadLibrary(String name, boolean initHelper) {
        System.loadLibrary(name);
    }
}
