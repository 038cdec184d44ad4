/*
 * Pauses and resumes picture and video backup as the whole app process moves between foreground
 * and background, but only when background backup is off in BackupConfig. Process ON_START and
 * ON_STOP callbacks reach the handle methods first, which compare against the shared foreground
 * flag, and only afterwards is that flag updated.
 */
package com.mivano.databox.transfer.plugin.backup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.aliyun.databox.utils.SDLog;

import java.util.concurrent.atomic.AtomicBoolean;

public class BackupAppLifecycleHandler implements LifecycleObserver {

    public static final String LOG_TAG = "BakAppLifecycleHandler";

    /**
     * Static, so shared by every handler instance; it starts false, which means an ON_STOP
     * arriving before any ON_START is ignored.
     */
    static final AtomicBoolean sIsAppInForeground = new AtomicBoolean(false);

    BackupManager mBackupManager;

    public BackupAppLifecycleHandler(BackupManager backupManager) {
        mBackupManager = backupManager;
    }

    public void registerProcessLifecycle() {
        Lifecycle lifecycle = ProcessLifecycleOwner.get().getLifecycle();
        // Removing first keeps repeated calls from registering this observer twice.
        lifecycle.removeObserver(this);
        lifecycle.addObserver(this);
    }

    void setAppLifecycleState(boolean isAppInForeground) {
        boolean flag = !isAppInForeground;
        // Flips the flag only when it holds the opposite value; for example, with false stored,
        // passing true swaps it, and passing false leaves it unchanged.
        sIsAppInForeground.compareAndSet(flag, isAppInForeground);
    }

    public boolean isAppInForeground() {
        return sIsAppInForeground.get();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onEnterForeground() {
        SDLog.i(LOG_TAG, "App entered foreground");
        // Must run before the flag update, because the guard inside compares against the previous
        // state; setting true first would make it return every time.
        handleAppEnterForeground();
        setAppLifecycleState(true);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onEnterBackground() {
        SDLog.i(LOG_TAG, "App entered background");
        handleAppEnterBackground();
        setAppLifecycleState(false);
    }

    void handleAppEnterForeground() {

        if (isAppInForeground()) {
            // prevent multiple enter foreground callbacks
            return;
        }

        SDLog.i(LOG_TAG, "handleAppEnterForeground");

        if (!BackupConfig.get().isAllowBackground()) {
            if (BackupConfig.get().isAllowPicture()) {
                mBackupManager.resumePictureBackup();
            }
            if (BackupConfig.get().isAllowVideo()) {
                mBackupManager.resumeVideoBackup();
            }
        }
    }

    void handleAppEnterBackground() {
        if (!isAppInForeground()) {
            // prevent multiple enter background callbacks
            return;
        }
        SDLog.i(LOG_TAG, "handleAppEnterBackground");
        if (!BackupConfig.get().isAllowBackground()) {
            if (BackupConfig.get().isAllowPicture()) {
                mBackupManager.pausePictureBackup();
            }
            if (BackupConfig.get().isAllowVideo()) {
                mBackupManager.pauseVideoBackup();
            }
        }
    }
}
