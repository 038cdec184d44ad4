// Stands in for the file-uploader SDK (com.uploader, not served): there is no upload service here.

package com.uploader.export;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class UploaderGlobal {
    private static Context context;
    private static final Map<Integer, String> ELEMENTS = new HashMap<>();
    private static IUploaderDependency dependency;

    public static void setContext(Context c) {
        context = c;
    }

    /** The app key the uploader uses in an environment. */
    public static void putElement(int env, String appKey) {
        ELEMENTS.put(env, appKey);
    }

    public static void putDependency(IUploaderDependency d) {
        dependency = d;
    }
}
