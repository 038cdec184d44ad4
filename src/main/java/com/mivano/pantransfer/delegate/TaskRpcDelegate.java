/*
 * Remote-call contract for transfers: creating upload ids, fetching upload and download URLs,
 * completing uploads, and album file check and completion. Every method returns void, so results
 * reach the caller only through its TaskCommonListener argument, except albumFileComplete, which
 * takes none.
 */
package com.mivano.pantransfer.delegate;

import androidx.annotation.NonNull;

import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener;
import com.mivano.pantransfer.model.UrlModel;
import com.mivano.pantransfer.param.AlbumFileCheckParam;
import com.mivano.pantransfer.param.AlbumFileCheckResult;
import com.mivano.pantransfer.param.AlbumFileCompleteParam;
import com.mivano.pantransfer.param.CompleteUploadParam;
import com.mivano.pantransfer.param.CreateUploadIdParam;
import com.mivano.pantransfer.param.CreateUploadIdResult;
import com.mivano.pantransfer.param.FetchUploadUrlParam;
import com.mivano.pantransfer.param.FetchUploadUrlResult;

public interface TaskRpcDelegate {
    void createUploadId(
            @NonNull CreateUploadIdParam param,
            @NonNull TaskCommonListener<CreateUploadIdResult> listener);

    /**
     * 完成上传
     */
    void completeUpload(@NonNull CompleteUploadParam param, @NonNull TaskCommonListener<Void> listener);

    void fetchUploadUrl(@NonNull FetchUploadUrlParam param, @NonNull TaskCommonListener<FetchUploadUrlResult> listener);

    /**
     * Gets a download URL for a document on a drive, with no version id.
     */
    void fetchDownloadUrl(
            String driveId,
            String documentId,
            @NonNull TaskCommonListener<UrlModel> listener);

    /**
     * Same as the three-argument overload but also passes a version id.
     */
    void fetchDownloadUrl(
            String driveId,
            String documentId,
            String versionId,
            @NonNull TaskCommonListener<UrlModel> listener);

    /**
     * 试看版下载
     */
    void fetchTrialDownloadUrl(
            String driveId,
            String documentId,
            @NonNull TaskCommonListener<UrlModel> listener);

    void albumFileCheck(
            @NonNull AlbumFileCheckParam param,
            @NonNull TaskCommonListener<AlbumFileCheckResult> listener);

    /**
     * No listener is passed, so the caller gets no result or error back from this call.
     */
    void albumFileComplete(@NonNull AlbumFileCompleteParam param);
}
