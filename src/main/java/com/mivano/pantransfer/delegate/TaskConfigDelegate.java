/*
 * Settings source for transfers: upload and download chunk sizes, concurrency limits, a retry
 * limit, a proof-code generator and a per-task pre-hash decision.
 */
package com.mivano.pantransfer.delegate;

import com.mivano.pantransfer.task.TaskInfo;

public interface TaskConfigDelegate {
    boolean xcdnDownloadSdkEnable();

    long getUploadChunkSize();

    long getDownloadChunkSize();

    int getUploadConcurrentNum();

    int getDownloadConcurrentNum();

    int getMaxRetryCount();

    int getQueueConcurrentNum(String queueId);

    ProofCodeGenerator getProofCodeGenerator();

    boolean needPreHash(TaskInfo taskInfo);
}
