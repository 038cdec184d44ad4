/*
 * Receives a broadcast that carries local paths for a video and its frame picture, and queues an
 * upload of the pair on the upload manager's worker thread. Paths that are empty, start with
 * "http" or do not name existing regular files end the call with nothing queued. The task is
 * posted only when the manager has both an upload service and a worker thread; otherwise the
 * intent is dropped without retry.
 */
package com.im.av.logic.manage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.File;

import unnamed.UploadListener;
import unnamed.UploadManager;
import unnamed.UploadTask;
import unnamed.WorkerThread;

public class IMSTMtopAVUploadReceiver extends BroadcastReceiver
{
    public String tag = "UploadReceiver";
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
        final String videoPath = intent.getStringExtra("videoPath");
        final String framePicPath = intent.getStringExtra("framePicPath");
        String uploadID = intent.getStringExtra("uploadID");
        
        // A path beginning with "http" is taken as already remote, so either one being remote
        // skips the upload.
        if (!TextUtils.isEmpty(videoPath) && !TextUtils.isEmpty(framePicPath)
                && !videoPath.startsWith("http") && !framePicPath.startsWith("http"))
        {
            File fileTemp = new File(videoPath);
            File frameTemp = new File(framePicPath);
            
            // Both paths must name existing regular files; a directory or a missing file for
            // either path stops here.
            if (!fileTemp.isFile() || !frameTemp.isFile())
            {
                return;
            }
            long cacheSize = fileTemp.length() + frameTemp.length();
            UploadListener upladProgress = new UploadListener()
            {
            };
            // Queue the upload on the manager's worker thread when it is ready
            UploadManager manager = UploadManager.getInstance();
            if (manager.uploadService != null)
            {
                WorkerThread workerThread = manager.workerThread;
                if (workerThread != null)
                {
                    // The worker thread's handler runs the task later on that thread, not in this
                    // receiver call.
                    workerThread.handler.post(new UploadTask(manager, framePicPath, videoPath, upladProgress));
                }
            }
        }
    }
}
