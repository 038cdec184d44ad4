// Stands in for the file-uploader SDK's manager (com.uploader, not served): it queues uploads and
// cancels them.
package com.uploader.export;

import android.os.Handler;

public interface IUploaderManager {
    boolean uploadAsync(IUploaderTask task, ITaskListener listener, Handler handler);

    boolean cancelAsync(IUploaderTask task);
}
