/*
 * Declares the upload operations callers can request: plain and streaming file uploads that report
 * through an UploadObserver or an UploadListener typed on UploadResponse, some of which also take
 * an UploadController to cancel or commit the transfer. It also offers a hook that runs code once
 * a given upload id finishes, and a reset call.
 */
package com.alibaba.wukong.upload;

import java.io.File;

public interface IUploadService {
    @Deprecated
    void doUploadFile(String fileUri, UploadObserver observer);

    @Deprecated
    void doUploadFile(File file, UploadObserver observer);

    @Deprecated
    void doUploadFile(UploadParams params, UploadObserver observer);

    @Deprecated
    void doUploadFile(UploadParams params, UploadObserver observer, UploadController controller);

    @Deprecated
    void doUploadFile(String fileUri, UploadListener<UploadResponse> uploadListener);

    @Deprecated
    void doUploadStreamingFile(String fileId, String path, UploadObserver observer, UploadController controller);

    void doUploadFile(UploadParams params, UploadListener<UploadResponse> uploadListener);

    /**
     * Takes two parameter sets in one call; the forwarding UploadService names the first the large
     * one and the second the small one.
     */
    void doUploadFile(UploadParams params, UploadParams params2, UploadListener<UploadResponse> uploadListener, UploadController controller);

    void doUploadFile(UploadParams params, UploadListener<UploadResponse> uploadListener, UploadController controller);

    void doUploadStreamingFile(UploadParams params, UploadListener<UploadResponse> uploadListener, UploadController controller);

    void onUploadFinished(String uploadId, Runnable finish);

    void reset();
}
