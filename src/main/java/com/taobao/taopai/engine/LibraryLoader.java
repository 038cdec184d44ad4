package com.taobao.taopai.engine;

/**
 * Loads the engine's native libraries by name.
 */
public class LibraryLoader {

    public static void loadLibrary(String name) {
        System.loadLibrary(name);
    }
}
