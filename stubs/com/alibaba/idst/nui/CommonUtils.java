// Stands in for the NUI speech SDK (com.alibaba.idst.nui, not served): where its model files live,
// and the copy of its bundled model assets, which are not here.
package com.alibaba.idst.nui;

import android.content.Context;

import java.io.File;

public class CommonUtils {
    private static String targetDataDir = "asr_my";

    public static void setTargetDataDir(String dir) {
        targetDataDir = dir;
    }

    public static String getModelPath(Context context) {
        return new File(context.getFilesDir(), targetDataDir).getAbsolutePath();
    }

    public static boolean copyTtsAssetsData(Context context) {
        return false;
    }

    public static boolean copyAssetsData(Context context) {
        return false;
    }
}
