/*
 * Holds one picking session's settings, set by chained calls before start(). FilePickerActivity
 * reads maxSelectable and the listener back through FilePickerManager.getConfig() when it runs.
 * The values must therefore be set on the config the manager holds, and before start().
 */
package com.mivano.databox.uikit.filepicker.config;

import android.app.Activity;
import android.content.Intent;

import com.mivano.databox.uikit.filepicker.FilePickerActivity;
import com.mivano.databox.uikit.filepicker.FilePickerListener;

/**
 * One picking session: how many files may be picked and who gets them.
 */
public class FilePickerConfig {

    private final Activity activity;

    /**
     * The default places no limit on how many files are kept.
     */
    private int maxSelectable = Integer.MAX_VALUE;

    public FilePickerListener filePickerListener;

    FilePickerConfig(Activity activity) {
        this.activity = activity;
    }

    public FilePickerConfig maxSelectable(int max) {
        maxSelectable = max;
        return this;
    }

    public int getMaxSelectable() {
        return maxSelectable;
    }

    public FilePickerConfig setFilePickerListener(FilePickerListener listener) {
        filePickerListener = listener;
        return this;
    }

    public void start() {
        // A config made without an activity, like the manager's initial one, cannot start the
        // picker.
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, FilePickerActivity.class));
    }
}
