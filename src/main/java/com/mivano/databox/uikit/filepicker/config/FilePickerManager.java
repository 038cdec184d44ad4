package com.mivano.databox.uikit.filepicker.config;

import android.app.Activity;

/**
 * Entry of the local file picker: from(activity) starts a new configuration, getConfig() returns the current one.
 */
public class FilePickerManager {

    private static FilePickerConfig sConfig = new FilePickerConfig(null);

    public static FilePickerConfig from(Activity activity) {
        sConfig = new FilePickerConfig(activity);
        return sConfig;
    }

    public static FilePickerConfig getConfig() {
        return sConfig;
    }
}
