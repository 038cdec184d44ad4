// Stands in for the IM SDK's file transfer engine (not served): sends submitted files over the
// long link. No link runs here, so each upload and each stream commit ends at once in its
// listener's error path with LWP_NETWORK_ERROR.
package com.selrovel.protocol.android;

import com.selrovel.protocol.upload.ErrorMsg;
import com.selrovel.protocol.upload.OnUploadListener;

public class UploadManager {
    private static final UploadManager INSTANCE = new UploadManager();

    public static UploadManager getInstance() {
        return INSTANCE;
    }

    public void submit(UpFileItem item) {
        fail(item.getListener());
    }

    public void commit(UpFileItem item) {
        fail(item.getStreamListener());
    }

    public void cancel(UpFileItem item) {
        item.finish();
    }

    private static void fail(OnUploadListener listener) {
        if (listener != null) {
            listener.onFailed(ErrorMsg.LWP_NETWORK_ERROR);
        }
    }
}
