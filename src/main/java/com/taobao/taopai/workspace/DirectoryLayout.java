package com.taobao.taopai.workspace;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

/**
 * Where the kit keeps its files on the device.
 */
public class DirectoryLayout {

    /**
     * The cache directories for one kind of content, the primary first: under the app's external
     * cache when there is one, then under its internal cache.
     */
    public static File[] getCacheDirsByType(Context context, String type) {
        ArrayList<File> dirs = new ArrayList<>();
        File external = context.getExternalCacheDir();
        if (external != null) {
            dirs.add(new File(external, type));
        }
        dirs.add(new File(context.getCacheDir(), type));
        return dirs.toArray(new File[0]);
    }
}
