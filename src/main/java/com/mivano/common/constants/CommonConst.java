package com.mivano.common.constants;

import android.os.Environment;

import java.io.File;

public class CommonConst {

    /**
     * The public folder that downloaded files are saved to.
     */
    public static final String PAN_EXTERNAL_DOWNLOAD_DIR =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                    + File.separator + "Databox";

    /**
     * What a downloaded file's path starts with; the rest is its path inside the download folder.
     */
    public static final String DOWNLOAD_PREFIX = PAN_EXTERNAL_DOWNLOAD_DIR + File.separator;

    private static volatile boolean sAppDegraded = false;

    /**
     * Whether the modules behind the degrade switch (notes, the VIP centre, ...) are on: they are
     * unless the app runs degraded.
     */
    public static boolean checkAppDegraded() {
        return !sAppDegraded;
    }
}
