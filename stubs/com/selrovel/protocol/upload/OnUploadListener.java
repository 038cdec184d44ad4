// Stands in for the IM SDK's file transfer engine (not served): hears how one upload ends.
package com.selrovel.protocol.upload;

public interface OnUploadListener {
    void onSuccess(UploadResult result);

    void onProgress(long totalSize, long currentSize, UploaderExtra extra);

    void onFailed(ErrorMsg.EStatus status);
}
