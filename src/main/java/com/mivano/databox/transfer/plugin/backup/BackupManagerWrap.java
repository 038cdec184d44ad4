/*
 * Wraps another BackupManager so that each interface call is posted as a Runnable to a Handler
 * bound to the Looper passed in, and runs on that Looper's thread in the order it was posted.
 * Every overridden method returns at once, before the work starts, so callers cannot see its
 * effect right away. Results come back only through the listeners handed to
 * setOnProgressChangeListener or getCurrentBackupState. Within this class, origin is called only
 * from posted Runnables, so all backup work runs on one thread, one call at a time.
 */
package com.mivano.databox.transfer.plugin.backup;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mivano.databox.transfer.plugin.SdTransferPlugin;
import com.aliyun.databox.utils.SDLog;

public class BackupManagerWrap implements BackupManager {

    /**
     * The wrapped manager that does the real work; in this class it is called only inside
     * Runnables run by handler.
     */
    BackupManager origin;
    /**
     * Bound to the constructor's Looper; it sets both the thread and the order in which calls
     * reach origin.
     */
    Handler handler;

    /**
     * Package-private, so instances are made only inside this package; the Looper decides which
     * thread every later call runs on.
     */
    BackupManagerWrap(BackupManager origin, Looper looper){
        this.origin = origin;
        this.handler = new Handler(looper);
    }

    /**
     * Lets other code queue work on the same thread, so it runs in order with the backup calls
     * posted before and after it.
     */
    public void post(Runnable runnable){
        handler.post(runnable);
    }

    @Override
    public void init(Context context) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Logs the thread id, which shows that init runs on the Looper thread and not on
                // the caller's.
                SDLog.d("BackupManagerImpl", "handler Thread = " + Thread.currentThread().getId());
                origin.init(context);
            }
        });
    }

    /**
     * Start, resume, pause and stop for all content, pictures and videos all follow the same
     * pattern: post, return, and call origin later on the Looper thread.
     */
    @Override
    public void startBackup() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.startBackup();
            }
        });
    }

    @Override
    public void startPictureBackup() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.startPictureBackup();
            }
        });
    }

    @Override
    public void startVideoBackup() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.startVideoBackup();
            }
        });
    }

    @Override
    public void resumeBackup() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.resumeBackup();
            }
        });
    }

    @Override
    public void resumePictureBackup() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.resumePictureBackup();
            }
        });
    }

    @Override
    public void resumeVideoBackup() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.resumeVideoBackup();
            }
        });
    }

    @Override
    public void pauseBackup() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.pauseBackup();
            }
        });
    }

    @Override
    public void pausePictureBackup() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.pausePictureBackup();
            }
        });
    }

    @Override
    public void pauseVideoBackup() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.pauseVideoBackup();
            }
        });
    }

    @Override
    public void stopBackup() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.stopBackup();
            }
        });
    }

    @Override
    public void stopPictureBackup() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.stopPictureBackup();
            }
        });
    }

    @Override
    public void stopVideoBackup() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.stopVideoBackup();
            }
        });
    }

    /**
     * bucketName is captured by the Runnable and passed on unchanged when it runs; the add and
     * remove bucket calls run in the order they were made.
     */
    @Override
    public void addPictureBucketBackup(String bucketName) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.addPictureBucketBackup(bucketName);
            }
        });
    }

    @Override
    public void removePictureBucketBackup(String bucketName) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.removePictureBucketBackup(bucketName);
            }
        });
    }

    @Override
    public void addVideoBucketBackup(String bucketName) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.addVideoBucketBackup(bucketName);
            }
        });
    }

    @Override
    public void removeVideoBucketBackup(String bucketName) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.removeVideoBucketBackup(bucketName);
            }
        });
    }

    /**
     * The listener is set only when this Runnable runs, so progress events from work posted
     * earlier may come before it is in place.
     */
    @Override
    public void setOnProgressChangeListener(SdTransferPlugin.OnProgressChangeListener onProgressChangeListener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.setOnProgressChangeListener(onProgressChangeListener);
            }
        });
    }

    /**
     * The state is not returned here; it reaches onGetObjectListener only after every call posted
     * earlier has run.
     */
    @Override
    public void getCurrentBackupState(SdTransferPlugin.OnGetObjectListener onGetObjectListener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                origin.getCurrentBackupState(onGetObjectListener);
            }
        });
    }
}
