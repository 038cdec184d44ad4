/*
 * Holds the uploader and listener of one upload so that another caller can commit a streaming
 * upload or cancel it. commit, cancel and isCanceled lock on the instance, but the two setters do
 * not.
 */
package com.alibaba.wukong.upload;

import com.selrovel.protocol.upload.ErrorMsg;
import com.selrovel.protocol.upload.OnUploadListener;
import com.selrovel.protocol.upload.Uploader;

public class UploadController {

    public Uploader mUploader = null;
    public OnUploadListener mListener = null;
    public boolean mCanceled = false;

    public synchronized void commit() {
        if (mUploader != null) {
            mUploader.commitStreaming(mListener);
        }
    }

    /**
     * Takes effect once, because mCanceled blocks later calls. If the uploader already reports
     * itself canceled, the method returns without setting mCanceled and without notifying anyone.
     * Otherwise the listener receives UPLOAD_CANCEL, even when no uploader has been set.
     */
    public synchronized void cancel() {
        if (!mCanceled) {
            if (mUploader != null) {
                if (mUploader.isCanceled()) {
                    return;
                }
                mUploader.cancel();
            }
            mCanceled = true;
            if (mListener != null) {
                mListener.onFailed(ErrorMsg.UPLOAD_CANCEL);
            }
        }
    }

    public synchronized boolean isCanceled() {
        return mCanceled;
    }

    public void setUploader(Uploader uploader) {
        mUploader = uploader;
    }

    public void setListener(OnUploadListener listener) {
        mListener = listener;
    }
}
