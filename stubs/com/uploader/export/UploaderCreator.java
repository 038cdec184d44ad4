// Stands in for the file-uploader SDK's entry point (com.uploader, not served): there is no upload
// service here, so every task it is given ends in the listener's onFailure.
package com.uploader.export;

import android.os.Handler;
import android.os.Looper;

public class UploaderCreator {
    private static final IUploaderManager MANAGER = new IUploaderManager() {
        @Override
        public boolean uploadAsync(IUploaderTask task, ITaskListener listener, Handler handler) {
            TaskError error = new TaskError();
            error.code = "no_upload_service";
            error.info = "no upload service";
            Handler target = handler != null ? handler : new Handler(Looper.getMainLooper());
            target.post(() -> listener.onFailure(task, error));
            return true;
        }

        @Override
        public boolean cancelAsync(IUploaderTask task) {
            return false;
        }
    };

    public static IUploaderManager get() {
        return MANAGER;
    }
}
