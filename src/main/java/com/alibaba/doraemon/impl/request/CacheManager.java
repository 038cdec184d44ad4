/*
 * Clears stale cached images from external storage at most about once a day, triggered when the
 * app goes to the background. The constructor registers with the LIFECYCLE artifact, and
 * onEnterBackground queues a task on a one-at-a-time, low-priority thread group. That task deletes
 * .jpg and .png files older than a day from two directories, then stores the run time in memory
 * and in the "cache_manager" SharedPreferences. mWorked and mLastWorkTimeStamp are volatile and
 * re-checked under the instance lock, so tasks queued by repeated background entries skip work
 * already done, and the persisted time carries the daily limit across process restarts.
 */
package com.alibaba.doraemon.impl.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.IPermissionChecker;
import com.alibaba.doraemon.Priority;
import com.alibaba.doraemon.lifecycle.APPStateListener;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;

import java.io.File;

class CacheManager implements APPStateListener {
    /**
     * 24 * 60 * 60 * 1000 milliseconds.
     */
    private static final long DAY_DURING_MS = 86400000;
    private static final String LAST_WORK_TIMESTAMP = "last_work_timestamp";
    private static final String TAG = "CacheManager";
    /**
     * Holds the time of the last cleanup, or the persisted one adopted from preferences, and is
     * only meaningful once mWorked is true.
     */
    private volatile long mLastWorkTimeStamp;
    private volatile boolean mWorked;

    public CacheManager() {
        LifecycleMonitor lifecycleMonitor = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
        if (lifecycleMonitor != null) {
            lifecycleMonitor.registerAppStateListener(this);
        }
    }

    @Override // com.alibaba.doraemon.lifecycle.APPStateListener
    public void onEnterForeground() {
    }

    @Override // com.alibaba.doraemon.lifecycle.APPStateListener
    public void onEnterBackground() {
        // Cheap pre-check before queueing; the task repeats the same check under the lock, because
        // several tasks can be queued before the first one runs.
        if (!this.mWorked || needDoClearWork(this.mLastWorkTimeStamp)) {
            Runnable task = new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    synchronized (CacheManager.this) {
                        if (CacheManager.this.mWorked && !CacheManager.this.needDoClearWork(CacheManager.this.mLastWorkTimeStamp)) {
                            return;
                        }
                        Context context = Doraemon.getContext();
                        IPermissionChecker permissionChecker = Doraemon.getPermissionChecker();
                        // Without a context or permission checker nothing is recorded, so mWorked
                        // stays false and the next background entry tries again.
                        if (context != null && permissionChecker != null) {
                            long lastWorkTimeStamp = CacheManager.this.getLastWorkTimeStamp();
                            // The persisted timestamp decides across restarts: a cleanup done less
                            // than a day ago in an earlier process is adopted below instead of
                            // repeated.
                            if (CacheManager.this.needDoClearWork(lastWorkTimeStamp)) {
                                // A result other than 0 for either storage permission skips the
                                // run without recording it, so it is retried on a later background
                                // entry.
                                if (permissionChecker.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") != 0 || permissionChecker.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
                                    return;
                                }
                                try {
                                    try {
                                        CacheManager.this.deleteExpiredFiles(CacheManager.this.getBabylonDir());
                                        CacheManager.this.deleteExpiredFiles(CacheManager.this.getActionImageDir(context));
                                        DoraemonLog.outLogDebug(CacheManager.TAG, "do deleteExpiredFiles");
                                    } catch (Throwable th) {
                                        DoraemonLog.e(CacheManager.TAG, "deleteExpiredFiles Error:" + Log.getStackTraceString(th));
                                    }
                                    CacheManager.this.mWorked = true;
                                    CacheManager.this.mLastWorkTimeStamp = System.currentTimeMillis();
                                    try {
                                        SharedPreferences sp = CacheManager.getSharedPreferences();
                                        if (sp != null) {
                                            SharedPreferences.Editor editor = sp.edit();
                                            editor.putLong(CacheManager.LAST_WORK_TIMESTAMP, CacheManager.this.mLastWorkTimeStamp);
                                            // commit writes synchronously on this worker thread.
                                            editor.commit();
                                        }
                                    } catch (Throwable th2) {
                                        th2.printStackTrace();
                                    }
                                } catch (Throwable th3) {
                                    // Runs only if something outside the inner handlers throws; it
                                    // records the run just as the normal path does and then
                                    // rethrows.
                                    CacheManager.this.mWorked = true;
                                    CacheManager.this.mLastWorkTimeStamp = System.currentTimeMillis();
                                    try {
                                        SharedPreferences sp2 = CacheManager.getSharedPreferences();
                                        if (sp2 != null) {
                                            SharedPreferences.Editor editor2 = sp2.edit();
                                            editor2.putLong(CacheManager.LAST_WORK_TIMESTAMP, CacheManager.this.mLastWorkTimeStamp);
                                            editor2.commit();
                                        }
                                    } catch (Throwable th4) {
                                        th4.printStackTrace();
                                    }
                                    throw th3;
                                }
                            } else {
                                CacheManager.this.mWorked = true;
                                // Adopts the persisted time so the in-memory check agrees with it
                                // without touching preferences again.
                                CacheManager.this.mLastWorkTimeStamp = lastWorkTimeStamp;
                            }
                        }
                    }
                }
            };
            getThread().start(task);
        }
    }

    /**
     * Configures the shared THREAD artifact on every call: a group named by TAG, one task at a
     * time, and low priority.
     */
    private com.alibaba.doraemon.threadpool.Thread getThread() {
        com.alibaba.doraemon.threadpool.Thread thread = (com.alibaba.doraemon.threadpool.Thread) Doraemon.getArtifact("THREAD");
        thread.addThread2Group(TAG);
        thread.setGroupConcurrents(1);
        thread.setPriority(Priority.LOW);
        return thread;
    }

    private void deleteExpiredFiles(File cacheDir) {
        // Only direct children are examined, subdirectories are not descended into, and a null or
        // missing directory is ignored.
        if (cacheDir != null && cacheDir.isDirectory() && cacheDir.exists()) {
            File[] childs = cacheDir.listFiles();
            if (childs != null && childs.length > 0) {
                for (File child : childs) {
                    // The suffix match is case-sensitive, so ".JPG" files are kept. A file is
                    // deleted when it is older than a day; for example, one modified 90000000 ms
                    // ago exceeds 86400000. lastModified returns 0 when it cannot be read, and
                    // that counts as expired.
                    if (child != null && child.isFile() && ((child.getName().endsWith(".jpg") || child.getName().endsWith(".png")) && needDoClearWork(child.lastModified()))) {
                        child.delete();
                    }
                }
            }
        }
    }

    private long getLastWorkTimeStamp() {
        // Stays 0 when there are no preferences, no stored value, or reading fails, which makes
        // needDoClearWork return true.
        long timestamp = 0;
        SharedPreferences sp = getSharedPreferences();
        if (sp != null) {
            try {
                timestamp = sp.getLong(LAST_WORK_TIMESTAMP, 0L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return timestamp;
    }

    private static SharedPreferences getSharedPreferences() {
        Context context = Doraemon.getContext();
        if (context != null) {
            return context.getSharedPreferences("cache_manager", Context.MODE_PRIVATE);
        }
        return null;
    }

    /**
     * The age must be strictly greater than one day. A timestamp of 0 always qualifies, while a
     * timestamp in the future gives a negative difference and blocks cleanup until the clock
     * passes it.
     */
    private boolean needDoClearWork(long lastWorkMs) {
        long now = System.currentTimeMillis();
        return now - lastWorkMs > DAY_DURING_MS;
    }

    private File getBabylonDir() {
        File bab = null;
        try {
            // Any throwable leaves the result null, which deleteExpiredFiles skips.
            bab = new File(Environment.getExternalStorageDirectory(), ".babylon");
        } catch (Throwable th) {
            // external storage not available; no directory to clean
        }
        return bab;
    }

    private File getActionImageDir(Context context) {
        File cacheDir = context.getExternalCacheDir();
        return new File(cacheDir, "ActionImage");
    }
}
